/*
 * Supplies AppListJobScheduler instances for a Dagger object graph: get pulls a Context,
 * DeviceInfo and WorkScheduler from their javax.inject Providers and passes them to newInstance,
 * while create only wraps three providers into a new factory.
 */
package app.scan;

import android.content.Context;

import app.core2.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import scheduling.WorkScheduler;

public final class AppListJobSchedulerFactory implements Factory<AppListJobScheduler> {

    private final Provider<Context> contextProvider;

    private final Provider<DeviceInfo> appReceiverSourceProvider;

    private final Provider<WorkScheduler> workSchedulerProvider;

    public AppListJobSchedulerFactory(Provider<Context> contextProvider, Provider<DeviceInfo> appReceiverSourceProvider, Provider<WorkScheduler> workSchedulerProvider) {
        this.contextProvider = contextProvider;
        this.appReceiverSourceProvider = appReceiverSourceProvider;
        this.workSchedulerProvider = workSchedulerProvider;
    }

    @Override
    public AppListJobScheduler get() {
        // The providers are asked again on every call, so whether the dependencies are shared
        // depends on how they are bound; this factory caches nothing.
        return newInstance(contextProvider.get(), appReceiverSourceProvider.get(), workSchedulerProvider.get());
    }

    /**
     * Lets a scheduler be built straight from values, with no providers involved.
     */
    public static AppListJobScheduler newInstance(Context context, DeviceInfo appReceiverSource, WorkScheduler workScheduler) {
        return new AppListJobScheduler(context, appReceiverSource, workScheduler);
    }

    public static AppListJobSchedulerFactory create(Provider<Context> contextProvider, Provider<DeviceInfo> appReceiverSourceProvider, Provider<WorkScheduler> workSchedulerProvider){
        return new AppListJobSchedulerFactory(contextProvider, appReceiverSourceProvider, workSchedulerProvider);
    }
}
