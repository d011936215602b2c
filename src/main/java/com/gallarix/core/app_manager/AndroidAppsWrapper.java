/*
 * Carries a list of apps, optionally with one installed app, plus a diff split into new, updated
 * and removed lists and two scan flags. The diff lists and the flags change only through setDiffs,
 * setFullScan and setNewInstall, so until those are called the diff getters return null and both
 * flags read false.
 */
package com.gallarix.core.app_manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import apps.AndroidApp;

import utils.ListUtils;

public class AndroidAppsWrapper implements Serializable {
    private List<AndroidApp> appList;

    private AndroidApp installedApp;

    private ArrayList<AndroidApp> newApps;
    private ArrayList<AndroidApp> updatedApps;
    private ArrayList<AndroidApp> removedApps;
    private boolean isFullScan = false;
    private boolean isNewInstall = false;

    public AndroidAppsWrapper(List<AndroidApp> androidApps) {
        this.appList = androidApps;
    }

    /**
     * Used when a single app was installed; the app list starts empty rather than null.
     */
    public AndroidAppsWrapper(AndroidApp installedApp) {
        this.appList = new LinkedList<>();
        this.installedApp = installedApp;
    }

    /**
     * Lazily replaces a null list with an empty LinkedList, so this getter never returns null. The
     * list can be null after a null constructor argument or setAppList(null).
     */
    public List<AndroidApp> getAppList() {
        if (appList == null) {
            appList = new LinkedList<>();
        }
        return appList;
    }

    public void setAppList(List<AndroidApp> appList) {
        this.appList = appList;
    }

    public AndroidApp getInstalledApp() {
        return installedApp;
    }

    public ArrayList<AndroidApp> getNewApps() {
        return newApps;
    }

    /**
     * Adds the sizes of the new and updated lists, skipping any list that ListUtils.isNotEmpty
     * rejects. For example, 3 new apps and a null updated list give 3. Removed apps are not
     * counted.
     */
    public int getNewOrUpdatedCount() {
        int ret = 0;
        if (ListUtils.isNotEmpty(newApps)) {
            ret += newApps.size();
        }
        if (ListUtils.isNotEmpty(updatedApps)) {
            ret += updatedApps.size();
        }
        return ret;
    }

    public ArrayList<AndroidApp> getRemovedApps() {
        return removedApps;
    }

    public ArrayList<AndroidApp> getUpdatedApps() {
        return updatedApps;
    }

    public boolean isFullScan() {
        return isFullScan;
    }

    public boolean isNewInstall() {
        return isNewInstall;
    }

    /**
     * Stores the three list references as given, so later changes made through the caller's lists
     * show up here.
     */
    public void setDiffs(ArrayList<AndroidApp> newApps, ArrayList<AndroidApp> updatedApps, ArrayList<AndroidApp>
            removedApps) {
        this.newApps = newApps;
        this.updatedApps = updatedApps;
        this.removedApps = removedApps;
    }

    public void setFullScan(boolean fullScan) {
        isFullScan = fullScan;
    }

    public void setNewInstall(boolean newInstall) {
        isNewInstall = newInstall;
    }
}
