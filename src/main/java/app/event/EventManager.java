package app.event;

import android.content.Context;

import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import com.gallarix.odd.OddService;
import com.gallarix.odd.PolicyDownloadScheduler;

import config.ConfigStore;

import connectivity.ConnectivityRegistration;

import app.core2.DeviceInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.scan.AppListJobScheduler;

import app.log.Logger;

import properties.PropertyReporter;

import app.rootdetection.RootChecker;

import scans.NetworkManager;

import scheduling.WorkScheduler;

import threat.ThreatManager;
import javax.inject.Provider;

/**
 * Keeps a set of listeners and forwards policy updates and failure events to each of them, on the
 * calling thread.
 */
public class EventManager implements EventSource {
    protected final AppListJobScheduler preferencesProvider;
    protected final PropertyReporter analyticsProvider;
    protected final DeviceInfo policyStore;
    protected final PolicyDownloadScheduler deviceInfo;
    protected final OddService connectionStore;
    protected final RootChecker auditLogger;
    protected final ThreatManager taskScheduler;

    protected final Context context;
    private final Object lock = new Object();
    /**
     * Because this is a HashSet, adding the same listener twice keeps one entry, and listeners are
     * called in no defined order.
     */
    private final Set<EventListener> listeners = new HashSet();
    private final NetworkManager networkManager;
    private final DailyTasksScheduler dailyTasks;
    private final ConfigStore configStore;
    private final Provider<ConnectivityRegistration> workerProvider;
    private final WorkScheduler sdkConfig;

    public EventManager(Context context2, ConfigStore configStore2, AppListJobScheduler preferencesProvider2, PropertyReporter analyticsProvider2, DeviceInfo policyStore2, PolicyDownloadScheduler deviceInfo2, OddService connectionStore2, RootChecker auditLogger2, NetworkManager networkManager2, ThreatManager taskScheduler2, DailyTasksScheduler dailyTasks2, Provider<ConnectivityRegistration> workerProvider2, WorkScheduler sdkConfig2) {
        this.context = context2;
        this.configStore = configStore2;
        this.preferencesProvider = preferencesProvider2;
        this.analyticsProvider = analyticsProvider2;
        this.policyStore = policyStore2;
        this.deviceInfo = deviceInfo2;
        this.connectionStore = connectionStore2;
        this.auditLogger = auditLogger2;
        this.networkManager = networkManager2;
        this.taskScheduler = taskScheduler2;
        this.dailyTasks = dailyTasks2;
        this.workerProvider = workerProvider2;
        this.sdkConfig = sdkConfig2;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void addListener(EventListener eventListener) {
        // This locks the set itself, which is the same monitor the dispatch loops hold.
        // Registration therefore waits until any dispatch in progress finishes.
        synchronized (this.listeners) {
            this.listeners.add(eventListener);
        }
    }

    @Override
    public void removeListener(EventListener eventListener) {
        synchronized (this.listeners) {
            this.listeners.remove(eventListener);
        }
    }

    @Override
    public void onPoliciesUpdated(boolean threatRemoved, Set<String> policyIds) {
        // The lock is held for the whole loop, so a listener must not call addListener or
        // removeListener from inside its callback. A slow listener delays every other thread that
        // dispatches or registers.
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                // Each listener gets its own try block, so a throwing listener is logged and the
                // remaining listeners still receive the update.
                try {
                    ((EventListener) it.next()).onPoliciesUpdated(threatRemoved, policyIds);
                } catch (Exception e) {
                    Logger.info("Failed to invoke listener", e);
                }
            }
        }
    }

    @Override
    public void onMessage(String message, String data) {
    }

    @Override
    public void onAuthorizationFailed() {
        Logger.debug("onAuthorizationFailed");
        notifyListeners(EventType.AUTHORIZATION_FAILED);
    }

    @Override
    public void onConfigurationFailed() {
        notifyListeners(EventType.DEVICE_CONFIGURATION_FAILED);
    }

    /**
     * This uses the same per-listener catch and the same lock as onPoliciesUpdated. Callbacks run
     * synchronously on the caller's thread.
     */
    public void notifyListeners(EventType event) {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                try {
                    ((EventListener) it.next()).onEvent(event);
                } catch (Exception e) {
                    Logger.info("Failed to invoke listener", e);
                }
            }
        }
    }
}
