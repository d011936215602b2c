/*
 * Answers questions about installed packages through one PackageManager: which apps have a
 * launcher entry, what an app is labelled, and whether it is a system app.
 */
package com.velrino.zonealarm.mobilesecurity.Apps;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * helper class to get installed apps details
 *
 */
public class InstalledAppsHelper {

    private PackageManager packageManager;

    public InstalledAppsHelper(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Keeps the input order and returns a new list. An app whose lookup throws is logged and left
     * out while the rest continue, and an empty input gives an empty list.
     */
    List<ApplicationInfo> filterLaunchableApps(List<ApplicationInfo> apps) {
        List<ApplicationInfo> filteredList = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            try {
                Intent intent = packageManager.getLaunchIntentForPackage(app.packageName);
                if (intent != null) {
                    filteredList.add(app);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return filteredList;
    }

    /**
     * Any name that is not found, such as a file path, returns defaultLabel unchanged.
     */
    public String getAppLabel(String packageName, String defaultLabel) {
        ApplicationInfo info = null;

        try {
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return (String) (info != null ? packageManager.getApplicationLabel(info) : defaultLabel);
    }

    public boolean isSystemApp(String packageName) {
        ApplicationInfo info = null;

        try {
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        // True only when the FLAG_SYSTEM bit is set. An unknown package gives false.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
    }
}
