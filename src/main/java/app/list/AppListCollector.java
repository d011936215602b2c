/*
 * Reads installed packages from PackageManager and turns each into an AppInfo with a file hash,
 * certificates and install details, keeping AppMetadataDao in step with what is installed.
 * collectAppList keys stored rows by package, version and label. It builds and inserts rows for
 * installs that match no key and refreshes stale paths for those that do. Leftover rows go to
 * diffAppLists, which sorts them into updated or removed and deletes them. toAppInfo mixes stored
 * fields with live package data, while recordToAppInfo uses stored fields only.
 */
package app.list;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import appdata.AppMetadataDao;
import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import app.log.LogCategory;
import app.log.Logger;
import app.typeutil.StringUtils;
import collect.AppInfo;
import collect.CertDetails;
import config.ConfigStore;
import org.apache.commons.io.FileUtils;
import app.metadata.AppMetadata;

/**
 * Builds the installed-app list from PackageManager, stores each app as an AppMetadata and compares
 * it with the stored list. Subclasses are told about new, moved, converted and removed apps
 * through the abstract callbacks.
 */
public abstract class AppListCollector implements scans.Scannable {

  private final PackageManager packageManager;
  protected final ConfigStore config;
  /**
   * Used both to tell system apps apart and to hash APK files.
   */
  protected final DeviceInfo appStore;
  private final PackageHelper packageHelper;
  /**
   * Persisted app list: rows are inserted by createAndStoreAppInfo, rewritten by revalidateAppPath
   * and deleted by deleteFromAppList.
   */
  private final AppMetadataDao storage;

  public AppListCollector(ConfigStore config,
                          PackageManager packageManager,
                          DeviceInfo appStore,
                          PackageHelper packageHelper,
                          AppMetadataDao storage) {
    this.config = config;
    this.packageManager = packageManager;
    this.appStore = appStore;
    this.packageHelper = packageHelper;
    this.storage = storage;
  }

  /**
   * Nothing to clear, since every field is final and injected; all persistent state lives in
   * AppMetadataDao.
   */
  @Override
  public void onReset() {
  }

  /**
   * Queries PackageManager afresh on each call and keeps what appStore does not class as a system
   * app; getSystemApps is the complement of the same query.
   */
  public List<ApplicationInfo> getNonSystemApps() {
    List<ApplicationInfo> appList = new ArrayList<>();
    List<ApplicationInfo> allInstalled = getAllInstalledApps();
    for (ApplicationInfo info : allInstalled) {
      if (!appStore.isSystemApp(info)) {
        appList.add(info);
      }
    }
    return appList;
  }

  public List<ApplicationInfo> getSystemApps() {
    List<ApplicationInfo> appList = new ArrayList<>();
    List<ApplicationInfo> allInstalled = getAllInstalledApps();
    for (ApplicationInfo info : allInstalled) {
      if (appStore.isSystemApp(info)) {
        appList.add(info);
      }
    }
    return appList;
  }

  /**
   * Null when no row has this appId or the package is no longer installed; a successful conversion
   * also fires onAppConverted.
   */
  public AppInfo getAppInfoByKey(String key) {
    AppMetadata item = storage.getByAppId(key);
    return item != null ? toAppInfo(item) : null;
  }

  public AppInfo getAppInfoByName(String pkgName) {
    AppMetadata rec = storage.getByPackageName(pkgName);
    return rec != null ? toAppInfo(rec) : null;
  }

  /**
   * Reads the package live; storage is left to collectAppList, which diffs against it. Returns
   * null if the package is not found or the build fails.
   */
  public AppInfo getAppInfo(String packageName) {
    ApplicationInfo info = packageHelper.getApplicationInfo(packageName);
    return info != null ? buildAppInfo(info) : null;
  }

  public AppInfo buildAppInfo(ApplicationInfo info) {
    return buildAppInfoForFile(info, null, false);
  }

