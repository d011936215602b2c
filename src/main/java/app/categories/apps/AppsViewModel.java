/*
 * Builds the card list for the apps category screen. Its four collaborators are injected through
 * the application's component, and each getter throws until its field has been set. loadItems
 * reads the flagged apps from the store and their statuses from ThreatStatusManager, then turns
 * each one into a risky card with a label, icon and steps text. Only when no status needs
 * attention does it add safe summary cards at the front; the permission card, if present, goes at
 * the end. Actions tapped on a card come back through onAction and are reported as events.
 */
package app.categories.apps;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.di4.DrawableResources;
import app.di4.FeatureGate;
import app.di4.StringResources2;
import app.storage.ApkDbHelper;
import app.threat2.ThreatStatusManager;
import app.apps.AppsStore;

import categories.BaseCategoriesViewModel;
import categories.CategoryAction;
import categories.CategoryEvent;
import categories.CategoryItemData;
import categories.DrawableData;
import categories.TextResource;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;

public final class AppsViewModel extends BaseCategoriesViewModel {
   public ApkDbHelper dataSource;
   public InstalledAppsHelper apkUtils;
   public AppsStore threatFactorUtils;
   public AppThreatScanner appThreatManager;

   /**
    * The application must be the app's ZaApplication, whose component fills the injected fields
    * before any getter is used.
    */
   public AppsViewModel(Application app) {
      super(app);
      Intrinsics.checkNotNullParameter(app, "app");
      ((ZaApplication)app).getZaComponent().inject(this);
   }

   /**
    * If the package is not installed, getApplicationInfo throws NameNotFoundException, and the
    * bundled APK icon is returned instead.
    */
   private final Drawable loadAppIcon(String packageName) {
      try {
         PackageManager pm = this.getContext().getPackageManager();
         Intrinsics.checkNotNullExpressionValue(pm, "getPackageManager(...)");
         Drawable icon = pm.getApplicationInfo(packageName, 0).loadIcon(pm);
         Intrinsics.checkNotNull(icon);
         return icon;
      } catch (PackageManager.NameNotFoundException e) {
         Drawable fallback = ContextCompat.getDrawable(this.getContext(), DrawableResources.apkIcon);
         Intrinsics.checkNotNull(fallback);
         return fallback;
      }
   }

   /**
    * Returns null when FeatureGate.enabled is false; loadItems adds the card only when it is not
    * null.
    */
   private final CategoryItemData buildPermissionCard() {
      CategoryItemData card;
      if(FeatureGate.enabled) {
         card = createSafeItem(this.getString2(StringResources2.apps_permission_card_title), this.getString2(StringResources2.apps_permission_card_description), AppsAction.OpenPermissionsAction.INSTANCE, null);
      } else {
         card = null;
      }

      return card;
   }

   /**
    * loadItems passes statuses.size() here, and only when every status has priority 3. With 40
    * total apps and a count of 2, the title gets 40 and 42 and the description gets 2. With a
    * count of 0, the title gets just 40 and the description is a fixed text.
    */
   private final CategoryItemData buildSafeAppsCard(int riskOrCautionCount) {
      int totalApps = this.getAppThreatManager().getTotalAppCount();
      String title;
      String description;
      if(riskOrCautionCount > 0) {
         title = this.getContext().getString(StringResources2.safe_apps_title, new Object[]{Integer.valueOf(totalApps), Integer.valueOf(totalApps + riskOrCautionCount)});
         Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
         StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
         description = String.format(this.getString2(StringResources2.safe_apps_analysis), Arrays.copyOf(new Object[]{Integer.valueOf(riskOrCautionCount)}, 1));
         Intrinsics.checkNotNullExpressionValue(description, "format(...)");
      } else {
         StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
         String titleFormat = this.getContext().getString(StringResources2.all_apps_safe_title);
         Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(...)");
         title = String.format(titleFormat, Arrays.copyOf(new Object[]{Integer.valueOf(totalApps)}, 1));
         Intrinsics.checkNotNullExpressionValue(title, "format(...)");
         description = this.getString2(StringResources2.all_safe_apps_analysis);
      }

      return createSafeItem(title, description, null, null);
   }

   /**
    * Throws UninitializedPropertyAccessException if injection has not set the field, so the
    * returned value is never null.
    */
   public final AppsStore getThreatFactorUtils() {
      AppsStore store = this.threatFactorUtils;
      if(store == null) {
         Intrinsics.throwUninitializedPropertyAccessException("threatFactorUtils");
         store = null;
      }

      return store;
   }

   public final Intent createUninstallIntent(String packageName) {
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      String action = "android.intent.action.DELETE";
      if(this.getApkUtils().isSystemApp(packageName)) {
         // System apps cannot be removed, so open their settings page instead
         action = "android.settings.APPLICATION_DETAILS_SETTINGS";
      }

      // The data URI has the form package:<name>, which is how both the delete action and the
      // settings action identify the app.
      Intent intent = (new Intent(action)).setData(Uri.parse("package:" + packageName));
      Intrinsics.checkNotNullExpressionValue(intent, "setData(...)");
      return intent;
   }

