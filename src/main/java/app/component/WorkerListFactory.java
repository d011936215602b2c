/*
 * Static Dagger provider for the DailyTask list. It hands the YaraRulesDownloadTask and
 * ThreatItemSourceFactory to WorkerModule.createFirstList and rejects a null result.
 */
package app.component;

import daily.DailyTask;

import java.util.List;

import com.gallarix.core.odd.YaraRulesDownloadTask;

import items.ThreatItemSourceFactory;

public final class WorkerListFactory {
    public static List<DailyTask> provideFirstList(WorkerModule module, YaraRulesDownloadTask rootCheckTask, ThreatItemSourceFactory scanInitiator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFirstList(rootCheckTask, scanInitiator));
    }
}
