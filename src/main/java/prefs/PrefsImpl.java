package prefs;

import com.gallarix.common.prefs.Prefs;
import com.gallarix.common.prefs.PrefsValue;
import com.google.gson.JsonObject;

import java.math.BigInteger;

/**
 * Prefs over a Gson JsonObject (the value tree the SDK hands to the loaded detection code).
 */
public class PrefsImpl implements Prefs {
    private final JsonObject json;

    public PrefsImpl() {
        this(new JsonObject());
    }

    public PrefsImpl(JsonObject json) {
        this.json = json;
    }

    JsonObject json() {
        return json;
    }

    @Override
    public void putInt(String name, int value) {
        json.addProperty(name, value);
    }

    @Override
    public void putValue(String name, PrefsValue value) {
        if (value instanceof PrefsImpl) {
            json.add(name, ((PrefsImpl) value).json);
        } else if (value instanceof MutablePrefsImpl) {
            json.add(name, ((MutablePrefsImpl) value).json());
        }
    }

    @Override
    public void putString(String name, String value) {
        json.addProperty(name, value);
    }

    @Override
    public void putBigInteger(String name, BigInteger value) {
        json.addProperty(name, value);
    }

    @Override
    public void putBoolean(String name, boolean value) {
        json.addProperty(name, value);
    }

    @Override
    public int size() {
        return json.size();
    }

    @Override
    public boolean contains(String name) {
        return json.has(name);
    }

    @Override
    public Prefs remove(String name) {
        json.remove(name);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
