/*
 * Gathers app indicators by running a fixed set of five info collectors against one AppInfo. The
 * SDK version is read from the device info once per call and passed to every collector, and the
 * results come back in collector order.
 */
package indicators;

import app.core2.DeviceInfo;

import entry.Indicator;

import collect.AppInfo;

import info.InfoCollector;
import info.InstallPathCollector;
import info.InstallSourceCollector;
import info.LocaleCollector;
import info.PropertiesCollector;
import info.SetupTimesCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectorList {
    private final DeviceInfo context;
    private final List<InfoCollector> collectors;

    /**
     * Fixed order: setup times, install path, install source, locale, properties. This is the
     * order of the returned indicators.
     */
    CollectorList(DeviceInfo context, SetupTimesCollector times_collector, InstallPathCollector pathCollector, InstallSourceCollector sourceCollector, LocaleCollector localeCollector, PropertiesCollector propertiesCollector) {
        this.context = context;
        this.collectors = new ArrayList<>();
        this.collectors.add(times_collector);
        this.collectors.add(pathCollector);
        this.collectors.add(sourceCollector);
        this.collectors.add(localeCollector);
        this.collectors.add(propertiesCollector);

    }

    /**
     * Always returns five entries, one per collector, added exactly as each createEntry returns
     * them.
     */
    public List<Indicator> collect(AppInfo appInfo) {
        List<Indicator> indicators = new ArrayList<>();
        String version = context.getSdkVersion();
        Iterator<InfoCollector> iterator = collectors.iterator();

        while(iterator.hasNext()) {
            InfoCollector collector = iterator.next();
            indicators.add(collector.createEntry(version, appInfo));
        }

        return indicators;
    }
}
