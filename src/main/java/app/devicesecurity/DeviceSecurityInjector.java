/*
 * Static setters that place a RootChecker and an AppUtils into a DeviceSecurityViewModel's public
 * fields. The view model's getters throw if these fields are still null.
 */
package app.devicesecurity;

import app.core.AppUtils;
import app.security.root.RootChecker;

public final class DeviceSecurityInjector {
    public static void setRootChecker(DeviceSecurityViewModel deviceSecurityViewModel, RootChecker rootChecker) {
        deviceSecurityViewModel.rootChecker = rootChecker;
    }

    public static void setUtils(DeviceSecurityViewModel deviceSecurityViewModel, AppUtils appUtils) {
        deviceSecurityViewModel.utils = appUtils;
    }
}
