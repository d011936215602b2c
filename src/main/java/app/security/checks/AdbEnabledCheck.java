/*
 * Records the raw ADB setting from the system settings table as a result and saves whether it is
 * on.
 */
package app.security.checks;

import android.content.Context;
import android.provider.Settings;

import check.Check;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import app.log.Logger;

import java.util.Collection;

public class AdbEnabledCheck implements Check {
    private final Context context;
    private final ConfigStore  configStore;

    public AdbEnabledCheck(Context context, ConfigStore configStore) {
        this.context = context;
        this.configStore = configStore;
    }

    @Override
    public void collect(Collection<CheckResult> results) {
        try {
            String tag = "Settings.System.ADB_ENABLED:";
            // getString returns null when the setting is absent. That null is still recorded as
            // the result value.
            String value = Settings.System.getString(context.getContentResolver(), Settings.System.ADB_ENABLED);
            results.add(new CheckResult(tag, value, null));

            // Only the exact string "1" counts as enabled. Null, "0" or any other text stores
            // false.
            boolean flag = "1".equals(value);
            configStore.setBoolean(ConfigStore.BooleanKey.ADB_ENABLED, flag);
        }
        catch (Exception e) {
            // A failure is only logged. If it happens after the add, the result stays recorded but
            // the stored flag keeps its old value.
            Logger.info("Error while checking adb enabled", e);
        }
    }
}
