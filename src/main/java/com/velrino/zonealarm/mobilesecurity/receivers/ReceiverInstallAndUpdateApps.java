/*
 * Reacts to package install and removal broadcasts by updating the app scan state. Nothing happens
 * on an old client version, while the tutorial is still pending, or without a valid license. An
 * install hands the package name to AppScanManager on a new thread. A removal deletes the package
 * from the scan data, reports it to PackageEventManager and refreshes AppScanManager on the
 * receiving thread.
 */
package com.velrino.zonealarm.mobilesecurity.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.velrino.zonealarm.mobilesecurity.Apps.AppScanManager;
import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.constants.AppConstants;
import com.velrino.zonealarm.mobilesecurity.events.PackageEventManager;
import com.velrino.zonealarm.mobilesecurity.model.AppRecord;
import com.velrino.zonealarm.mobilesecurity.state.AppState;
import com.velrino.zonealarm.mobilesecurity.state.DeviceSafety;

public class ReceiverInstallAndUpdateApps extends BroadcastReceiver {

    /**
     * Package broadcasts carry a URI such as package:com.example.app, whose scheme-specific part
     * is com.example.app; without data the result is null and callers skip the package.
     */
    private String getPackageNameFromIntent(Intent intent) {
        String pkgName = null;
        Uri uri = intent.getData();
        if (uri != null) {
            pkgName = uri.getEncodedSchemeSpecificPart();
        }
        return pkgName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.info( "onReceive");

		SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so if the preference was never written the receiver treats the
        // tutorial as still to show and does nothing.
        boolean showTutorial = sharedPreferences.getBoolean(AppConstants.KEY_SHOW_TUTORIAL, true);
        boolean licenseOk = AppState.getInstance().isLicenseOk();

        AppLogger.info("ReceiverInstallAndUpdateApps - showTutorial: " + showTutorial + ", licenseOk: " + licenseOk);

        // The old-version check comes first, so it returns before the tutorial and license values
        // read above are used.
        if (DeviceSafety.getInstance().isOldVersion()) {
            AppLogger.info( "This client is using an old version, returning from ReceiverInstallAndUpdateApps");
            return;
        }


        if (showTutorial || !licenseOk) {
            return;
        }

        final String actionStr =  intent.getAction();
        if (actionStr != null) {
            AppLogger.info( "onReceive - " + actionStr);

            if (Intent.ACTION_PACKAGE_ADDED.equals(actionStr)) {
                final String pkgName = getPackageNameFromIntent(intent);
                if (pkgName != null) {
                    AppLogger.info( "New pkg installed: " + pkgName);
                    // The install scan runs on its own thread rather than on the broadcast thread.
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            AppScanManager.getInstance().onPackageInstalled(pkgName);
                        }
                    };
                    Thread thread = new Thread(r);
                    thread.start();
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(actionStr)) {
                final String packageName = getPackageNameFromIntent(intent);
                if (packageName != null) {
                    AppLogger.info( "Package removed: " + packageName + ", Removing from DB");
                    AppScanManager.getInstance().removePackage(packageName);
                    PackageEventManager.getInstance().onPackageRemoved(packageName, 1);
                }
                // The refresh runs even when the removal broadcast carried no package name.
                AppScanManager.getInstance().refresh((AppRecord) null);
            }

        } else {
            AppLogger.info( "actionStr is null");
        }
    }
}
