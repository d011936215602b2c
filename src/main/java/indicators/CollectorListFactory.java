/*
 * Dagger factory for CollectorList, holding one provider for the device info and one for each of
 * the five collectors. Each get call resolves all six providers and builds a new CollectorList.
 */
package indicators;

import app.core2.DeviceInfo;

import dagger.internal.Factory;

import info.InstallPathCollector;
import info.InstallSourceCollector;
import info.LocaleCollector;
import info.PropertiesCollector;
import info.SetupTimesCollector;

import javax.inject.Provider;

public final class CollectorListFactory implements Factory<CollectorList> {
    private final Provider<DeviceInfo> contextProvider;
    /**
     * First to fifth follow the collectors' order in CollectorList: setup times, install path,
     * install source, locale and properties.
     */
    private final Provider<SetupTimesCollector> firstCollectorProvider;
    private final Provider<InstallPathCollector> secondCollectorProvider;
    private final Provider<InstallSourceCollector> thirdCollectorProvider;
    private final Provider<LocaleCollector> fourthCollectorProvider;
    private final Provider<PropertiesCollector> fifthCollectorProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public CollectorListFactory(Provider<DeviceInfo> contextProvider, Provider<SetupTimesCollector> firstCollectorProvider, Provider<InstallPathCollector> secondCollectorProvider, Provider<InstallSourceCollector> thirdCollectorProvider, Provider<LocaleCollector> fourthCollectorProvider, Provider<PropertiesCollector> fifthCollectorProvider) {
        this.contextProvider = contextProvider;
        this.firstCollectorProvider = firstCollectorProvider;
        this.secondCollectorProvider = secondCollectorProvider;
        this.thirdCollectorProvider = thirdCollectorProvider;
        this.fourthCollectorProvider = fourthCollectorProvider;
        this.fifthCollectorProvider = fifthCollectorProvider;
    }

    /**
     * Builds directly from resolved dependencies, keeping the collector order that decides the
     * order of the indicators.
     */
    public static CollectorList create(DeviceInfo context, SetupTimesCollector times_collector, InstallPathCollector pathCollector, InstallSourceCollector sourceCollector, LocaleCollector localeCollector, PropertiesCollector propertiesCollector) {
        return new CollectorList(context, times_collector, pathCollector, sourceCollector, localeCollector, propertiesCollector);
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static CollectorListFactory createFactory(Provider<DeviceInfo> contextProvider, Provider<SetupTimesCollector> firstCollectorProvider, Provider<InstallPathCollector> secondCollectorProvider, Provider<InstallSourceCollector> thirdCollectorProvider, Provider<LocaleCollector> fourthCollectorProvider, Provider<PropertiesCollector> fifthCollectorProvider) {
        return new CollectorListFactory(contextProvider, firstCollectorProvider, secondCollectorProvider, thirdCollectorProvider, fourthCollectorProvider, fifthCollectorProvider);
    }

    @Override
    public CollectorList get() {
        // Resolves the device info and then each collector provider in order on every call, so a
        // new list is built each time.
        return create(this.contextProvider.get(), this.firstCollectorProvider.get(), this.secondCollectorProvider.get(), this.thirdCollectorProvider.get(), this.fourthCollectorProvider.get(), this.fifthCollectorProvider.get());
    }
}
