/*
 * Collector whose callbacks all do nothing: scans still hash, store, diff and delete rows through
 * AppMetadataDao but notify no one.
 */
package app.list;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import appdata.AppMetadataDao;
import collect.AppInfo;
import config.ConfigStore;
import app.metadata.AppMetadata;

public class NoOpAppListCollector extends AppListCollector {

  public NoOpAppListCollector(ConfigStore prefs, PackageManager packageManager, DeviceInfo appStore, PackageHelper packageHelper, AppMetadataDao storage) {
    super(prefs, packageManager, appStore, packageHelper, storage);
  }

  @Override
  protected void onNewAppFound(ApplicationInfo info, AppInfo appInfo) {
  }

  @Override
  protected void onAppPathChanged(String keyPkg, ApplicationInfo info) {
  }

  @Override
  protected void onAppConverted(AppMetadata item, AppInfo appInfo) {
  }

  /**
   * The base class has already deleted the row before this runs.
   */
  @Override
  protected void onAppRemoved(String key) {
  }
}
