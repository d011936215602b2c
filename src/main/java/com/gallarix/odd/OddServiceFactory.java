package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;

import app.network.EventLogger;
import api.HttpClient;
import config.ConfigStore;
import ii.a_2;

/**
 * Every get() resolves the providers again and builds a new OddService. The HTTP client provider
 * is passed unresolved, so the service fetches a client per request rather than holding one.
 */
public final class OddServiceFactory implements mg.d_2  {

    private final a_2<DailyTasksScheduler> dailyTasksProvider;
    private final a_2<ConfigStore> configProvider;
    private final a_2<OnDeviceDetection> detectionProvider;
    private final a_2<EventLogger> eventReporterProvider;
    private final a_2<HttpClient> httpClientProvider;

    public OddServiceFactory(a_2<DailyTasksScheduler> dailyTasksProvider, a_2<ConfigStore> configProvider, a_2<OnDeviceDetection> detectionProvider,
                             a_2<EventLogger> eventReporterProvider, a_2<HttpClient> httpClientProvider) {
        this.dailyTasksProvider = dailyTasksProvider;
        this.configProvider = configProvider;
        this.detectionProvider = detectionProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public OddService get() {
        return createOddService(dailyTasksProvider.get(), configProvider.get(), detectionProvider.get(), eventReporterProvider.get(), httpClientProvider);
    }

    /**
     * Builds the service directly from already-resolved dependencies, for callers that do not go
     * through a factory instance.
     */
    public static OddService createOddService(DailyTasksScheduler dailyTasks, ConfigStore config, OnDeviceDetection detection, EventLogger eventReporter, a_2<HttpClient> httpClientProvider) {
        return new OddService(dailyTasks, config, detection, eventReporter, httpClientProvider);
    }

    /**
     * A static entry point equivalent to the constructor.
     */
    public static OddServiceFactory create(
            a_2<DailyTasksScheduler> dailyTasksProvider, a_2<ConfigStore> configProvider, a_2<OnDeviceDetection> detectionProvider, a_2<EventLogger> eventReporterProvider, a_2<HttpClient> httpClientProvider) {
        return new OddServiceFactory(dailyTasksProvider, configProvider, detectionProvider, eventReporterProvider, httpClientProvider);
    }
}