  /**
   * file2 is passed on as buildFileApp; when it is true, file must be non-null and the result
   * describes that archive rather than the installed package.
   */
  public AppInfo buildAppInfoForFile(ApplicationInfo info, File file, boolean file2) {
    return buildAppInfoFull(info, file, file2, null);
  }

  /**
   * A non-empty sha skips hashing. Any exception, including a null apkFile when buildFileApp is
   * set, is caught and yields null.
   */
  public AppInfo buildAppInfoFull(ApplicationInfo ai, File apkFile,
                                  boolean buildFileApp, String sha) {
    try {
      String pkgName = ai.packageName;
      String versionName = null;
      String label;
      String installer = null;
      // Archive mode points the ApplicationInfo's source dirs at the given file, so the hash and
      // certificate reads below use that APK; the caller's object is changed in place, and
      // installer stays null.
      if (buildFileApp) {
        String sourcePath = Objects.requireNonNull(apkFile).getAbsolutePath();
        ai.sourceDir = sourcePath;
        ai.publicSourceDir = sourcePath;
        label = packageHelper.getArchiveLabel(sourcePath);
        versionName = packageHelper.getArchiveVersion(sourcePath, label);
      } else {
        label = packageHelper.getAppLabel(ai);
        installer = packageHelper.getInstaller(pkgName);
        versionName = packageHelper.getVersion(pkgName);
      }
      // In archive mode this is the file path set just above.
      String path = ai.publicSourceDir;
      // prevents recalculation
      if (StringUtils.isEmpty(sha)) {
        sha = computeFileSha(path);
      }
      // The hash is the third AppInfo argument, the slot toAppInfo fills with the stored appId, so
      // without it the app cannot be identified and is skipped.
      if (StringUtils.isEmpty(sha)) {
        Logger.warn(LogCategory.APP_LIST, "Cannot calculate sha for: " + pkgName);
        return null;
      }
      List<CertDetails> certDetails = collectCertificates(ai, buildFileApp);
      long firstInstallTime = packageHelper.getFirstInstallTime(pkgName);
      File apkFile2 = null;
      // An empty path gets File(""), whose length() is 0, so the recorded size is 0 instead of an
      // error.
      if (StringUtils.isNotEmpty(path)) {
        apkFile2 = new File(path);
      } else {
        apkFile2 = new File("");
        Logger.warn(LogCategory.APP_LIST, "Illegal apk file path: " + path);
      }
      return new AppInfo(label, versionName, sha, pkgName, apkFile2, installer,
              firstInstallTime, apkFile2.length(), certDetails, ai.uid);
    } catch (Exception e) {
      Logger.warn(LogCategory.APP_LIST, "Error getting app", e);
      return null;
    }
  }

  public void deleteFullScanFiles() {
    deleteMigratedFiles(8, new String[]{"app_full_scan_result.json", "app_scan_result.json",
            "apk_list.json"});
  }

  public void deleteScanListFiles() {
    deleteMigratedFiles(9, new String[]{"last_scanned_app_list.json", "apk_upload_list.json",
            "apk_friendly_upload_list.json"});
  }

  /**
   * deleteQuietly returns false for missing files, so only real deletions are logged; number
   * appears only in the failure log, and an exception skips the remaining names.
   */
  private void deleteMigratedFiles(int number, String[] arr) {
    try {
      File dir = config.getFilesDirectory();
      for (String filename : arr) {
        File fullPath = new File(dir, filename);
        if (FileUtils.deleteQuietly(fullPath)) {
          Logger.debug(LogCategory.APP_LIST, "file removed: " + filename);
        }
      }
    } catch (Exception e) {
      Logger.info(LogCategory.APP_LIST, "Error in migration " + number, e);
    }
  }

