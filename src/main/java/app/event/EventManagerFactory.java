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

/**
 * Builds EventManager instances from thirteen providers. Every get() constructs a new
 * EventManager, and nothing in this class caches one.
 */
public final class EventManagerFactory implements Factory {
    private final Provider<Context> provider;
    private final Provider<ConfigStore> provider2;
    private final Provider<AppListJobScheduler> provider3;
    private final Provider<PropertyReporter> provider4;
    private final Provider<DeviceInfo> provider5;
    private final Provider<PolicyDownloadScheduler> provider6;
    private final Provider<OddService> provider7;
    private final Provider<RootChecker> provider8;
    private final Provider<NetworkManager> provider9;
    private final Provider<ThreatManager> provider10;
    private final Provider<DailyTasksScheduler> provider11;
    private final Provider<ConnectivityRegistration> provider12;
    private final Provider<WorkScheduler> provider13;

    public EventManagerFactory(Provider<Context> provider14, Provider<ConfigStore> provider22, Provider<AppListJobScheduler> provider32, Provider<PropertyReporter> provider42, Provider<DeviceInfo> provider52, Provider<PolicyDownloadScheduler> provider62, Provider<OddService> provider72, Provider<RootChecker> provider82, Provider<NetworkManager> provider92, Provider<ThreatManager> provider102, Provider<DailyTasksScheduler> provider112, Provider<ConnectivityRegistration> provider122, Provider<WorkScheduler> provider132) {
        this.provider = provider14;
        this.provider2 = provider22;
        this.provider3 = provider32;
        this.provider4 = provider42;
        this.provider5 = provider52;
        this.provider6 = provider62;
        this.provider7 = provider72;
        this.provider8 = provider82;
        this.provider9 = provider92;
        this.provider10 = provider102;
        this.provider11 = provider112;
        this.provider12 = provider122;
        this.provider13 = provider132;
    }

    /**
     * This is the static path for callers that already hold the instances. Its parameter order
     * must match the EventManager constructor. All thirteen types differ, so swapping two
     * arguments fails to compile rather than wiring the wrong object.
     */
    public static EventManager create(Context context, ConfigStore configStore, AppListJobScheduler preferencesProvider33, PropertyReporter analyticsProvider43, DeviceInfo policyStore53, PolicyDownloadScheduler deviceInfo63, OddService connectionStore73, RootChecker auditLogger83, NetworkManager networkManager93, ThreatManager taskScheduler103, DailyTasksScheduler dailyTasks113, Provider<ConnectivityRegistration> workerProvider123, WorkScheduler sdkConfig133) {
        EventManager eventManager = new EventManager(context, configStore, preferencesProvider33, analyticsProvider43, policyStore53, deviceInfo63, connectionStore73, auditLogger83, networkManager93, taskScheduler103, dailyTasks113, workerProvider123, sdkConfig133);
        return eventManager;
    }

    /**
     * Only stores the providers. Nothing is resolved until get() is called.
     */
    public static EventManagerFactory createFactory(Provider<Context> provider14, Provider<ConfigStore> provider22, Provider<AppListJobScheduler> provider32, Provider<PropertyReporter> provider42, Provider<DeviceInfo> provider52, Provider<PolicyDownloadScheduler> provider62, Provider<OddService> provider72, Provider<RootChecker> provider82, Provider<NetworkManager> provider92, Provider<ThreatManager> provider102, Provider<DailyTasksScheduler> provider112, Provider<ConnectivityRegistration> provider122, Provider<WorkScheduler> provider132) {
        EventManagerFactory eventManagerFactory = new EventManagerFactory(provider14, provider22, provider32, provider42, provider52, provider62, provider72, provider82, provider92, provider102, provider112, provider122, provider132);
        return eventManagerFactory;
    }

    @Override
    public EventManager get() {
        // Every provider except provider12 is resolved here. provider12 is passed through as the
        // provider itself, not its get() result, so the manager receives the
        // ConnectivityRegistration provider rather than an instance.
        return create(this.provider.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get(), this.provider6.get(), this.provider7.get(), this.provider8.get(), this.provider9.get(), this.provider10.get(), this.provider11.get(), this.provider12, this.provider13.get());
    }
}
