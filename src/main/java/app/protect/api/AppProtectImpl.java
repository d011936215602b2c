/*
 * Implements the AppProtect API as a process-wide singleton that create builds and peekInstance
 * returns. The constructor builds the dependency graph, has it inject the package-visible fields,
 * installs the log dispatcher, loads keys, and stores the API key and a device UUID in
 * preferences. initialize subscribes to the event bus. On first run it starts a policy download
 * and finishes later in onPoliciesUpdated or onEvent through the stored callback; on later runs it
 * checks for an upgrade and marks itself initialized at once. Detection modes persist in
 * preferences and reach the scanners only after initialization, and the stored detection types
 * decide which threats getRisks drops.
 */
package app.protect.api;

import androidx.work.WorkManager;

import android.content.Context;
import android.text.TextUtils;

import app.component.AppComponent;
import app.component.DelegatingComponent;
import app.component.WorkerComponent;
import app.core2.DeviceInfo;
import app.di.AppModule;
import app.di.CoreComponentHolder;
import app.di3.AppComponents;
import app.di3.ServiceComponent;
import app.event.EventListener;
import app.event.EventSource;
import app.list.AppListCollector;
import app.log.LogCategory;
import app.log.Logger;
import app.mitm.detection.MitmDetectorBase;
import app.network.RootStatus;
import app.protect.AppRisk;
import app.rootdetection.RootChecker;
import app.scan.AppListJobScheduler;
import clipboard.ClipboardProtector;
import collect.BasicThreatModel;
import collect.PropertyInfo;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.odd.OddService;
import com.gallarix.odd.PolicyDownloadScheduler;
import com.gallarix.storage.DetectionPreferences;
import config.ConfigStore;
import connectivity.ConnectivityRegistration;
import detection.DetectionTypes;
import cache.CacheManager;
import foreground.ForegroundManager;
import logging.LogAdapter;
import migration.MigrationRunner;
import properties.PropertyReporter;
import risk.ThreatCategory;
import callbacks.AuthCallback;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import callbacks.ScanCallback;
import app.protect.callbacks.LogListener;
import threat.ThreatManager;
import util.collection.CollectionUtils;
import logging.LogDispatcher;
import queue.EventQueue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.inject.Provider;

public final class AppProtectImpl implements AppProtect, EventListener {
    /**
     * Volatile so peekInstance on any thread sees the instance create assigned; every create call
     * replaces it.
     */
    private static volatile AppProtectImpl instance;
    /**
     * Tag handed to appScanner.scheduleOneTimeJob when Wi-Fi connects.
     */
    private static final String scanJobTag = "a";

    private final Context appContext;
    /**
     * Set only on the first-run path of initialize; fireAuthorizationCallback invokes it at most
     * once and then clears it.
     */
    private volatile AuthCallback initCallback;
    /**
     * Flipped to true at the end of markInitialized; the detection setters, foreground tasks and
     * registerListeners all check it.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    DeviceInfo deviceInfo;
    /**
     * Built in the constructor on top of the service component; getComponent exposes it.
     */
    private final WorkerComponent component;
    DetectionPreferences preferences;

    /**
     * These package-visible fields are filled through AppProtectInjector during component.inject
     * and are read only after that call in the constructor.
     */
    PolicyDownloadScheduler configManager;
    DailyTasksScheduler dailyTaskManager;
    RootChecker rootingManager;
    RootChecker notifier;
    DataStore dataStore;
    OddKeyProvider deviceInitializer;
    OddService receiverManager;
    Provider<WorkManager> jobScheduler;
    ClipboardProtector setupManager;
    LogAdapter eventReporter;
    ScanScheduler scanScheduler;
    ConnectivityRegistration scanJobManager;
    MitmDetectorBase backgroundScanner;
    CacheManager cacheManager;
    MigrationRunner observer;
    AppListCollector migrationManager;
    AppListJobScheduler appScanner;
    ThreatManager threatManager;
    PropertyReporter deviceSettingsManager;
    ForegroundManager foregroundManager;
    EventSource eventBus;
    EventQueue eventQueue;
    AppProtectBroadcastDispatcher authorizationHandler;