  /**
   * action is not interpreted here; it becomes the result's type.
   */
  public AppListResult collectAppList(int action) {
    boolean collectFile = true;

    final List<AppInfo> newApps = new LinkedList<AppInfo>();
    List<ApplicationInfo> installed = getAllInstalledApps();
    List<AppMetadata> previousList = storage.getAll();
    // An empty store means first run, where every app would look new, so change tracking is off
    // and only the full list is returned.
    if (previousList.isEmpty()) {
      collectFile = false;
    }
    Logger.debug(LogCategory.APP_LIST, "Applist current size: [" + installed.size() + "]"
            + " previous: [" + previousList.size() + "] collect data: "
            + collectFile);
    Map<String, AppMetadata> previousMapList = new HashMap<String, AppMetadata>();
    for (AppMetadata item : previousList) {
      // A changed version or label makes the old row miss, so the app is treated as new; if two
      // rows share a key, only the last stays in the map.
      previousMapList.put(item.packageName + "_" + item.version + "_" + item.name, item);
    }
    Map<String, AppInfo> changedMapList = new HashMap<String, AppInfo>();
    for (ApplicationInfo info : installed) {
      String pkgName = info.packageName;
      // Built from live version and label; e.g. a stored "com.a_1.0_A" with the app now at 1.1
      // gives "com.a_1.1_A", a miss.
      String key = pkgName + "_" + packageHelper.getVersion(pkgName) + "_"
              + packageHelper.getAppLabel(info);
      try {
        AppMetadata item = previousMapList.get(key);
        boolean isNewInstall = item == null;
        // After the loop only unmatched stored rows remain: uninstalled packages or old versions
        // of updated ones.
        previousMapList.remove(key);
        if (isNewInstall) {
          LogCategory logCategory = LogCategory.APP_LIST;
          Logger.debug(logCategory, "new or update found: " + pkgName);
          AppInfo appInfo = createAndStoreAppInfo(info);
          if (appInfo != null) {
            onNewAppFound(info, appInfo);
            if (collectFile) {
              // Keyed by package name alone so diffAppLists can pair it with a leftover old row of
              // the same package.
              changedMapList.put(info.packageName, appInfo);
            }
            newApps.add(appInfo);
          } else {
            Logger.warn(logCategory, "could not process new app: " + pkgName);
          }
        } else {
          // Matched apps are not rebuilt; only a missing APK path is refreshed before conversion.
          revalidateAppPath(item, info);
          AppInfo appInfo = toAppInfo(item);
          if (appInfo != null) {
            newApps.add(appInfo);
          } else {
            Logger.warn(LogCategory.APP_LIST, "could not process existing app: " + pkgName);
          }
        }
      } catch (Exception e) {
        // Its key is already out of previousMapList, so the old row of a failing app is neither
        // reported as removed nor deleted.
        Logger.warn(LogCategory.APP_LIST, "Failed to process app: " + key, e);
      }
    }
    // With no leftovers and no fresh installs there is nothing to diff, even when the store was
    // not empty.
    if (!collectFile || (previousMapList.isEmpty() && changedMapList.isEmpty())) {
      return new AppListResult(newApps, action);
    }
    return diffAppLists(previousMapList, changedMapList, newApps, action);
  }

  /**
   * Each of four threads builds and inserts records, and the caller waits up to two minutes.
   * Entries arrive in completion order, a failed build adds null, and a task that throws skips its
   * countDown so the wait runs to the timeout. After a timeout, late tasks keep adding to the list
   * that is no longer returned. An empty input returns at once because the latch starts at zero.
   */
  public List<AppInfo> processAppsInParallel(List<ApplicationInfo> appInfo) {
    List<AppInfo> appList = new LinkedList<>();
    Logger.debug(LogCategory.APP_LIST, "Processing " + appInfo.size() + " apps");
    long currTime = System.currentTimeMillis();
    ExecutorService executor = Executors.newFixedThreadPool(4);
    CountDownLatch latch = new CountDownLatch(appInfo.size());
    for (ApplicationInfo item : appInfo) {
      executor.execute(() -> {
        processAppAsync(item, appList, latch);
      });
    }
    awaitLatch(latch);
    executor.shutdown();
    currTime = System.currentTimeMillis() - currTime;
    // Same lock as processAppAsync, so the copy is consistent even while timed-out tasks are still
    // adding.
    synchronized (appList) {
      Logger.debug(LogCategory.APP_LIST, "processing took " + currTime
              + " ms [appList = " + appList.size() + "]");
      return new ArrayList<>(appList);
    }
  }

