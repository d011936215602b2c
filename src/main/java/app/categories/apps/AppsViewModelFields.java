/*
 * Static setters, one for each injected field of AppsViewModel, that write the value straight into
 * the view model's public field. The view model's getters throw until the matching field has been
 * set.
 */
package app.categories.apps;

import app.storage.ApkDbHelper;
import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;

public final class AppsViewModelFields {
   public static final void setApkUtils(AppsViewModel viewModel, InstalledAppsHelper apkUtils) {
      viewModel.apkUtils = apkUtils;
   }

   public static final void setAppThreatManager(AppsViewModel viewModel, AppThreatScanner appThreatManager) {
      viewModel.appThreatManager = appThreatManager;
   }

   /**
    * AppsViewModel has no getter for dataSource, so this setter is its only way in apart from
    * direct field access.
    */
   public static final void setDataSource(AppsViewModel viewModel, ApkDbHelper dataSource) {
      viewModel.dataSource = dataSource;
   }

   public static final void setThreatFactorUtils(AppsViewModel viewModel, AppsStore threatFactorUtils) {
      viewModel.threatFactorUtils = threatFactorUtils;
   }
}
