package threat;

import android.content.pm.PackageManager;

import app.core2.DeviceInfo;
import app.core2.EventRepository2;
import config.ConfigStore;

/**
 * Every call to get builds a new ThreatManager. It takes each dependency from its provider at that
 * moment.
 */
public final class ThreatManagerFactory implements mg.d_2 {
    /**
     * Despite its name, this provider supplies the ConfigStore, which is the first constructor
     * argument.
     */
    private final ii.a_2<ConfigStore> threatManagerProvider;

    private final ii.a_2<DeviceInfo> propertySourceProvider;

    private final ii.a_2<EventRepository2> threatStoreProvider;

    private final ii.a_2<PackageManager> packageManagerProvider;

    public ThreatManagerFactory(ii.a_2<ConfigStore> threatManagerProvider, ii.a_2<DeviceInfo> propertySourceProvider, ii.a_2<EventRepository2> threatStoreProvider, ii.a_2<PackageManager> packageManagerProvider) {
        this.threatManagerProvider = threatManagerProvider;
        this.propertySourceProvider = propertySourceProvider;
        this.threatStoreProvider = threatStoreProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    /**
     * Arguments pass straight through in constructor order: config store, device info, event
     * repository, package manager.
     */
    public static ThreatManager createThreatManager(ConfigStore threatManagerProvider, DeviceInfo propertySourceProvider, EventRepository2 threatStoreProvider, PackageManager packageManagerProvider) {
        return new ThreatManager(threatManagerProvider, propertySourceProvider, threatStoreProvider, packageManagerProvider);
    }

    public static ThreatManagerFactory create(ii.a_2<ConfigStore> threatManagerProvider, ii.a_2<DeviceInfo> propertySourceProvider, ii.a_2<EventRepository2> threatStoreProvider, ii.a_2<PackageManager> packageManagerProvider) {
        return new ThreatManagerFactory(threatManagerProvider, propertySourceProvider, threatStoreProvider, packageManagerProvider);
    }

    @Override
    public ThreatManager get() {
        return createThreatManager(threatManagerProvider.get(), propertySourceProvider.get(), threatStoreProvider.get(), packageManagerProvider.get());
    }
}