    private AppProtectImpl(Context ctx, String apiKey) {
        appContext = ctx.getApplicationContext();
        // A null or empty key throws before any component is built, so nothing is injected or
        // stored.
        if (TextUtils.isEmpty(apiKey)) {
            throw new IllegalArgumentException("apiKey is empty");
        }

        // The service component is published through CoreComponentHolder before the worker
        // component is built from it.
        ServiceComponent serviceComponent = AppComponents.builder().delegatingComponent(new DelegatingComponent(this)).appModule(new AppModule(appContext)).build();
        CoreComponentHolder.setCoreComponent(serviceComponent);
        component = AppComponent.builder().serviceComponent(serviceComponent).build();
        // Injection must come before every later step, since initDispatcher, the log line,
        // loadAllKeys and the preference writes all use injected fields.
        component.inject(AppProtectImpl.this);

        initDispatcher();

        Logger.debug(LogCategory.SDK, "init starts: " + deviceInfo.getUserAgent());
        deviceInitializer.loadAllKeys();
        preferences.writeString(DetectionPreferences.PreferenceKey.API_KEY, apiKey);
        // Keeps a UUID stored by an earlier launch and writes a new one only when none exists.
        ensureDeviceUuid();
    }

    /**
     * Reports the authorization outcome to the pending initCallback once, then broadcasts it.
     * Success always broadcasts. Failure with a null errorMessage does nothing at all. Because
     * initCallback is cleared after use, a later outcome reaches only the broadcast.
     */
    private void fireAuthorizationCallback(boolean res, String errorMessage) {

        Logger.debug(LogCategory.SDK, "fireAuthorizationCallback: " + res);

        if (res) {
            if (initCallback != null) {
                initCallback.onResult(true, null);
                initCallback = null;
            }
            authorizationHandler.broadcastAuthorizationSuccess();
        } else {
            if (errorMessage != null) {
                if (initCallback != null) {
                    initCallback.onResult(false, errorMessage);
                    initCallback = null;
                }
                authorizationHandler.broadcastAuthorizationFailure(errorMessage);
            }
        }
    }

    /**
     * Cancels WorkManager work tag by tag, asking the provider for the WorkManager again for each
     * tag.
     */
    private void cancelJobs(String ... tags) {
        for (String tag : tags) {
            jobScheduler.get().cancelAllWorkByTag(tag);
        }
    }

    /**
     * Matches APPLICATION threats while the flag is false; filterRisks passes the value of
     * isAppsEnabled.
     */
    private boolean shouldClearApplications(boolean applicationsDataCleared, ThreatCategory category) {
        return !applicationsDataCleared && category.equals(ThreatCategory.APPLICATION);
    }

    /**
     * Matches PROPERTY threats whose key is neither a MITM key nor a rooted key, when the flag is
     * false; filterRisks passes isDeviceSettingsEnabled here. The cast throws ClassCastException
     * for a PROPERTY threat that is not a PropertyInfo.
     */
    private boolean shouldClearProperty(boolean deviceSettingsDataCleared, BasicThreatModel threat, ThreatCategory category) {
        return !deviceSettingsDataCleared &&
                category.equals(ThreatCategory.PROPERTY) &&
                !deviceInfo.isMitmThreat(((PropertyInfo)threat).getKey()) &&
                !deviceInfo.isRooted(((PropertyInfo)threat).getKey());
    }