   /**
    * Only AppsAction values are forwarded as events; any other TextResource is ignored.
    */
   public void onAction(TextResource action) {
      Intrinsics.checkNotNullParameter(action, "action");
      if(action instanceof AppsAction) {
         this.reportEvent((CategoryEvent)action);
      }

   }

   @Override
   public List<CategoryItemData> loadItems() {
      List<CategoryItemData> itemList = new ArrayList<>();
      ThreatStatusManager statusManager = ThreatStatusManager.getInstance();
      Intrinsics.checkNotNullExpressionValue(statusManager, "getInstance(...)");
      AppsStore store = this.getThreatFactorUtils();
      List<ThreatResult> threatApps = store.getThreatApplicationsFromTFDetails();
      Intrinsics.checkNotNullExpressionValue(threatApps, "getThreatApplicationsFromTFDetails(...)");
      Map<ThreatResult, ThreatStatusManager.ThreatStatus> statuses = statusManager.getAppStatusesFor(threatApps, true);
      Intrinsics.checkNotNullExpressionValue(statuses, "getAppsThreatStatus(...)");
      boolean needsRiskOrCaution = false;
      boolean hasRansomware = false;

      for(Map.Entry<ThreatResult, ThreatStatusManager.ThreatStatus> entry : statuses.entrySet()) {
         ThreatResult tr = entry.getKey();
         ThreatStatusManager.ThreatStatus status = entry.getValue();
         // The path from ThreatResult is used as the package name for the system-app check, the
         // label and the icon.
         String packageName = tr.getPath();
         Intrinsics.checkNotNullExpressionValue(packageName, "getPkgName(...)");
         boolean isSystemApp = this.getApkUtils().isSystemApp(packageName);
         String name = this.getApkUtils().getAppLabel(packageName, packageName);
         Intrinsics.checkNotNullExpressionValue(name, "getNameFromPkgName(...)");
         Drawable image = this.loadAppIcon(packageName);
         int titleRes;
         int stepsRes;
         // A system app always gets the system texts, even when it is ransomware. Other apps get
         // the ransomware title or the high-risk title, and both use the uninstall steps text.
         if(isSystemApp) {
            titleRes = StringResources2.high_risk_system_app;
            stepsRes = StringResources2.recommended_steps_system_app;
         } else {
            if(tr.isRansomware()) {
               titleRes = StringResources2.ransomeware_title;
            } else {
               titleRes = StringResources2.high_risk_analysis_app;
            }

            stepsRes = StringResources2.uninstall_application;
         }

         // This is set for system apps too, so a ransomware system app also stops the
         // ransomware-safe card from being added.
         if(tr.isRansomware()) {
            hasRansomware = true;
         }

         // Any status whose priority is not 3 marks the list as needing attention, and once set
         // the flag stays true.
         needsRiskOrCaution = needsRiskOrCaution || status.getPriority() != 3;

         AppsAction action = null;
         // System apps get no uninstall action, so their card shows no uninstall button.
         if(!isSystemApp) {
            action = new AppsAction.UninstallAction(packageName);
         }

         CategoryItemData item = createRiskyItem(name, packageName, this.getString2(titleRes), status, this.getString2(stepsRes), new DrawableData(null, image, 1, null), action, null, null);
         itemList.add(item);
      }

      // Both inserts go to index 0, so the safe-apps card ends up first and the ransomware-safe
      // card second, ahead of the risky cards. An empty status map also takes this path and gives
      // the all-safe card with a count of 0.
      if(!needsRiskOrCaution) {
         if(!hasRansomware) {
            itemList.add(0, createSafeItem(this.getString2(StringResources2.ransomeware_safe_title), this.getString2(StringResources2.ransomeware_analyze_description), null, null));
         }

         itemList.add(0, this.buildSafeAppsCard(statuses.size()));
      }

      // The permission card is appended after every other card.
      CategoryItemData appsCard = this.buildPermissionCard();
      if(appsCard != null) {
         itemList.add(appsCard);
      }
      return itemList;
   }

   /**
    * Same guard as the other getters: it throws if injection has not run.
    */
   public final InstalledAppsHelper getApkUtils() {
      InstalledAppsHelper helper = this.apkUtils;
      if(helper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("apkUtils");
         helper = null;
      }

      return helper;
   }

   /**
    * getTotalAppCount on this scanner supplies the totals used by buildSafeAppsCard.
    */
   public final AppThreatScanner getAppThreatManager() {
      AppThreatScanner scanner = this.appThreatManager;
      if(scanner == null) {
         Intrinsics.throwUninitializedPropertyAccessException("appThreatManager");
         scanner = null;
      }

      return scanner;
   }
}
