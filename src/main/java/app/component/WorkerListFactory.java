package app.component;

import daily.DailyTask;

import java.util.List;

import rootcheck.RootCheckTask;

import scans.ScanInitiator;

/**
 * Only forwards to WorkerModule.createFirstList, so the list's contents and order are decided
 * there.
 */
public final class WorkerListFactory implements dagger.internal.Factory {
    public static List<DailyTask> provideSdkService(WorkerModule module, RootCheckTask rootCheckTask, ScanInitiator scanInitiator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createFirstList(rootCheckTask, scanInitiator));
    }
}
