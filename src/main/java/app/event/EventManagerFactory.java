/*
 * Dagger factory for EventManager that holds one Provider per constructor argument. get() resolves
 * those providers and hands the values to the static create, which calls the EventManager
 * constructor directly. createFactory builds the factory from the same providers. No EventManager
 * is cached, so each get() asks every resolved provider again and constructs a new manager.
 */
package app.event;

import android.content.Context;

import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import com.gallarix.odd.OddService;
import com.gallarix.odd.PolicyDownloadScheduler;

import config.ConfigStore;

import connectivity.ConnectivityRegistration;

import app.core2.DeviceInfo;

import app.scan.AppListJobScheduler;

import properties.PropertyReporter;

import app.rootdetection.RootChecker;

import scans.NetworkManager;

import scheduling.WorkScheduler;

import threat.ThreatManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventManagerFactory implements Factory {
    /**
     * These fields follow the order of EventManager's constructor. When adding a dependency, keep
     * the fields, the constructor parameters, both static methods and the get() call aligned.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ConfigStore> configStoreProvider;
    private final Provider<AppListJobScheduler> appListJobSchedulerProvider;
    private final Provider<PropertyReporter> propertyReporterProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<PolicyDownloadScheduler> policyDownloadSchedulerProvider;
    private final Provider<OddService> oddServiceProvider;
    private final Provider<RootChecker> rootCheckerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<ThreatManager> threatManagerProvider;
    private final Provider<DailyTasksScheduler> dailyTasksSchedulerProvider;
    private final Provider<ConnectivityRegistration> connectivityRegistrationProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;

    /**
     * Only stores the providers; none is called here, so building the factory creates no
     * dependency.
     */
    public EventManagerFactory(Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider, Provider<AppListJobScheduler> appListJobSchedulerProvider, Provider<PropertyReporter> propertyReporterProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<PolicyDownloadScheduler> policyDownloadSchedulerProvider, Provider<OddService> oddServiceProvider, Provider<RootChecker> rootCheckerProvider, Provider<NetworkManager> networkManagerProvider, Provider<ThreatManager> threatManagerProvider, Provider<DailyTasksScheduler> dailyTasksSchedulerProvider, Provider<ConnectivityRegistration> connectivityRegistrationProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.configStoreProvider = configStoreProvider;
        this.appListJobSchedulerProvider = appListJobSchedulerProvider;
        this.propertyReporterProvider = propertyReporterProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.policyDownloadSchedulerProvider = policyDownloadSchedulerProvider;
        this.oddServiceProvider = oddServiceProvider;
        this.rootCheckerProvider = rootCheckerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.threatManagerProvider = threatManagerProvider;
        this.dailyTasksSchedulerProvider = dailyTasksSchedulerProvider;
        this.connectivityRegistrationProvider = connectivityRegistrationProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    /**
     * Entry point for callers that already hold resolved values. Like EventManager's constructor,
     * it takes the ConnectivityRegistration provider rather than an instance.
     */
    public static EventManager create(Context context, ConfigStore configStore, AppListJobScheduler appListJobScheduler, PropertyReporter propertyReporter, DeviceInfo deviceInfo, PolicyDownloadScheduler policyDownloadScheduler, OddService oddService, RootChecker rootChecker, NetworkManager networkManager, ThreatManager threatManager, DailyTasksScheduler dailyTasksScheduler, Provider<ConnectivityRegistration> connectivityRegistrationProvider, WorkScheduler workScheduler) {
        return new EventManager(context, configStore, appListJobScheduler, propertyReporter, deviceInfo, policyDownloadScheduler, oddService, rootChecker, networkManager, threatManager, dailyTasksScheduler, connectivityRegistrationProvider, workScheduler);
    }

    /**
     * Static counterpart of the constructor that returns a new factory on each call.
     */
    public static EventManagerFactory createFactory(Provider<Context> contextProvider, Provider<ConfigStore> configStoreProvider, Provider<AppListJobScheduler> appListJobSchedulerProvider, Provider<PropertyReporter> propertyReporterProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<PolicyDownloadScheduler> policyDownloadSchedulerProvider, Provider<OddService> oddServiceProvider, Provider<RootChecker> rootCheckerProvider, Provider<NetworkManager> networkManagerProvider, Provider<ThreatManager> threatManagerProvider, Provider<DailyTasksScheduler> dailyTasksSchedulerProvider, Provider<ConnectivityRegistration> connectivityRegistrationProvider, Provider<WorkScheduler> workSchedulerProvider) {
        return new EventManagerFactory(contextProvider, configStoreProvider, appListJobSchedulerProvider, propertyReporterProvider, deviceInfoProvider, policyDownloadSchedulerProvider, oddServiceProvider, rootCheckerProvider, networkManagerProvider, threatManagerProvider, dailyTasksSchedulerProvider, connectivityRegistrationProvider, workSchedulerProvider);
    }

    /**
     * Each call yields a new EventManager with an empty listener set, so a caller that needs one
     * shared hub must keep the instance. For example, after two get() calls, a listener added to
     * the first manager never hears onAuthorizationFailed raised on the second.
     */
    @Override
    public EventManager get() {
        // Every provider except connectivityRegistrationProvider is resolved here. That one is passed
        // through as the provider itself, not its get() result, so the manager receives the
        // ConnectivityRegistration provider rather than an instance.
        return create(this.contextProvider.get(), this.configStoreProvider.get(), this.appListJobSchedulerProvider.get(), this.propertyReporterProvider.get(), this.deviceInfoProvider.get(), this.policyDownloadSchedulerProvider.get(), this.oddServiceProvider.get(), this.rootCheckerProvider.get(), this.networkManagerProvider.get(), this.threatManagerProvider.get(), this.dailyTasksSchedulerProvider.get(), this.connectivityRegistrationProvider, this.workSchedulerProvider.get());
    }
}
