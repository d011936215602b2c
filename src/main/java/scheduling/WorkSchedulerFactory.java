package scheduling;

import android.content.Context;

import androidx.work.WorkManager;

import ixroren.IxroRenRecorder;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the WorkScheduler of the SDK core graph (app.di3.AppComponents) from the WorkManager,
 * the worker tracker and the app context. The scheduler tags each request for the tracker, which
 * the workers get through BaseWorkerInjector.
 */
public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
    private final Provider<WorkManager> workManagerProvider;
    private final Provider<IxroRenRecorder> trackerProvider;
    private final Provider<Context> contextProvider;

    public WorkSchedulerFactory(Provider<WorkManager> workManagerProvider, Provider<IxroRenRecorder> trackerProvider,
                                Provider<Context> contextProvider) {
        this.workManagerProvider = workManagerProvider;
        this.trackerProvider = trackerProvider;
        this.contextProvider = contextProvider;
    }

    public static WorkScheduler newInstance(WorkManager workManager, IxroRenRecorder tracker, Context context) {
        return new WorkScheduler(context, workManager, tracker);
    }

    public static WorkSchedulerFactory create(Provider<WorkManager> workManagerProvider,
                                              Provider<IxroRenRecorder> trackerProvider, Provider<Context> contextProvider) {
        return new WorkSchedulerFactory(workManagerProvider, trackerProvider, contextProvider);
    }

    @Override
    public WorkScheduler get() {
        return newInstance(workManagerProvider.get(), trackerProvider.get(), contextProvider.get());
    }
}
