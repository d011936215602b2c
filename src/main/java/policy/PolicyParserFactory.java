package policy;

import app.core2.DeviceInfo;
import com.gallarix.storage.DetectionPreferences;
import malware.dao.PolicyGroupDaoBase;
import malware.dao.PolicyMitigationDaoBase;
import threat.ThreatManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the worker graph's PolicyParser (AppComponent's syncProvider).
 */
public final class PolicyParserFactory implements Factory<PolicyParser> {
    private final Provider<PolicyMitigationDaoBase> policyMitigationDao;
    private final Provider<PolicyGroupDaoBase> policyGroupDao;
    private final Provider<ThreatManager> threatManager;
    private final Provider<? extends DeviceInfo> deviceInfo;
    private final Provider<DetectionPreferences> preferencesProvider;

    private PolicyParserFactory(Provider<PolicyMitigationDaoBase> policyMitigationDao, Provider<PolicyGroupDaoBase> policyGroupDao,
                                Provider<ThreatManager> threatManager, Provider<? extends DeviceInfo> deviceInfo,
                                Provider<DetectionPreferences> preferencesProvider) {
        this.policyMitigationDao = policyMitigationDao;
        this.policyGroupDao = policyGroupDao;
        this.threatManager = threatManager;
        this.deviceInfo = deviceInfo;
        this.preferencesProvider = preferencesProvider;
    }

    public static PolicyParserFactory create(Provider<PolicyMitigationDaoBase> policyMitigationDao, Provider<PolicyGroupDaoBase> policyGroupDao,
                                             Provider<ThreatManager> threatManager, Provider<? extends DeviceInfo> deviceInfo,
                                             Provider<DetectionPreferences> preferencesProvider) {
        return new PolicyParserFactory(policyMitigationDao, policyGroupDao, threatManager, deviceInfo, preferencesProvider);
    }

    @Override
    public PolicyParser get() {
        return new PolicyParser(policyMitigationDao.get(), policyGroupDao.get(), threatManager.get(), deviceInfo.get(),
                preferencesProvider.get());
    }
}
