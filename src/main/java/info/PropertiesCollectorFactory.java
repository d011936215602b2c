/*
 * Dagger factory that builds a PropertiesCollector from three providers: the config store, the
 * root checker and the device information source.
 */
package info;

import app.core2.DeviceInfo;
import app.rootdetection.RootChecker;
import config.ConfigStore;
import javax.inject.Provider;
import dagger.internal.Factory;

final public class PropertiesCollectorFactory implements Factory<PropertiesCollector>
{
    final private Provider<ConfigStore> settingsProvider;
    final private Provider<RootChecker> rootCheckerProvider;
    final private Provider<DeviceInfo> developerSettingsProvider;

    public PropertiesCollectorFactory(Provider<ConfigStore> settingsProvider, Provider<RootChecker> rootCheckerProvider, Provider<DeviceInfo> developerSettingsProvider)
    {
        this.settingsProvider = settingsProvider;
        this.rootCheckerProvider = rootCheckerProvider;
        this.developerSettingsProvider = developerSettingsProvider;
    }

    public static PropertiesCollector create(ConfigStore settings, RootChecker rootChecker, DeviceInfo developerSettings){
        return new PropertiesCollector(settings, rootChecker, developerSettings);
    }

    public static PropertiesCollectorFactory createFactory(Provider<ConfigStore> settingsProvider, Provider<RootChecker> rootCheckerProvider, Provider<DeviceInfo> developerSettingsProvider){
        return new PropertiesCollectorFactory(settingsProvider, rootCheckerProvider, developerSettingsProvider);
    }

    /**
     * Each call resolves all three providers again and returns a new collector. The arguments
     * follow the constructor order: settings, root checker, developer settings.
     */
    @Override public PropertiesCollector get() {
        return create(settingsProvider.get(), rootCheckerProvider.get(), developerSettingsProvider.get());
    }

}
