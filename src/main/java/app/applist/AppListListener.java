/*
 * Acts as a SettingsWriter that ignores plain key/value saves and reacts only to app-list results.
 * When a result has changes, the new, updated and removed AppInfo lists are copied into
 * AppMetadata lists. It logs the three counts and hands all three lists to the dispatcher in one
 * broadcast.
 */
package app.applist;

import java.util.ArrayList;
import java.util.List;

import app.core2.SettingsWriter;

import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;

import app.list.AppListResult;

import app.log.LogCategory;
import app.log.Logger;

import app.protect.AppChanges;
import app.protect.AppMetadata;

import collect.AppInfo;

public final class AppListListener implements SettingsWriter {
    private final AppProtectBroadcastDispatcher reporter;

    public AppListListener(AppProtectBroadcastDispatcher reporter) {
        this.reporter = reporter;
    }

    @Override
    public void save(String key, String value) {
        //ignore.
    }

    @Override
    public void save(String key, boolean value) {
        //ignore.
    }

    @Override
    public void save(AppListResult value) {
        // Nothing is broadcast when there are no changes. For 2 new, 0 updated and 1 removed app,
        // the log reads "[newApps=2, updatedApps=0, removedApps=1]" before the broadcast.
        if (value.hasChanges()) {
            List<AppMetadata> newApps = toAppInfoList(value.getNewApps());
            List<AppMetadata> updatedApps = toAppInfoList(value.getUpdatedApps());
            List<AppMetadata> removedApps = toAppInfoList(value.getRemovedApps());
            Logger.debug(LogCategory.APP_LIST, "applist has changed " +
                    "[newApps=" + newApps.size() +
                    ", updatedApps=" + updatedApps.size() +
                    ", removedApps=" + removedApps.size() +
                    "]");
            reporter.broadcastInstallationChange(newApps, updatedApps, removedApps);
        } else {
            Logger.debug(LogCategory.APP_LIST, "no changes in applist");
        }
    }

    /**
     * Copies package name, name, app id and APK location in that order into a new list. An empty
     * input yields an empty list, which is still broadcast.
     */
    private List<AppMetadata> toAppInfoList(List<AppInfo> appInfoList) {
        List<AppMetadata> appChangeDetails = new ArrayList<>();
        for (AppInfo info : appInfoList) {
            appChangeDetails.add(new AppMetadata(info.getPackageName(), info.getName(), info.getAppId(), info.getApkLocation()));
        }
        return appChangeDetails;
    }

}
