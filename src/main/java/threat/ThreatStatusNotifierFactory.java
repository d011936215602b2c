package threat;

import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import malware.dao.ThreatRecordDao;
import notify.AppProtectNotifier;
import intent.IntentKeys;
import com.gallarix.storage.DetectionPreferences;

/**
 * Every call to get builds a new ThreatStatusNotifier. It takes each of the seven dependencies
 * from its provider at that moment.
 */
public final class ThreatStatusNotifierFactory implements mg.d_2 {
    private final ii.a_2<ThreatManager> threatManagerProvider;

    /**
     * Despite their names, policyProvider supplies the ThreatRecordDao, installCheckerProvider the
     * PackageHelper and settingsProvider the DetectionPreferences.
     */
    private final ii.a_2<ThreatRecordDao> policyProvider;

    private final ii.a_2<PackageHelper> installCheckerProvider;

    private final ii.a_2<DeviceInfo> propertySourceProvider;

    private final ii.a_2<DetectionPreferences> settingsProvider;

    private final ii.a_2<IntentKeys> reporterProvider;

    private final ii.a_2<AppProtectNotifier> appProtectNotifierProvider;

    public ThreatStatusNotifierFactory(ii.a_2<ThreatManager> threatManagerProvider, ii.a_2<ThreatRecordDao> policyProvider, ii.a_2<PackageHelper> installCheckerProvider, ii.a_2<DeviceInfo> propertySourceProvider, ii.a_2<DetectionPreferences> settingsProvider, ii.a_2<IntentKeys> reporterProvider, ii.a_2<AppProtectNotifier> appProtectNotifierProvider) {
        this.threatManagerProvider = threatManagerProvider;
        this.policyProvider = policyProvider;
        this.installCheckerProvider = installCheckerProvider;
        this.propertySourceProvider = propertySourceProvider;
        this.settingsProvider = settingsProvider;
        this.reporterProvider = reporterProvider;
        this.appProtectNotifierProvider = appProtectNotifierProvider;
    }

    /**
     * The argument order must match the ThreatStatusNotifier constructor: manager, record dao,
     * package helper, device info, preferences, intent keys, notifier.
     */
    public static ThreatStatusNotifier createNotifier(ThreatManager threatManagerProvider, ThreatRecordDao policyProvider, PackageHelper installCheckerProvider, DeviceInfo propertySourceProvider, DetectionPreferences settingsProvider, IntentKeys reporterProvider, AppProtectNotifier appProtectNotifierProvider) {
        return new ThreatStatusNotifier(threatManagerProvider, policyProvider, installCheckerProvider, propertySourceProvider, settingsProvider, reporterProvider, appProtectNotifierProvider);
    }

    public static ThreatStatusNotifierFactory create(ii.a_2<ThreatManager> threatManagerProvider, ii.a_2<ThreatRecordDao> policyProvider, ii.a_2<PackageHelper> installCheckerProvider, ii.a_2<DeviceInfo> propertySourceProvider, ii.a_2<DetectionPreferences> settingsProvider, ii.a_2<IntentKeys> reporterProvider, ii.a_2<AppProtectNotifier> appProtectNotifierProvider) {
        return new ThreatStatusNotifierFactory(threatManagerProvider, policyProvider, installCheckerProvider, propertySourceProvider, settingsProvider, reporterProvider, appProtectNotifierProvider);
    }

    @Override
    public ThreatStatusNotifier get() {
        return createNotifier(threatManagerProvider.get(), policyProvider.get(), installCheckerProvider.get(), propertySourceProvider.get(), settingsProvider.get(), reporterProvider.get(), appProtectNotifierProvider.get());
    }
}
