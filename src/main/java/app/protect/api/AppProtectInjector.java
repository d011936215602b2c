/*
 * Static setters, one per dependency field of AppProtectImpl, that assign the package-visible
 * fields directly; being in the same package is what gives them that access. Nothing checks the
 * values, so a null passed here stays in the field until AppProtectImpl uses it. The constructor
 * of AppProtectImpl reads several of these fields right after component.inject, so they must all
 * be assigned during that call.
 */
package app.protect.api;

import androidx.work.WorkManager;

import app.core2.DeviceInfo;
import app.event.EventSource;
import app.list.AppListCollector;
import app.mitm.detection.MitmDetectorBase;
import app.rootdetection.RootChecker;
import app.scan.AppListJobScheduler;
import clipboard.ClipboardProtector;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.odd.OddService;
import com.gallarix.odd.PolicyDownloadScheduler;
import com.gallarix.storage.DetectionPreferences;
import connectivity.ConnectivityRegistration;
import cache.CacheManager;
import foreground.ForegroundManager;
import logging.LogAdapter;
import migration.MigrationRunner;
import properties.PropertyReporter;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import threat.ThreatManager;
import queue.EventQueue;
import javax.inject.Provider;

public final class AppProtectInjector {

    public static void setScanJobManager(final AppProtectImpl appProtect, final ConnectivityRegistration value) {
        appProtect.scanJobManager = value;
    }

    public static void setSetupManager(final AppProtectImpl appProtect, final ClipboardProtector value) {
        appProtect.setupManager = value;
    }

    public static void setReceiverManager(final AppProtectImpl appProtect, final OddService value) {
        appProtect.receiverManager = value;
    }

    public static void setDeviceInitializer(final AppProtectImpl appProtect, final OddKeyProvider value) {
        appProtect.deviceInitializer = value;
    }

    public static void setConfigManager(final AppProtectImpl appProtect, final PolicyDownloadScheduler value) {
        appProtect.configManager = value;
    }

    public static void setDailyTaskManager(final AppProtectImpl appProtect, final DailyTasksScheduler value) {
        appProtect.dailyTaskManager = value;
    }

    public static void setPreferences(final AppProtectImpl appProtect, final DetectionPreferences value) {
        appProtect.preferences = value;
    }

    public static void setMigrationManager(final AppProtectImpl appProtect, final AppListCollector value) {
        appProtect.migrationManager = value;
    }

    public static void setCacheManager(final AppProtectImpl appProtect, final CacheManager value) {
        appProtect.cacheManager = value;
    }

    public static void setAppScanner(final AppProtectImpl appProtect, final AppListJobScheduler value) {
        appProtect.appScanner = value;
    }

    /**
     * eventBus is the only field that stopServices checks for null before use.
     */
    public static void setEventBus(final AppProtectImpl appProtect, final EventSource value) {
        appProtect.eventBus = value;
    }

    public static void setObserver(final AppProtectImpl appProtect, final MigrationRunner value) {
        appProtect.observer = value;
    }

    /**
     * A Provider, so cancelJobs gets the WorkManager through get at each use rather than holding
     * it.
     */
    public static void setJobScheduler(final AppProtectImpl appProtect, final Provider<WorkManager> value) {
        appProtect.jobScheduler = value;
    }

    /**
     * The parameter is Object and is cast, so a value that is not a ScanScheduler throws
     * ClassCastException here, at assignment time.
     */
    public static void setScanScheduler(final AppProtectImpl appProtect, final Object value) {
        appProtect.scanScheduler = (ScanScheduler) value;
    }

    public static void setForegroundManager(final AppProtectImpl appProtect, final ForegroundManager value) {
        appProtect.foregroundManager = value;
    }

    public static void setBackgroundScanner(final AppProtectImpl appProtect, final MitmDetectorBase value) {
        appProtect.backgroundScanner = value;
    }

    /**
     * rootingManager and notifier share the RootChecker type. AppProtectImpl uses rootingManager
     * for start and stop and notifier for status reports, so swapping the two changes its
     * behavior.
     */
    public static void setRootingManager(final AppProtectImpl appProtect, final RootChecker value) {
        appProtect.rootingManager = value;
    }

    public static void setDeviceSettingsManager(final AppProtectImpl appProtect, final PropertyReporter value) {
        appProtect.deviceSettingsManager = value;
    }
    public static void setThreatManager(final AppProtectImpl appProtect, final ThreatManager value) {
        appProtect.threatManager = value;
    }

    public static void setDeviceInfo(final AppProtectImpl appProtect, final DeviceInfo value) {
        appProtect.deviceInfo = value;
    }

    public static void setAuthorizationHandler(final AppProtectImpl appProtect, final AppProtectBroadcastDispatcher value) {
        appProtect.authorizationHandler = value;
    }

    public static void setEventReporter(final AppProtectImpl appProtect, final LogAdapter value) {
        appProtect.eventReporter = value;
    }

    public static void setEventQueue(final AppProtectImpl appProtect, final EventQueue value) {
        appProtect.eventQueue = value;
    }

    /**
     * Same cast-on-assign pattern as setScanScheduler; a value that is not a DataStore fails here.
     */
    public static void setDataStore(final AppProtectImpl appProtect, final Object value) {
        appProtect.dataStore = (DataStore) value;
    }
    
    public static void setNotifier(final AppProtectImpl appProtect, final RootChecker value) {
        appProtect.notifier = value;
    }
}
