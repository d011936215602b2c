/*
 * Implements WorkerDelegate without holding any dependency itself. Each getter resolves the
 * wrapped AppProtectImpl's current component, takes that component's WorkerDelegate and returns
 * the same-named getter's result unchanged. Because this lookup repeats on every call, results
 * follow whatever getComponent() returns at that moment. Two calls to one getter may therefore be
 * answered by different delegates if that component changes between them.
 */
package app.component;

import app.list.AppListCollector;
import app.list.BulkDetectorListener;

import backoff.Backoff;

import check.Check;

import com.gallarix.core.common.work.BaseWorker;

import config.ConfigStore;

import connectivity.ConnectivityChangeListener;

import app.core2.BaseScanner;
import app.core2.DeviceInfo;
import app.core2.EventRepository2;
import app.core2.SettingsWriter;

import daily.DailyTask;

import delegate.WorkerDelegate;

import dexloader.DexKeySource;

import app.event.EventSource;

import httpclient.RequestExecutor;
import httpclient.ServerGate;

import java.util.List;

import app.mitm.detection.ArpDetectionListener;
import app.mitm.detection.MitmDetectorBase;

import com.gallarix.api.ServerApiClient;
import com.gallarix.api.ThreatFactorsFetcher;

import app.network.BaseNetworkChecker;
import app.network.EventLogger;

import app.protect.api.AppProtectImpl;

import scans.Scannable;

import threat.ThreatListProcessor;

public class DelegatingComponent implements WorkerDelegate {
    /**
     * This is the only state kept; the delegate is never cached, so what getComponent() returns on
     * each call decides which delegate answers.
     */
    private final AppProtectImpl component;

    /**
     * There is no null check here. A null component fails with NullPointerException only at the
     * first getter call, not at construction.
     */
    public DelegatingComponent(AppProtectImpl component) {
        this.component = component;
    }

    // Looks up the current component's delegate on every call.
    private WorkerDelegate getDelegate() {
        // A null from getComponent() or getWorkerDelegate() surfaces as a NullPointerException in
        // whichever getter called this.
        return component.getComponent().getWorkerDelegate();
    }

    /**
     * Every override below has the same shape: one getDelegate() lookup followed by one forwarded
     * call. Each getter pays the lookup cost, and none of them caches its result.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return getDelegate().getDeviceInfo();
    }

    @Override
    public SettingsWriter getSettingsWriter() {
        return getDelegate().getSettingsWriter();
    }

    @Override
    public List<Scannable> getScannables() {
        // No copy is made here; callers get exactly the list object the delegate returned, as with
        // getDailyTasks and getChecks.
        return getDelegate().getScannables();
    }

    @Override
    public ConfigStore getConfigStore() {
        return getDelegate().getConfigStore();
    }

    @Override
    public Backoff getBackoff() {
        return getDelegate().getBackoff();
    }

    @Override
    public ServerGate getServerGate() {
        return getDelegate().getServerGate();
    }

    @Override
    public EventSource getEventSource() {
        return getDelegate().getEventSource();
    }

    @Override
    public DexKeySource getDexKeySource() {
        return getDelegate().getDexKeySource();
    }

    @Override
    public ConnectivityChangeListener getConnectivityChangeListener() {
        return getDelegate().getConnectivityChangeListener();
    }

    @Override
    public ServerApiClient getMonitor() {
        return getDelegate().getMonitor();
    }

    @Override
    public EventLogger getEventLogger() {
        return getDelegate().getEventLogger();
    }

    @Override
    public BulkDetectorListener getBulkDetectorListener() {
        return getDelegate().getBulkDetectorListener();
    }

    @Override
    public BaseScanner getBaseScanner() {
        return getDelegate().getBaseScanner();
    }

    @Override
    public ThreatFactorsFetcher getReporter() {
        return getDelegate().getReporter();
    }

    @Override
    public RequestExecutor getRequestExecutor() {
        return getDelegate().getRequestExecutor();
    }

    @Override
    public MitmDetectorBase getMitmDetector() {
        return getDelegate().getMitmDetector();
    }

    @Override
    public AppListCollector getAppListCollector() {
        return getDelegate().getAppListCollector();
    }

    @Override
    public ArpDetectionListener getArpDetectionListener() {
        return getDelegate().getArpDetectionListener();
    }

    @Override
    public List<DailyTask> getDailyTasks() {
        return getDelegate().getDailyTasks();
    }

    @Override
    public List<Check> getChecks() {
        return getDelegate().getChecks();
    }

    @Override
    public Class<? extends BaseWorker> getWorkerClass() {
        // Returns a Class object, not a worker instance.
        return getDelegate().getWorkerClass();
    }

    @Override
    public BaseNetworkChecker getNetworkChecker() {
        return getDelegate().getNetworkChecker();
    }

    @Override
    public ThreatListProcessor getThreatListProcessor() {
        return getDelegate().getThreatListProcessor();
    }

    @Override
    public EventRepository2 getEventRepository() {
        return getDelegate().getEventRepository();
    }
}
