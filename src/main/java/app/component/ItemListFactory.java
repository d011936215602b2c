/*
 * Static Dagger provider that asks WorkerModule for its two-element Scannable list and throws
 * NullPointerException if the module returns null.
 */
package app.component;

import app.list.AppListCollector;

import java.util.List;

import app.mitm.detection.ArpPoisonDetector;

import scans.Scannable;

public final class ItemListFactory {
    public static List<Scannable> provideItemList(WorkerModule module, AppListCollector appListCollector, ArpPoisonDetector arpPoisonDetector) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createThirdList(appListCollector, arpPoisonDetector));
    }
}