    /**
     * Returns the active threats minus those whose detection type is disabled in the stored
     * DetectionTypes. When all four types are enabled, the input list itself is returned. Removed
     * threats are also deleted from the threat manager on a new thread. Example: with apps
     * disabled and the rest enabled, an APPLICATION threat goes to threatsToRemove and a PROPERTY
     * threat stays in filtered.
     */
    private ArrayList<BasicThreatModel> filterRisks(ArrayList<BasicThreatModel> active) {
        ArrayList<BasicThreatModel> filtered = new ArrayList<>();
        ArrayList<BasicThreatModel> threatsToRemove = new ArrayList<>();
        DetectionTypes data = preferences.readDetectionTypes();
        // Each flag is true when its getter reports the type enabled. isNetworkEnabled feeds the
        // MITM-key check, and isDeviceSettingsEnabled feeds the check for other property keys.
        final boolean applicationsDataCleared = data.isAppsEnabled();
        final boolean deviceSettingsDataCleared = data.isNetworkEnabled();
        final boolean networkDataCleared = data.isDeviceSettingsEnabled();
        final boolean rootingDataCleared = data.isRootEnabled();
        if (applicationsDataCleared && deviceSettingsDataCleared && networkDataCleared && rootingDataCleared) {
            return active;
        }
        for (BasicThreatModel threat : active) {
            ThreatCategory category = threat.getThreatType();

            // Computed ahead of the combined test, so a rooted-key threat reports
            // RootStatus.Normal even when an earlier check in the condition already matched.
            boolean roottedDevice = shouldRetainProperty(rootingDataCleared, threat, category);
            if (shouldClearApplications(applicationsDataCleared, category) ||
                    shouldSkipProperty(deviceSettingsDataCleared, threat, category) ||
                    roottedDevice ||
                    shouldClearProperty(networkDataCleared, threat, category) ) {
                threatsToRemove.add(threat);
                if (roottedDevice) {
                    notifier.report(RootStatus.Normal);
                }
            } else {
                filtered.add(threat);
            }
        }
        if (CollectionUtils.isNotEmpty(threatsToRemove)) {
            // The deletion runs on its own thread so the caller gets the filtered list without
            // waiting on the threat manager.
            new Thread(() -> reportRisks(threatsToRemove)).start();
        }
        return filtered;
    }

    /**
     * Both branches end in configManager.runPolicyWorkerNow. On the main thread the call is moved
     * to a new thread; on any other thread it runs in place.
     */
    private void startFirstRun() {
        if (deviceInfo.isMainThread()) {
            new Thread(() -> startFirstScan()).start();
        } else {
            configManager.runPolicyWorkerNow();
        }
    }

    /**
     * Runs when the first policy arrives. Writing FIRST_RUN false and the current SDK version
     * means the next initialize takes the non-first-run path and checkSdkUpgrade sees no change.
     */
    private void onFirstDeviceConfiguration(Set<String> enabledFeatures) {
        Logger.debug(LogCategory.SDK, "got device configuration for the first time");
        markInitialized();
        refreshConfig(enabledFeatures);
        preferences.writeBoolean(ConfigStore.BooleanKey.FIRST_RUN, false);
        preferences.writeString(DetectionPreferences.PreferenceKey.LIBRARY_VERSION, deviceInfo.getSdkVersion());
    }

