/*
 * Asks KeyguardManager whether the device is secured by a lock and saves the answer. collect
 * records the inverse as a missing-protection result.
 */
package app.security.checks;

import android.app.KeyguardManager;
import android.content.Context;

import check.Check;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import app.log.LogCategory;
import app.log.Logger;

import java.util.Collection;

public class ScreenLockCheck implements Check {

    private final Context context;
    private final ConfigStore resultStore;

    public ScreenLockCheck(Context context, ConfigStore resultStore) {
        this.context = context;
        this.resultStore = resultStore;
    }

    @Override
    public void collect(Collection<CheckResult> results) {
        boolean notSecured = !isScreenLockSecured();
        results.add(new CheckResult(DeviceCheck.NoScreenLockProtection.name(), notSecured, null));
    }

    public boolean isScreenLockSecured() {
        // Defaults to secured. If the service lookup or the call throws, true is both stored and
        // returned.
        boolean secured = true;
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            secured = mKeyguardManager.isDeviceSecure();
            LogCategory category = LogCategory.LEGACY;
        }
        catch (Exception e) {
            Logger.warn(LogCategory.PROPERTIES, "isScreenLockSecured execution problem", e);
        }
        // The store is written outside the try, so it happens on every call, whether the check
        // worked or failed.
        resultStore.setBoolean(ConfigStore.BooleanKey.SCREEN_LOCK_SECURED, secured);
        return secured;
    }
}
