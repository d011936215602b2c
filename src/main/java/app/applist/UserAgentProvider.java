/*
 * Supplies DeviceInfo with an agent suffix that identifies the host app. It overrides result
 * reporting with a no-op.
 */
package app.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import app.network.AppInfoProvider;

import app.network.BaseNetworkChecker;

import app.core2.DeviceInfo;

import com.gallarix.check.CheckResult;

import config.ConfigStore;

/**
 * Provides the user agent string with a suffix allowing to identify the SDK version.
 */
public class UserAgentProvider extends DeviceInfo {

    public UserAgentProvider(Context context, ConnectivityManager connectivityManager, ConfigStore configStore, PackageManager packageManager, AppInfoProvider appInfoProviderSource, BaseNetworkChecker networkChecker) {
        super(context, connectivityManager, configStore, packageManager, appInfoProviderSource, networkChecker);
    }

    @Override
    protected String getAgentSuffix(String packageName) {
        // Combines a fixed SDK tag, the host package, the application name from ApplicationInfo
        // (printed as "null" if unset), timeFormatter's name under host_version and a fixed
        // version code. The suffix ends with ";)".
        return "sbm-sdk/5.0.0.10211" +" (host_package:" + packageName + "; host_name:" + context.getApplicationInfo().name + "; host_version:"
                + timeFormatter.getName() + "; version_code:" + "500010211;" + ")";
    }

    /**
     * Empty body, so check results passed here are discarded.
     */
    @Override
    public void reportResult(CheckResult result) {
    }
}
