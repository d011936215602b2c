/*
 * Implements EventSource as a listener hub. Listeners are added and removed while holding the
 * listener set's monitor, and each notification walks the set under that same monitor, calling
 * every listener in turn. An exception from one listener is logged and does not stop delivery to
 * the rest. Authorization and configuration failures are turned into AUTHORIZATION_FAILED and
 * DEVICE_CONFIGURATION_FAILED events; getId returns null.
 */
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

public class EventManager implements EventSource {
    protected final AppListJobScheduler appListJobScheduler;
    protected final PropertyReporter propertyReporter;
    protected final DeviceInfo deviceInfo;
    protected final PolicyDownloadScheduler policyDownloadScheduler;
    protected final OddService oddService;
    protected final RootChecker rootChecker;
    protected final ThreatManager threatManager;

    protected final Context context;
    private final Object lock = new Object();
    /**
     * Being a HashSet, adding the same listener twice keeps a single entry, so it is notified once
     * per event. The order of delivery is not defined.
     */
    private final Set<EventListener> listeners = new HashSet();
    private final NetworkManager networkManager;
    private final DailyTasksScheduler dailyTasks;
    private final ConfigStore configStore;
    /**
     * Kept as a Provider rather than an instance; EventManagerFactory passes it through without
     * resolving it.
     */
    private final Provider<ConnectivityRegistration> connectivityRegistrationProvider;
    private final WorkScheduler workScheduler;

    public EventManager(Context context, ConfigStore configStore, AppListJobScheduler appListJobScheduler, PropertyReporter propertyReporter, DeviceInfo deviceInfo, PolicyDownloadScheduler policyDownloadScheduler, OddService oddService, RootChecker rootChecker, NetworkManager networkManager, ThreatManager threatManager, DailyTasksScheduler dailyTasks, Provider<ConnectivityRegistration> connectivityRegistrationProvider, WorkScheduler workScheduler) {
        this.context = context;
        this.configStore = configStore;
        this.appListJobScheduler = appListJobScheduler;
        this.propertyReporter = propertyReporter;
        this.deviceInfo = deviceInfo;
        this.policyDownloadScheduler = policyDownloadScheduler;
        this.oddService = oddService;
        this.rootChecker = rootChecker;
        this.networkManager = networkManager;
        this.threatManager = threatManager;
        this.dailyTasks = dailyTasks;
        this.connectivityRegistrationProvider = connectivityRegistrationProvider;
        this.workScheduler = workScheduler;
    }

    @Override
    public String getId() {
        // Always null here, so callers of getId must cope with a null id.
        return null;
    }

    @Override
    public void addListener(EventListener eventListener) {
        // Notification loops hold this same monitor, so a caller on another thread waits until any
        // delivery in progress finishes before its change is made.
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
        // The monitor stays held while every listener runs, so a slow listener delays add, remove
        // and other notifications.
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                // Catching per listener keeps one failing callback from cutting off the rest; the
                // failure is only logged at info level.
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
     * This method is public, so other code can raise any EventType, not only the two failure types
     * raised in this class. It uses the same locking and per-listener error handling as
     * onPoliciesUpdated.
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