  // region Abstract methods

  protected abstract void onNewAppFound(ApplicationInfo info, AppInfo appInfo);

  /**
   * Receives the row's appId, not a package name, after the new path has been saved.
   */
  protected abstract void onAppPathChanged(String keyPkg, ApplicationInfo info);

  /**
   * Fires on every successful toAppInfo, including lookups by key or name and matched apps in
   * collectAppList.
   */
  protected abstract void onAppConverted(AppMetadata item, AppInfo appInfo);

  /**
   * Receives the deleted row's appId; the row is already gone when this runs.
   */
  protected abstract void onAppRemoved(String keyPkg);

  // endregion Abstract methods

  private List<ApplicationInfo> getAllInstalledApps() {
    // GET_META_DATA also fetches each app's meta-data bundle.
    return packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
  }

  private void processAppAsync(ApplicationInfo appInfo, List<AppInfo> results, CountDownLatch latch) {
    AppInfo entry = createAndStoreAppInfo(appInfo);
    synchronized (results) {
      results.add(entry);
    }
    latch.countDown();
  }

  /**
   * Acts only when the stored APK file is missing: the row takes the current publicSourceDir, is
   * saved, and the subclass is told. The caller reuses this mutated item, so the AppInfo it builds
   * carries the new path.
   */
  private void revalidateAppPath(AppMetadata item, ApplicationInfo info) {
    try {
      File appFile = new File(item.apkPath);
      if (appFile.exists()) {
        return;
      }
      Logger.debug(LogCategory.APP_LIST, "app path changed: " + item.packageName
              + ", " + item.appId);
      item.apkPath = info.publicSourceDir;
      storage.update(item);
      onAppPathChanged(item.appId, info);
    } catch (Exception e) {
      Logger.info(LogCategory.APP_LIST, "error validating app", e);
    }
  }

  /**
   * A timeout or interrupt is only logged; the caller goes on with whatever results exist.
   */
  private void awaitLatch(CountDownLatch latch) {
    try {
      boolean isOk = latch.await(2, TimeUnit.MINUTES);
      if (!isOk) {
        Logger.info(LogCategory.APP_LIST, "Got timeout processing non-system apps");
      }
    } catch (InterruptedException e) {
      Logger.warn(LogCategory.APP_LIST, "Executor service interrupted");
    }
  }

  /**
   * The row gets appId, package, name, version, fingerprint values and APK location; nothing is
   * stored when the build returns null.
   */
  private AppInfo createAndStoreAppInfo(ApplicationInfo info) {
    AppInfo entry = buildAppInfo(info);
    if (entry != null) {
      entry.toString();
      storage.insert(new AppMetadata(entry.getAppId(),
              entry.getPackageName(),
              entry.getName(),
              entry.getVersion(),
              entry.getFingerprintValues(),
              entry.getApkLocation(),
              0, null));
    } else {
      Logger.warn(LogCategory.APP_LIST, "Has no device Id - " + info.packageName);
    }
    return entry;
  }
  /**
   * A leftover row whose package also has a fresh record counts as updated, otherwise as removed,
   * and its old row is deleted. E.g. leftover com.a 1.0 with fresh com.a 1.1 goes to updated;
   * leftover com.c goes to removed; fresh com.b with no leftover stays new. newApps becomes the
   * result's apps and changedApps its newApps.
   */
  private AppListResult diffAppLists(Map<String, AppMetadata> previousMapList,
                                     Map<String, AppInfo> changedMapList,
                                     List<AppInfo> newApps,
                                     int action) {
    List<AppInfo> updateApps = new ArrayList<>();
    List<AppInfo> removedApps = new ArrayList<>();
    for (Map.Entry<String, AppMetadata> entry : previousMapList.entrySet()) {
      AppMetadata value = entry.getValue();
      String pkg = value.packageName;
      if (changedMapList.containsKey(pkg)) {
        updateApps.add(recordToAppInfo(value));
        // Removing the pair means a second leftover row for the same package finds nothing and is
        // reported removed.
        AppInfo fresh = changedMapList.remove(pkg);
        // Skipping also keeps deleteByAppId and onAppRemoved from being called with the id the
        // fresh record now carries.
        if (fresh != null && Objects.equals(value.appId, fresh.getAppId())) {
          // The fresh record already replaced this one under the same id.
          continue;
        }
      } else {
        removedApps.add(recordToAppInfo(value));
      }
      deleteFromAppList(value.appId, value.packageName);
    }
    List<AppInfo> changedApps = new ArrayList<>();
    for (Map.Entry<String, AppInfo> entry : changedMapList.entrySet()) {
      changedApps.add(entry.getValue());
    }
    return new AppListResult(action, newApps, changedApps, updateApps, removedApps);
  }

