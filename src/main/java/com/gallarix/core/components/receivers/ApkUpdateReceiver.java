/*
 * Reacts to package broadcasts by logging the event and scheduling an app-list job for the changed
 * package, unless bulk installs are under way. onReceive drops null input and intents without a
 * package name. It also drops intents flagged as replacing on any action other than
 * package-replaced. Its three collaborator fields must already be set by the time the event is
 * logged.
 */
package com.gallarix.core.components.receivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import app.list.BulkInstallDetector;

import app.scan.AppListJobScheduler;

import app.event.EventSource;

import app.log.LogCategory;
import app.log.Logger;

import app.receivers.PackageUpdateListener;

import receiver.CoreBroadcastReceiver;

public class ApkUpdateReceiver extends CoreBroadcastReceiver {
    public static final String TAG = "ApkUpdateReceiver";

    BulkInstallDetector bulkInstallDetector;
    AppListJobScheduler jobScheduler;
    EventSource eventLogger;

    /**
     * Reads this app's own target SDK; failing to find its own package is treated as impossible
     * and surfaces as an unchecked exception.
     */
    public int getTargetSdkVersion(Context context){
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            return info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException (e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        // Apps targeting below Android O check this receiver's enabled setting, and the default
        // state returns early just like disabled.
        if (getTargetSdkVersion(context) < Build.VERSION_CODES.O) {
            // Only handle the broadcast while this receiver is explicitly enabled
            ComponentName componentName = new ComponentName(context, ApkUpdateReceiver.class);
            PackageManager pm = context.getPackageManager();
            int flag = pm.getComponentEnabledSetting(componentName);
            if (flag != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                return;
            }
        }

        // With a null listener no injection happens here, so the collaborator fields must already
        // hold whatever was set earlier.
        PackageUpdateListener listener = getUpdateListener();
        if(listener != null) {
            listener.injectApkUpdate(this);
        }

        Logger.debug(LogCategory.APP_LIST, "App list has changed, updating cloud");

        String action = intent.getAction();
        Uri data = intent.getData();
        String packageName = null;
        if (data != null) {
            // For a package: URI the scheme-specific part is the package name.
            packageName = data.getSchemeSpecificPart();
        }
        Logger.debug(LogCategory.APP_LIST, String.format("ApkUpdateReceiver got the following action - [%s] for package - [%s]", action, packageName));

        if (packageName == null) {
            Logger.debug(LogCategory.APP_LIST, "No package name, therefore we exit");
            return;
        }

        // Removed or added events flagged as replacing are skipped, so an app update is handled
        // once, through the replaced action.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) && !Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            Logger.debug(LogCategory.APP_LIST, String.format("ApkUpdateReceiver got the following action - [%s] with EXTRA_REPLACING true --> ignore.", action));
            return;
        }

        // Log package update
        eventLogger.onMessage("PACKAGE_UPDATE", "Package: " + packageName + "\n" + "Type: " + intent.getAction());

        // Handle bulk mode
        bulkInstallDetector.onAppEvent();
        // onAppEvent is called first so this event counts toward bulk detection even when its
        // handling is then deferred.
        if (bulkInstallDetector.isBulkMode()) {
            Logger.debug(LogCategory.APP_LIST, String.format("bulk mode, package: [%s] will be handled later", packageName));
            return;
        }

        jobScheduler.scheduleOneTimeJobWithPackage(packageName, action, TAG);
    }
}
