/*
 * Dagger factory that builds a new ThreatStatusNotifier on every get() from seven providers. It
 * resolves them in the order of the notifier's constructor: threat manager, DAO, package helper,
 * device info, detection preferences, broadcast dispatcher and notifier.
 */
package threat;

import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import malware.dao.ThreatRecordDao;
import notify.AppProtectNotifier;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import com.gallarix.storage.DetectionPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreatStatusNotifierFactory implements Factory {
    private final Provider<ThreatManager> threatManagerProvider;

    /**
     * Supplies the ThreatRecordDao that the notifier's parent uses for property presence checks.
     */
    private final Provider<ThreatRecordDao> policyProvider;

    /**
     * Supplies the PackageHelper used to check whether malware packages are still installed.
     */
    private final Provider<PackageHelper> installCheckerProvider;

    private final Provider<DeviceInfo> propertySourceProvider;

    /**
     * Supplies the DetectionPreferences that the notifier passes to its parent as the ConfigStore.
     */
    private final Provider<DetectionPreferences> settingsProvider;

    /**
     * Supplies the dispatcher that sends the risk-status broadcast.
     */
    private final Provider<AppProtectBroadcastDispatcher> reporterProvider;

    private final Provider<AppProtectNotifier> appProtectNotifierProvider;

    public ThreatStatusNotifierFactory(Provider<ThreatManager> threatManagerProvider, Provider<ThreatRecordDao> policyProvider, Provider<PackageHelper> installCheckerProvider, Provider<DeviceInfo> propertySourceProvider, Provider<DetectionPreferences> settingsProvider, Provider<AppProtectBroadcastDispatcher> reporterProvider, Provider<AppProtectNotifier> appProtectNotifierProvider) {
        this.threatManagerProvider = threatManagerProvider;
        this.policyProvider = policyProvider;
        this.installCheckerProvider = installCheckerProvider;
        this.propertySourceProvider = propertySourceProvider;
        this.settingsProvider = settingsProvider;
        this.reporterProvider = reporterProvider;
        this.appProtectNotifierProvider = appProtectNotifierProvider;
    }

    /**
     * Passes its arguments straight through, in the order the ThreatStatusNotifier constructor
     * declares them.
     */
    public static ThreatStatusNotifier createNotifier(ThreatManager threatManagerProvider, ThreatRecordDao policyProvider, PackageHelper installCheckerProvider, DeviceInfo propertySourceProvider, DetectionPreferences settingsProvider, AppProtectBroadcastDispatcher reporterProvider, AppProtectNotifier appProtectNotifierProvider) {
        return new ThreatStatusNotifier(threatManagerProvider, policyProvider, installCheckerProvider, propertySourceProvider, settingsProvider, reporterProvider, appProtectNotifierProvider);
    }

    /**
     * Only stores the providers; none of them is resolved until get().
     */
    public static ThreatStatusNotifierFactory create(Provider<ThreatManager> threatManagerProvider, Provider<ThreatRecordDao> policyProvider, Provider<PackageHelper> installCheckerProvider, Provider<DeviceInfo> propertySourceProvider, Provider<DetectionPreferences> settingsProvider, Provider<AppProtectBroadcastDispatcher> reporterProvider, Provider<AppProtectNotifier> appProtectNotifierProvider) {
        return new ThreatStatusNotifierFactory(threatManagerProvider, policyProvider, installCheckerProvider, propertySourceProvider, settingsProvider, reporterProvider, appProtectNotifierProvider);
    }

    @Override
    public ThreatStatusNotifier get() {
        // Every call resolves all seven providers and builds a new notifier. Whether separate
        // notifiers share one ThreatManager depends only on how threatManagerProvider is bound.
        return createNotifier(threatManagerProvider.get(), policyProvider.get(), installCheckerProvider.get(), propertySourceProvider.get(), settingsProvider.get(), reporterProvider.get(), appProtectNotifierProvider.get());
    }
}
