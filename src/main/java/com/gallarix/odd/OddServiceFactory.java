/*
 * Dagger-style factory that builds a new OddService on each get, resolving the scheduler, config,
 * detection and event logger from their Providers at that moment.
 */
package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;

import app.network.EventLogger;
import com.gallarix.api.ServerApiClient;
import config.ConfigStore;
import javax.inject.Provider;

public final class OddServiceFactory implements dagger.internal.Factory  {

    private final Provider<DailyTasksScheduler> dailyTasksProvider;
    private final Provider<ConfigStore> configProvider;
    private final Provider<OnDeviceDetection> detectionProvider;
    private final Provider<EventLogger> eventReporterProvider;
    /**
     * Kept as a Provider instead of resolved, and passed through unchanged to OddService.
     */
    private final Provider<ServerApiClient> httpClientProvider;

    public OddServiceFactory(Provider<DailyTasksScheduler> dailyTasksProvider, Provider<ConfigStore> configProvider, Provider<OnDeviceDetection> detectionProvider,
                             Provider<EventLogger> eventReporterProvider, Provider<ServerApiClient> httpClientProvider) {
        this.dailyTasksProvider = dailyTasksProvider;
        this.configProvider = configProvider;
        this.detectionProvider = detectionProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public OddService get() {
        // Four dependencies are resolved now, but the ServerApiClient Provider itself is handed
        // on, so OddService fetches a client on each listOdd or downloadOdd call.
        return createOddService(dailyTasksProvider.get(), configProvider.get(), detectionProvider.get(), eventReporterProvider.get(), httpClientProvider);
    }

    /**
     * Static entry point that builds an OddService from already-resolved dependencies without
     * going through Providers.
     */
    public static OddService createOddService(DailyTasksScheduler dailyTasks, ConfigStore config, OnDeviceDetection detection, EventLogger eventReporter, Provider<ServerApiClient> httpClientProvider) {
        return new OddService(dailyTasks, config, detection, eventReporter, httpClientProvider);
    }

    public static OddServiceFactory create(
            Provider<DailyTasksScheduler> dailyTasksProvider, Provider<ConfigStore> configProvider, Provider<OnDeviceDetection> detectionProvider, Provider<EventLogger> eventReporterProvider, Provider<ServerApiClient> httpClientProvider) {
        return new OddServiceFactory(dailyTasksProvider, configProvider, detectionProvider, eventReporterProvider, httpClientProvider);
    }
}
