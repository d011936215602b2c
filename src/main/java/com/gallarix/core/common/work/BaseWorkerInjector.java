/*
 * Assigns the package-private tracker field of a BaseWorker, which BaseWorker itself never sets.
 */
package com.gallarix.core.common.work;

import ixroren.IxroRenRecorder;

public final class BaseWorkerInjector {
    public static void setTracker(BaseWorker baseWorker, IxroRenRecorder tracker) {
        baseWorker.tracker = tracker;
    }
}
