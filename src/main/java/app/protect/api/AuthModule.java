package app.protect.api;

import app.mitm.detection.MitmDetectorBase;
import app.protect.monitor.CategoryMonitor;
import app.rootdetection.RootChecker;
import app.scan.AppListJobScheduler;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import com.gallarix.storage.DetectionPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import properties.PropertyReporter;
import scheduling.WorkScheduler;

/**
 * Builds the ScanScheduler of the worker graph (AppComponent's authProvider) from the graph's
 * providers.
 */
public final class AuthModule implements Factory<ScanScheduler> {
    private final Provider<DetectionPreferences> preferences;
    private final Provider<? extends MitmDetectorBase> mitmDetector;
    private final Provider<PropertyReporter> propertyReporter;
    private final Provider<AppListJobScheduler> appListJobScheduler;
    private final Provider<WorkScheduler> workScheduler;

    private AuthModule(Provider<DetectionPreferences> preferences, Provider<? extends MitmDetectorBase> mitmDetector,
                       Provider<PropertyReporter> propertyReporter, Provider<AppListJobScheduler> appListJobScheduler,
                       Provider<WorkScheduler> workScheduler) {
        this.preferences = preferences;
        this.mitmDetector = mitmDetector;
        this.propertyReporter = propertyReporter;
        this.appListJobScheduler = appListJobScheduler;
        this.workScheduler = workScheduler;
    }

    /**
     * The root checker, category monitor and broadcast dispatcher are inputs of the graph's
     * binding; the scheduler itself does not need them.
     */
    public static AuthModule provideAuth(Provider<DetectionPreferences> preferences, Provider<? extends MitmDetectorBase> mitmDetector,
                                         Provider<RootChecker> rootChecker, Provider<PropertyReporter> propertyReporter,
                                         Provider<AppListJobScheduler> appListJobScheduler, Provider<CategoryMonitor> categoryMonitor,
                                         Provider<AppProtectBroadcastDispatcher> dispatcher, Provider<WorkScheduler> workScheduler) {
        return new AuthModule(preferences, mitmDetector, propertyReporter, appListJobScheduler, workScheduler);
    }

    @Override
    public ScanScheduler get() {
        return new ScanScheduler(preferences.get(), mitmDetector.get(), propertyReporter.get(), appListJobScheduler.get(), workScheduler.get());
    }
}
