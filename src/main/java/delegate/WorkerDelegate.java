package delegate;

import app.core2.BaseScanner;
import app.core2.DeviceInfo;
import app.core2.EventRepository2;
import app.core2.SettingsWriter;
import app.event.EventSource;
import app.list.AppListCollector;
import app.list.BulkDetectorListener;
import app.mitm.detection.ArpDetectionListener;
import app.mitm.detection.MitmDetectorBase;
import app.network.BaseNetworkChecker;
import app.network.EventLogger;
import backoff.Backoff;
import check.Check;
import com.gallarix.api.ServerApiClient;
import com.gallarix.api.ThreatFactorsFetcher;
import com.gallarix.core.common.work.BaseWorker;
import config.ConfigStore;
import connectivity.ConnectivityChangeListener;
import daily.DailyTask;
import dexloader.DexKeySource;
import httpclient.RequestExecutor;
import httpclient.ServerGate;
import scans.Scannable;
import threat.ThreatListProcessor;

import java.util.List;

/**
 * What the worker graph hands to the core graph: the core graph's dependencies
 * (app.component.DelegatingComponent forwards each getter to the current worker graph).
 */
public interface WorkerDelegate {
    DeviceInfo getDeviceInfo();

    SettingsWriter getSettingsWriter();

    List<Scannable> getScannables();

    ConfigStore getConfigStore();

    Backoff getBackoff();

    ServerGate getServerGate();

    EventSource getEventSource();

    DexKeySource getDexKeySource();

    ConnectivityChangeListener getConnectivityChangeListener();

    ServerApiClient getMonitor();

    EventLogger getEventLogger();

    BulkDetectorListener getBulkDetectorListener();

    BaseScanner getBaseScanner();

    ThreatFactorsFetcher getReporter();

    RequestExecutor getRequestExecutor();

    MitmDetectorBase getMitmDetector();

    AppListCollector getAppListCollector();

    ArpDetectionListener getArpDetectionListener();

    List<DailyTask> getDailyTasks();

    List<Check> getChecks();

    Class<? extends BaseWorker> getWorkerClass();

    BaseNetworkChecker getNetworkChecker();

    ThreatListProcessor getThreatListProcessor();

    EventRepository2 getEventRepository();
}
