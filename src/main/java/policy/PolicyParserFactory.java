package policy;

import com.gallarix.storage.DetectionPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the worker graph's PolicyParser (AppComponent's syncProvider). The graph passes the
 * policy DAOs, the threat manager and the device info as well; the parser reads only the settings.
 */
public final class PolicyParserFactory implements Factory<PolicyParser> {
    private final Provider<DetectionPreferences> preferencesProvider;

    private PolicyParserFactory(Provider<DetectionPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PolicyParserFactory create(Provider<?> policyMitigationDao, Provider<?> policyGroupDao, Provider<?> threatManager,
                                             Provider<?> deviceInfo, Provider<DetectionPreferences> preferencesProvider) {
        return new PolicyParserFactory(preferencesProvider);
    }

    @Override
    public PolicyParser get() {
        return new PolicyParser(preferencesProvider.get());
    }
}
