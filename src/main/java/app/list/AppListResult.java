/*
 * Immutable holder of one collection result: the full current list in apps plus the new, updated
 * and removed subsets, tagged with the caller's type.
 */
package app.list;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collect.AppInfo;

public final class AppListResult {

  private final int type;
  private final List<AppInfo> apps;
  private final List<AppInfo> newApps;
  private final List<AppInfo> updatedApps;
  private final List<AppInfo> removedApps;

  /**
   * Wraps one app with type 2 and empty change lists.
   */
  public AppListResult(AppInfo appInfo) {
    this(Collections.singletonList(appInfo), 2);
  }

  public AppListResult(List<AppInfo> apps, int type) {
    this(type, apps, Collections.<AppInfo>emptyList(), Collections.<AppInfo>emptyList(), Collections.<AppInfo>emptyList());
  }

  public AppListResult(int type, List<AppInfo> apps, List<AppInfo> newApps, List<AppInfo> updatedApps, List<AppInfo> removedApps) {
    this.type = type;
    this.apps = apps;
    this.newApps = newApps;
    this.updatedApps = updatedApps;
    this.removedApps = removedApps;
  }

  /**
   * Keys each app by getAppId despite the name; apps with the same id keep the last one.
   */
  public Map<String, AppInfo> getAppsByPackage() {
    Map<String, AppInfo> apps = new HashMap<>();
    for (AppInfo app : this.apps) {
      apps.put(app.getAppId(), app);
    }
    return apps;
  }

  public List<AppInfo> getNewApps() {
    return newApps;
  }

  public List<AppInfo> getUpdatedApps() {
    return updatedApps;
  }

  public int getType() {
    return type;
  }

  public List<AppInfo> getRemovedApps() {
    return removedApps;
  }

  /**
   * Ignores apps, so a plain first-run result reports no changes.
   */
  public boolean hasChanges() {
    return !newApps.isEmpty() || !updatedApps.isEmpty() || !removedApps.isEmpty();
  }
}