    /**
     * Starts or stops the device-settings and root monitors from the mode and the enabled types. A
     * disabled type stops its monitor and purges its stored threats once; the matching
     * *_DATA_CLEARED flag records that purge and is reset to false when the type is enabled again.
     * BACKGROUND_OFF stops both monitors, and any other mode starts only the enabled ones.
     */
    private void applyDeviceDetectionSettings(BackgroundMode deviceSettingsDetectionSetting, DetectionTypes data, Set<String> enabledFeatures) {
        final boolean networkDataCleared = data.isDeviceSettingsEnabled();
        final boolean rootingDataCleared = data.isRootEnabled();

        if (networkDataCleared) {
            preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_DEVICE_SETTINGS_DATA_CLEARED, false);
        } else {
            deviceSettingsManager.stop();
            if (!preferences.readBoolean(DetectionPreferences.FlagKey.MALICIOUS_DEVICE_SETTINGS_DATA_CLEARED)) {
                threatManager.removeAllPropertyThreats();
                preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_DEVICE_SETTINGS_DATA_CLEARED, true);
            }
        }

        if (rootingDataCleared) {
            preferences.writeBoolean(DetectionPreferences.FlagKey.ROOTING_DATA_CLEARED, false);
        } else {
            rootingManager.stop();
            if (!preferences.readBoolean(DetectionPreferences.FlagKey.ROOTING_DATA_CLEARED)) {
                threatManager.clearPropertyThreatEntries();
                // Root data is being purged, so the reported root status goes back to Normal along
                // with the entries.
                notifier.report(RootStatus.Normal);
                preferences.writeBoolean(DetectionPreferences.FlagKey.ROOTING_DATA_CLEARED, true);
            }
        }

        if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_OFF) {
            deviceSettingsManager.stop();
            rootingManager.stop();
        } else {
            if (networkDataCleared) {
                deviceSettingsManager.start(enabledFeatures);
            }
            if (rootingDataCleared) {
                rootingManager.start(enabledFeatures);
            }
        }
    }

    /**
     * Matches PROPERTY threats with a MITM key when the flag is false; filterRisks passes
     * isNetworkEnabled here.
     */
    private boolean shouldSkipProperty(boolean deviceSettingsDataCleared, BasicThreatModel active, ThreatCategory category) {
        return !deviceSettingsDataCleared &&
                category.equals(ThreatCategory.PROPERTY) &&
                deviceInfo.isMitmThreat(((PropertyInfo)active).getKey());
    }

    private void ensureDeviceUuid() {
        // TextUtils.isEmpty treats a null read as empty, so a missing value also gets a UUID.
        if (TextUtils.isEmpty(preferences.readString(DetectionPreferences.PreferenceKey.DEVICE_UUID))) {
            Logger.debug(LogCategory.SDK, "generating new device UUID");
            preferences.writeString(DetectionPreferences.PreferenceKey.DEVICE_UUID, UUID.randomUUID().toString());
        }
    }

    /**
     * Handles network detection. BACKGROUND_OFF or a disabled network type stops the connectivity
     * registration. A disabled type also removes custom property threats once, tracked by
     * MALICIOUS_NETWORK_DATA_CLEARED. Otherwise SCHEDULED stops event listening and reconfigures
     * the background scanner, EVENTS only listens, ALL does both, and NO_SCANS only stops.
     * Example: EVENTS with network enabled resets the flag to false and calls
     * scanJobManager.start.
     */
    private void applyNetworkDetectionSettings(BackgroundMode networkDetectionSetting, DetectionTypes data, Set<String> enabledFeatures) {
        final boolean networkDataCleared = data.isNetworkEnabled();
        if(networkDataCleared) {
            preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_NETWORK_DATA_CLEARED, false);
        }
        if (networkDetectionSetting == BackgroundMode.BACKGROUND_OFF || !networkDataCleared) {
            scanJobManager.stop();
            if (!networkDataCleared) {
                if (!preferences.readBoolean(DetectionPreferences.FlagKey.MALICIOUS_NETWORK_DATA_CLEARED)) {
                    threatManager.removeCustomPropertyThreats();
                    preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_NETWORK_DATA_CLEARED, true);
                }
            }
        } else {
            if (networkDetectionSetting == BackgroundMode.BACKGROUND_SCHEDULED) {
                scanJobManager.stop();
                backgroundScanner.invalidate(BackgroundMode.BACKGROUND_SCHEDULED.name(), enabledFeatures);
            } else if (networkDetectionSetting == BackgroundMode.BACKGROUND_EVENTS) {
                scanJobManager.start();
            } else if (networkDetectionSetting == BackgroundMode.BACKGROUND_ALL) {
                scanJobManager.start();
                backgroundScanner.invalidate(BackgroundMode.BACKGROUND_ALL.name(), enabledFeatures);
            } else if (networkDetectionSetting == BackgroundMode.BACKGROUND_NO_SCANS) {
                scanJobManager.stop();
            }
        }
    }

    /**
     * Matches PROPERTY threats with a rooted key when root detection is disabled; a match makes
     * filterRisks remove the threat and report RootStatus.Normal.
     */
    private boolean shouldRetainProperty(boolean rootingDataCleared, BasicThreatModel active, ThreatCategory category) {
        return !rootingDataCleared && category.equals(ThreatCategory.PROPERTY) && deviceInfo.isRooted(((PropertyInfo)active).getKey());
    }

    /**
     * Returns null until create has run; AppProtect.getInstance turns that null into an exception.
     */
    public static AppProtectImpl peekInstance() {
        return instance;
    }

    @SuppressWarnings("unused")
    public WorkerComponent getComponent() {
        return component;
    }

    /**
     * Subscribes this instance so onEvent receives configuration, removal, Wi-Fi and authorization
     * events. It is skipped when already initialized.
     */
    private void registerListeners() {
        if (!isInitialized()) {
            eventBus.addListener(this);
            Logger.debug(LogCategory.SDK, "added listeners");
        }
    }

    private boolean isFirstRun() {
        // Stays true until onFirstDeviceConfiguration writes false.
        return preferences.readBoolean(ConfigStore.BooleanKey.FIRST_RUN);
    }

    private boolean isInitialized() {
        return initialized.get();
    }

    private void startFirstScan() {
        configManager.runPolicyWorkerNow();
    }

    /**
     * Clears before loading so the cache is rebuilt from scratch; checkSdkUpgrade runs this on its
     * own thread.
     */
    private void refreshCache() {
        cacheManager.clear();
        cacheManager.load();
    }

    private void onWifiConnected() {
        DetectionTypes data = preferences.readDetectionTypes();
        // A one-time app list job is scheduled only when the apps mode is not BACKGROUND_OFF and
        // app detection is enabled.
        if (getAppsDetectionSettings() != BackgroundMode.BACKGROUND_OFF && data.isAppsEnabled()) {
            appScanner.scheduleOneTimeJob(scanJobTag);
        }
    }

    /**
     * Stops all monitoring, purges property, custom property and root data, resets the root
     * status, and sets the device-settings, network and rooting cleared flags. The initialized
     * flag is left as it is. Any exception is logged and swallowed, which skips the steps after
     * the failing call.
     */
    private void onDeviceRemoved() {
        Logger.warn(LogCategory.SDK, "Device was removed and is no longer registered.");
        try {
            stopServices();
            threatManager.removeAllPropertyThreats();
            preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_DEVICE_SETTINGS_DATA_CLEARED, true);
            threatManager.clearPropertyThreatEntries();
            preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_NETWORK_DATA_CLEARED, true);
            notifier.report(RootStatus.Normal);
            preferences.writeBoolean(DetectionPreferences.FlagKey.ROOTING_DATA_CLEARED, true);
            threatManager.removeCustomPropertyThreats();
        } catch (Exception ex) {
            Logger.info(LogCategory.SDK, "Failed to stop all services", ex);
        }
    }

    /**
     * Starts background detection, applies clipboard and screenshot protection from stored config,
     * and registers lifecycle callbacks plus the app and network receivers the current modes
     * allow. Only then does it set initialized, so an exception in any step leaves the flag false.
     */
    private void markInitialized() {
        receiverManager.startDetectionInBackground();
        setupManager.setProtectionEnabled(preferences.readBoolean(ConfigStore.BooleanKey.CLIPBOARD_PROTECTION_ENABLED),
                preferences.readBoolean(ConfigStore.BooleanKey.SCREENSHOT_PROTECTION_ENABLED));
        setupManager.registerLifecycleCallbacks();
        registerAppReceiver();
        registerNetworkListener();
        initialized.set(true);
        Logger.debug(LogCategory.SDK, "setting initialized");
    }

    private void registerAppReceiver() {
        BackgroundMode deviceSettingsDetectionSetting = getAppsDetectionSettings();
        // App receivers are registered only for BACKGROUND_ALL or BACKGROUND_EVENTS; other modes
        // just log.
        if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_ALL || deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_EVENTS) {
            appScanner.registerAppReceivers();
        } else {
            Logger.debug(LogCategory.SDK, "We will not registered app receiver since it is configured as :" + deviceSettingsDetectionSetting);
        }
    }

    private void registerNetworkListener() {
        // Reads the network mode from preferences and applies the same ALL or EVENTS rule as the
        // app receivers.
        BackgroundMode deviceSettingsDetectionSetting = preferences.getDetectionSetting(DetectionPreferences.IntKey.NETWORK_DETECTION_SETTINGS);
        if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_ALL || deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_EVENTS) {
            scanJobManager.start();
        } else {
            Logger.debug(LogCategory.SDK, "We will not network changes since it is configured as :" + deviceSettingsDetectionSetting);
        }
    }

    private void runJobMigrations() {
        // Passes runMigrations to the migration runner as the callback that receives an int
        // version.
        observer.migrate(this::runMigrations);
    }

    private void ensureBackgroundScan() {
        startForegroundTasks(isInitialized());
    }

    /**
     * Unregisters from the event bus and stops every monitor and app job. The null check covers an
     * eventBus that was never injected. An exception from any step ends the sequence and is only
     * logged.
     */
    private void stopServices() {
        try {
            if (eventBus != null) {
                eventBus.removeListener(this);
            }
            scanJobManager.stop();
            appScanner.unregisterAppReceivers();
            appScanner.cancelAppListJob();
            deviceSettingsManager.stop();
            rootingManager.stop();
        } catch (Exception ex) {
            Logger.info(LogCategory.SDK, "Failed to stop all services", ex);
        }
    }

    /**
     * A stored version that differs from the current one, including a missing stored value, counts
     * as an upgrade. The method then fixes corrupted data if needed, stores the new version,
     * queues a policy download and rebuilds the cache on a named thread. It returns true so
     * initialize runs the job migrations.
     */
    private boolean checkSdkUpgrade() {
        String oldVersion = preferences.readString(DetectionPreferences.PreferenceKey.LIBRARY_VERSION);
        String newVersion = deviceInfo.getSdkVersion();
        if (!newVersion.equals(oldVersion)) {
            Logger.debug(LogCategory.SDK, String.format("SDK was upgraded from %s to %s", oldVersion, newVersion));
            fixCorruptionData(oldVersion);
            preferences.writeString(DetectionPreferences.PreferenceKey.LIBRARY_VERSION, newVersion);
            configManager.enqueueOneTimePolicyDownloadDefault();
            Thread refreshThread = new Thread(this::refreshCache);
            refreshThread.setName("SBM:worker-tf migration");
            refreshThread.start();
            return true;
        }
        return false;
    }

    /**
     * Builds a new instance and publishes it for peekInstance. If the constructor throws, for
     * example on an empty token, the field keeps any earlier instance.
     */
    @SuppressWarnings("WeakerAccess")
    public static AppProtectImpl create(Context ctx, String authToken) {
        instance = new AppProtectImpl(ctx, authToken);
        return instance;
    }

    private void initDispatcher() {
        // Routes log output through the injected LogAdapter; registerStatusListener later sets
        // that adapter's sink.
        LogDispatcher.install(eventReporter);
    }

    /**
     * The thresholds are cumulative, so a lower old version runs every later block too. Example:
     * oldVersion 1 skips the first block, cancels the second set of tags, and deletes both the
     * full scan files and the scan list files.
     */
    private void runMigrations(int oldVersion) {
        if (oldVersion < 1) {
            // jobs scheduled by versions before 1 are cancelled
            cancelJobs("CONNECTIVITY_JOB",
                    "CONNECTIVITY_CHANGE_JOB",
                    "DEVICE_PROPERTIES_JOB",
                    "ROOT_DETECTION_JOB",
                    "POLICY_DOWNLOAD_JOB",
                    "FAST_ANALYSIS_JOB",
                    "APP_LIST_PROCESSOR_JOB",
                    "EVENT_MSG_QUEUE_JOB",
                    "ODD_DOWNLOAD_JOB",
                    "DEVICE_MSG_QUEUE_JOB",
                    "RETRY_MSG_QUEUE_JOB");
        }

        if (oldVersion < 2) {
            cancelJobs("DEVICE_CONFIGURATION_JOB",
                    "DATA_CLEAR_JOB",
                    "SDK_KEEP_ALIVE_JOB",
                    "LOAD_DEX_JOB",
                    "SCHEDULE_JOB_JOB");
        }

        if (oldVersion < 8) {
            migrationManager.deleteFullScanFiles();
        }

        if (oldVersion < 9) {
            migrationManager.deleteScanListFiles();
        }
    }

    private void fixCorruptionData(String lastVersion) {
        int versionCode = deviceInfo.parseVersionCode(lastVersion);
        // The corrupted key is cleared only when the previous version parses (the result is not
        // -1) and falls below the threshold code. An unparseable or newer version leaves
        // preferences untouched.
        if (versionCode != -1 && versionCode < 300603574) {
            Logger.debug(LogCategory.SDK, "Start fix corruption detection data (sdk version is in the bug version range)");
            preferences.clearCorruptedKey();
        }
    }

    private void reportRisks(ArrayList<BasicThreatModel> active) {
        // Runs on the thread that filterRisks starts.
        threatManager.removeThreats(active);
    }

    /**
     * Both schedulers receive the feature set delivered with the latest policy.
     */
    private void refreshConfig(Set<String> enabledFeatures) {
        configManager.schedulePeriodicPolicyDownload(enabledFeatures);
        dailyTaskManager.scheduleDailyTasks(enabledFeatures);
    }

    /**
     * BACKGROUND_OFF or disabled apps detection unregisters the receivers and cancels the list
     * job. Disabled detection also removes APPLICATION threats once, tracked by
     * MALICIOUS_APPS_DATA_CLEARED. Otherwise SCHEDULED uses only the periodic job, EVENTS only the
     * receivers, and ALL both; NO_SCANS changes nothing here.
     */
    private void applyAppsDetectionSettings(BackgroundMode deviceSettingsDetectionSetting, DetectionTypes data, Set<String> enabledFeatures) {
        final boolean applicationsDataCleared = data.isAppsEnabled();
        if(applicationsDataCleared) {
            preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_APPS_DATA_CLEARED, false);
        }

        if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_OFF || !applicationsDataCleared) {
            appScanner.unregisterAppReceivers();
            appScanner.cancelAppListJob();
            if (!applicationsDataCleared) {
                if (!preferences.readBoolean(DetectionPreferences.FlagKey.MALICIOUS_APPS_DATA_CLEARED)) {
                    threatManager.removeThreatsOfType(ThreatCategory.APPLICATION);
                    preferences.writeBoolean(DetectionPreferences.FlagKey.MALICIOUS_APPS_DATA_CLEARED, true);
                }
            }
        } else {
            if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_SCHEDULED) {
                appScanner.unregisterAppReceivers();
                appScanner.schedulePeriodicJob(enabledFeatures);
            } else if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_EVENTS) {
                appScanner.registerAppReceivers();
                appScanner.cancelAppListJob();
            } else if (deviceSettingsDetectionSetting == BackgroundMode.BACKGROUND_ALL) {
                appScanner.registerAppReceivers();
                appScanner.schedulePeriodicJob(enabledFeatures);
            }
        }
    }

    private void startForegroundTasks(boolean isInitialized) {
        if (isInitialized) {
            foregroundManager.start();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public BackgroundMode getDeviceDetectionSettings() {
        return preferences.getDetectionSetting(DetectionPreferences.IntKey.DEVICE_DETECTION_SETTINGS);
    }

    /**
     * The stored FIRST_RUN flag takes precedence over the isFirstRun argument. While the stored
     * first run is pending, the policy completes initialization and reports success. Otherwise a
     * true argument only reschedules the periodic work.
     */
    @Override
    public void onPoliciesUpdated(boolean isFirstRun, Set<String> enabledFeatures) {
        Logger.debug(LogCategory.SDK, "onDeviceConfigurationReceived");
        if (isFirstRun()) {
            //first run
            onFirstDeviceConfiguration(enabledFeatures);
            // Comes after onFirstDeviceConfiguration, so success is reported only once
            // initialization has finished.
            fireAuthorizationCallback(true, null);
        } else if (isFirstRun) {
            refreshConfig(enabledFeatures);
        }
    }

    @Override
    public boolean isFirstScanCompleted() {
        return preferences.readBoolean(ConfigStore.BooleanKey.FIRST_SCAN_COMPLETED);
    }

    /**
     * If already initialized, it reports success at once. On first run the callback is stored and
     * completed later by onPoliciesUpdated or a failure event, so this returns with no result yet.
     * On later runs it migrates after an upgrade, initializes synchronously and reports success.
     * Any exception becomes a failure result carrying the exception text, and a null callback is
     * allowed throughout.
     */
    @Override
    public void initialize(AuthCallback resultListener) {
        if (isInitialized()) {
            Logger.debug(LogCategory.SDK, "App protect is already initialized");
            if (resultListener != null) {
                resultListener.onResult(true, null);
            }
            return;
        }

        Logger.debug(LogCategory.SDK, "initialize starts");
        try {
            registerListeners();
            if (isFirstRun()) {
                Logger.debug(LogCategory.SDK, "on first run");
                // Stored before the policy download starts, so a fast response still finds the
                // callback.
                initCallback = resultListener;
                startFirstRun();
                return;
            }
            Logger.debug(LogCategory.SDK, "SBM was started and registered");
            if (checkSdkUpgrade()) {
                Logger.debug(LogCategory.SDK, "upgradeFlow");
                runJobMigrations();
            }
            markInitialized();
            if (resultListener != null) {
                resultListener.onResult(true, null);
            }
        } catch (Exception e) {
            String error = "Failed to initialize App Protect, " + e;
            Logger.info(LogCategory.SDK, error);
            if (resultListener != null) {
                resultListener.onResult(false, error);
            }
        }
    }

    /**
     * Only threats that survive filterRisks and carry policy mitigation details are exposed, each
     * wrapped in an AppRisk. The call also starts foreground tasks when initialized, and it may
     * delete filtered-out threats in the background.
     */
    @Override
    public List<AppRisk> getRisks() {
        ensureBackgroundScan();
        List<AppRisk> exposedModel = new ArrayList<>();
        for (BasicThreatModel active : filterRisks(threatManager.getActiveThreats(true))) {
            if (active.getPolicyMitigationDetails() != null) {
                exposedModel.add(new AppRisk(active));
            }
        }
        Logger.debug(LogCategory.SDK, "Get risks: " + exposedModel);
        return exposedModel;
    }

    @Override
    public void setDeviceDetectionSettings(BackgroundMode code) {
        Logger.debug(LogCategory.SDK, "setDeviceDetectionSettings: " + code);
        // The mode is stored regardless, but the monitors change only once initialized, with an
        // empty feature set.
        preferences.setDetectionSetting(DetectionPreferences.IntKey.DEVICE_DETECTION_SETTINGS, code);
        if (isInitialized()) {
            applyDeviceDetectionSettings(code, preferences.readDetectionTypes(), new HashSet<>());
        } else {
            Logger.warn(LogCategory.SDK, "SBMClient is not ready yet. Please call initialize method");
        }
    }

    @Override
    public void setAppsDetectionSettings(BackgroundMode deviceSettingsDetectionSetting) {
        Logger.debug(LogCategory.SDK, "setAppsDetectionSettings: " + deviceSettingsDetectionSetting);
        // The mode is stored even before initialization; markInitialized later reads it back
        // through registerAppReceiver.
        preferences.setDetectionSetting(DetectionPreferences.IntKey.APPS_DETECTION_SETTINGS, deviceSettingsDetectionSetting);
        if (isInitialized()) {
            applyAppsDetectionSettings(deviceSettingsDetectionSetting, preferences.readDetectionTypes(), new HashSet<>());
        } else {
            Logger.warn(LogCategory.SDK, "SBMClient is not ready yet. Please call initialize method");
        }
    }

    @Override
    public void registerStatusListener(LogListener onOperationHandler) {
        // Replaces the sink on the log adapter that initDispatcher installed.
        eventReporter.setSink(onOperationHandler);
    }

    @Override
    public void scheduleScan(ScanCallback callback, int timeout, TimeUnit unit, ScanType... types) {
        // Passes the current initialized state along with the scan request.
        scanScheduler.schedule(callback, timeout, unit, isInitialized(), types);
        startForegroundTasks(isInitialized());
    }

    @Override
    public void setNetworksDetectionSettings(BackgroundMode networkDetectionSetting) {
        Logger.debug(LogCategory.SDK, "setNetworksDetectionSettings: " + networkDetectionSetting);
        // The mode is stored before initialization too; registerNetworkListener reads it in
        // markInitialized.
        preferences.setDetectionSetting(DetectionPreferences.IntKey.NETWORK_DETECTION_SETTINGS, networkDetectionSetting);
        if (isInitialized()) {
            applyNetworkDetectionSettings(networkDetectionSetting, preferences.readDetectionTypes(), new HashSet<>());
        } else {
            Logger.warn(LogCategory.SDK, "SBMClient is not ready yet. Please call initialize method");
        }
    }

    @Override
    public void onEvent(EventSource.EventType event) {
        Logger.debug(LogCategory.SDK, "Got event: " + event);
        // Event types without a case here are ignored.
        switch (event) {
            case DEVICE_CONFIGURATION_FAILED:
                // A configuration failure is reported only during first run, and app receivers are
                // unregistered before the callback fires.
                if (isFirstRun()) {
                    appScanner.unregisterAppReceivers();
                    fireAuthorizationCallback(false, "Failed to get device configuration");
                }
                break;
            case DEVICE_REMOVED:
                onDeviceRemoved();
                break;
            case CONNECTED_TO_WIFI:
                onWifiConnected();
                break;
            case AUTHORIZATION_FAILED:
                // Takes the failure path with this message whether or not the first run is
                // pending.
                fireAuthorizationCallback(false, "Invalid API key");
                break;
        }
    }

    @Override
    public BackgroundMode getAppsDetectionSettings() {
        return preferences.getDetectionSetting(DetectionPreferences.IntKey.APPS_DETECTION_SETTINGS);
    }

    @Override
    public String getLibraryVersion() {
        return deviceInfo.getSdkVersion();
    }
}
