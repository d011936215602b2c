package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import appdata.AppMetadataDao;

import androidx.work.WorkManager;

import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.odd.OddService;
import com.gallarix.odd.ThreatFactorSyncer;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import com.gallarix.serialization.JsonHelper;

import connectivity.ConnectivityRegistration;

import app.core2.AesCipher;
import app.core2.ArpHelper;
import app.core2.PackageHelper;

import malware.dao.PolicyMitigationDaoBase;
import malware.dao.ThreatPolicySource;
import malware.dao.ThreatRecordDao;

import app.database2.AppDatabaseHolder;

import detector.DetectorRegistry;

import app.event.EventManager;

import queue.EventQueue;

import httpclient.InsecureHttpClient;
import httpclient.HttpTransport;
import httpclient.RetryingExecutor;
import httpclient.Scanner;

import app.scan.AppListJobScheduler;

import migration.MigrationRunner;

import app.protect.monitor.CategoryMonitor;

import app.network.AppInfoProvider;

import app.receivers.PackageUpdateHolder;
import app.receivers.PackageUpdateListener;

import properties.PropertyReporter;

import app.rootdetection.RootChecker;

import scheduling.WorkScheduler;

import cache.CacheManager;

import threat.ThreatManager;

import worker.WorkerCallback;
import worker.WorkerHolder;

import ixroren.IxroRenRecorder;

/**
 * Gives access to the shared objects of this graph. Every member is a getter with no arguments
 * except createPackageUpdateListener and createWorkerCallback, which build their result from the
 * module or holder the caller passes in.
 */
public interface ServiceComponent {
    EventQueue getEventQueue();

    PropertyReporter getPropertyReporter();

    RetryingExecutor getRetryingExecutor();

    WorkScheduler getEventSink();

    EventManager getEventManager();

    DailyTasksScheduler getDailyTaskManager();

    ConnectivityManager getConnectivityManager();

    WifiManager getWifiManager();

    DetectorRegistry getSecurityCheckHelper();

    WorkManager getClock();

    /**
     * getPreferences and getAuthorizationPreferences both return SharedPreferences. Nothing here says
     * they are the same instance or file, so keep each caller on the one it already uses.
     */
    SharedPreferences getPreferences();

    /**
     * The result depends on the PackageUpdateHolder the caller passes, so no plain getter can
     * supply it.
     */
    PackageUpdateListener createPackageUpdateListener(PackageUpdateHolder holder);

    ConnectivityRegistration getScanJobManager();

    AppInfoProvider getAppInfoProvider();

    AppMetadataDao getAppMetadataDao();

    MigrationRunner getObserver();

    RootChecker getRootChecker();

    CategoryMonitor getCategoryMonitor();

    ThreatRecordDao getThreatRecordDao();

    ThreatFactorSyncer getThreatFactorSyncer();

    AesCipher getAesCipher();

    JsonHelper getJsonHelper();

    CacheManager getMessageBridge();

    OkHttpClient.Builder getScanBuilder();

    Scanner getScanner();

    InsecureHttpClient getInsecureHttpClient();

    PolicyMitigationDaoBase getPolicyMitigationDao();

    IxroRenRecorder getWorkerTracker();

    ThreatManager getThreatManager();

    Interceptor getScanRequest();

    PackageManager getPackageManager();

    ThreatPolicySource getThreatPolicySource();

    AppDatabaseHolder getAppDatabaseHolder();

    SharedPreferences getAuthorizationPreferences();

    Context getContext();

    /**
     * Builds and returns a WorkerCallback from the given WorkerHolder.
     */
    WorkerCallback createWorkerCallback(WorkerHolder workerHolder);

    PackageHelper getPackageHelper();

    OddService getReceiverManager();

    AppListJobScheduler getAppListJobScheduler();

    ArpHelper getArpHelper();

    OddKeyProvider getOddKeyProvider();

    HttpTransport getHttpTransport();
}
