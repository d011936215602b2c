package prefs;

import com.gallarix.common.prefs.MutablePrefs;
import com.gallarix.common.prefs.PrefsValue;
import com.google.gson.JsonArray;

/**
 * MutablePrefs over a Gson JsonArray: a list of Prefs values.
 */
public class MutablePrefsImpl implements MutablePrefs {
    private final JsonArray json = new JsonArray();

    JsonArray json() {
        return json;
    }

    @Override
    public void put(PrefsValue prefsValue) {
        if (prefsValue instanceof PrefsImpl) {
            json.add(((PrefsImpl) prefsValue).json());
        } else if (prefsValue instanceof MutablePrefsImpl) {
            json.add(((MutablePrefsImpl) prefsValue).json);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
