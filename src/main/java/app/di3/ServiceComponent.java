package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import appdata.AppMetadataDao;

import category.CategoryComposables;

import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.odd.OddService;
import com.gallarix.odd.ThreatFactorSyncer;
import com.gallarix.scanconfig.ScanConfig;
import com.gallarix.scanconfig.ScanRequest;
import com.gallarix.serialization.JsonHelper;

import connectivity.ConnectivityRegistration;

import app.core2.AesCipher;
import app.core2.ArpHelper;
import app.core2.PackageHelper;

import malware.dao.PolicyMitigationDaoBase;
import malware.dao.ThreatPolicySource;
import malware.dao.ThreatRecordDao;

import app.database2.AppDatabaseHolder;

import detection.DetectorRegistry;

import app.event.EventManager;

import foreground.ForegroundComponent;

import httpclient.HttpClientHolder;
import httpclient.HttpTransport;
import httpclient.RetryingExecutor;
import httpclient.Scanner;

import app.scan.AppListJobScheduler;

import migration.MigrationRunner;

import app.protect.monitor.CategoryMonitor;

import app.network.AppInfoProvider;

import packageevents.PackageEventModule;
import packageevents.PackageEventSource;

import properties.PropertyReporter;

import app.rootdetection.RootChecker;

import sdk.SdkConfig;

import services.ServiceProvider;

import threat.ThreatManager;

import worker.WorkerCallback;
import worker.WorkerHolder;

import ixroren.IxroRenRecorder;

/**
 * Gives access to the shared objects of this graph. Every member is a getter with no arguments
 * except createPackageEventSource and handleWorkerCallback, which build their result from the
 * module or holder the caller passes in.
 */
public interface ServiceComponent {
    ForegroundComponent getForegroundComponent();

    PropertyReporter getPropertyReporter();

    RetryingExecutor getRetryingExecutor();

    SdkConfig getSdkConfig();

    EventManager getEventManager();

    DailyTasksScheduler getDailyTasks();

    ConnectivityManager getConnectivityManager();

    WifiManager getWifiManager();

    DetectorRegistry getDetectorRegistry();

    CategoryComposables getCategoryComposables();

    /**
     * getPreferences and getSharedPreferences both return SharedPreferences. Nothing here says
     * they are the same instance or file, so keep each caller on the one it already uses.
     */
    SharedPreferences getPreferences();

    /**
     * The result depends on the PackageEventModule the caller passes, so no plain getter can
     * supply it.
     */
    PackageEventSource createPackageEventSource(PackageEventModule module);

    ConnectivityRegistration getConnectivityRegistration();

    AppInfoProvider getAppInfoProvider();

    AppMetadataDao getAppMetadataDao();

    MigrationRunner getMigrationRunner();

    RootChecker getRootChecker();

    CategoryMonitor getCategoryMonitor();

    ThreatRecordDao getThreatRecordDao();

    ThreatFactorSyncer getThreatFactorSyncer();

    AesCipher getAesCipher();

    JsonHelper getJsonHelper();

    ServiceProvider getServiceProvider();

    ScanConfig.ScanBuilder getScanBuilder();

    Scanner getScanner();

    HttpClientHolder getHttpClientHolder();

    PolicyMitigationDaoBase getPolicyMitigationDao();

    IxroRenRecorder getIxroRenRecorder();

    ThreatManager getThreatManager();

    ScanRequest getScanRequest();

    PackageManager getPackageManager();

    ThreatPolicySource getThreatPolicySource();

    AppDatabaseHolder getAppDatabaseHolder();

    SharedPreferences getSharedPreferences();

    Context getContext();

    /**
     * Despite the name, this builds and returns a WorkerCallback from the given WorkerHolder
     * rather than handling one.
     */
    WorkerCallback handleWorkerCallback(WorkerHolder workerHolder);

    PackageHelper getPackageHelper();

    OddService getOddService();

    AppListJobScheduler getAppListJobScheduler();

    ArpHelper getArpHelper();

    OddKeyProvider getOddKeyProvider();

    HttpTransport getHttpTransport();
}
