/*
 * Dagger factory that builds a new ThreatManager on every get() from four providers, passing the
 * config store, device info, event repository and package manager in constructor order.
 */
package threat;

import android.content.pm.PackageManager;

import app.core2.DeviceInfo;
import app.core2.EventRepository2;
import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreatManagerFactory implements Factory {
    /**
     * Supplies the ConfigStore that is passed as ThreatManager's first argument.
     */
    private final Provider<ConfigStore> threatManagerProvider;

    private final Provider<DeviceInfo> propertySourceProvider;

    private final Provider<EventRepository2> threatStoreProvider;

    private final Provider<PackageManager> packageManagerProvider;

    public ThreatManagerFactory(Provider<ConfigStore> threatManagerProvider, Provider<DeviceInfo> propertySourceProvider, Provider<EventRepository2> threatStoreProvider, Provider<PackageManager> packageManagerProvider) {
        this.threatManagerProvider = threatManagerProvider;
        this.propertySourceProvider = propertySourceProvider;
        this.threatStoreProvider = threatStoreProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    /**
     * Builds from values that are already resolved, without going through any provider.
     */
    public static ThreatManager createThreatManager(ConfigStore threatManagerProvider, DeviceInfo propertySourceProvider, EventRepository2 threatStoreProvider, PackageManager packageManagerProvider) {
        return new ThreatManager(threatManagerProvider, propertySourceProvider, threatStoreProvider, packageManagerProvider);
    }

    /**
     * Only stores the providers; none of them is called until get().
     */
    public static ThreatManagerFactory create(Provider<ConfigStore> threatManagerProvider, Provider<DeviceInfo> propertySourceProvider, Provider<EventRepository2> threatStoreProvider, Provider<PackageManager> packageManagerProvider) {
        return new ThreatManagerFactory(threatManagerProvider, propertySourceProvider, threatStoreProvider, packageManagerProvider);
    }

    @Override
    public ThreatManager get() {
        // Each call resolves all four providers and constructs a fresh ThreatManager; nothing is
        // cached in this factory.
        return createThreatManager(threatManagerProvider.get(), propertySourceProvider.get(), threatStoreProvider.get(), packageManagerProvider.get());
    }
}