  /**
   * Null for an empty path, which buildAppInfoFull treats as a failed build.
   */
  private String computeFileSha(String filePath) {
    if (StringUtils.isNotEmpty(filePath)) {
      File singleFile = new File(filePath);
      return appStore.computeFileHash(singleFile);
    }
    return null;
  }

  /**
   * Only X509 certificates are kept, each with its SHA1 fingerprint; one whose fingerprint fails
   * is logged and skipped, so the list may be empty.
   */
  private List<CertDetails> collectCertificates(ApplicationInfo appInfo, boolean isFile) {
    List<CertDetails> certDetails = new ArrayList<>();
    List<Certificate> certs = packageHelper.getCertificates(appInfo, isFile);
    if (!certs.isEmpty()) {
      for (Certificate cert : certs) {
        try {
          String fingerprint = packageHelper.getFingerprint(cert, "SHA1");
          if (cert instanceof X509Certificate) {
            certDetails.add(new CertDetails(fingerprint, (X509Certificate) cert));
          }
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
          Logger.info(LogCategory.APP_LIST, "could not obtain certificate fingerprint for app: "
                  + appInfo.packageName, e);
        }
      }
    }
    return certDetails;
  }

  private void deleteFromAppList(String appId, String pkg) {
    storage.deleteByAppId(appId);
    onAppRemoved(appId);
    Logger.debug(LogCategory.APP_LIST,
            String.format("deleting from applist: [%s] : [%s]", pkg, appId));
  }

  /**
   * Name, version, appId and path come from the row; installer, first-install time, certificates
   * and uid are read live, and size is that of the stored path. Null when the package is gone or a
   * read fails.
   */
  public AppInfo toAppInfo(AppMetadata item) {
    try {
      String pkg = item.packageName;
      ApplicationInfo info = packageHelper.getApplicationInfo(pkg);
      if (info != null) {
        List<CertDetails> certList = collectCertificates(info, /*isFile*/false);
        File file = new File(item.apkPath);

        AppInfo appInfo = new AppInfo(item.name, item.version, item.appId,
                pkg, file, packageHelper.getInstaller(pkg),
                packageHelper.getFirstInstallTime(pkg), file.length(), certList, info.uid);
        onAppConverted(item, appInfo);
        return appInfo;
      }
    } catch (Exception e) {
      Logger.info(LogCategory.APP_LIST, "error converting to AppInfo", e);
    }
    return null;
  }

  /**
   * Stored fields only, so it works for uninstalled packages, which is why diffAppLists uses it.
   */
  public AppInfo recordToAppInfo(AppMetadata rec) {
    return new AppInfo(rec.name, rec.version, rec.appId, rec.packageName,
            new File(rec.apkPath));
  }
}
