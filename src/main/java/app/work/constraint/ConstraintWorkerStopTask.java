/*
 * Captures one ConstraintTrackingWorker in a Runnable so the call can be queued and run later;
 * running it passes that worker to the static ConstraintTrackingWorker.r.
 */
package app.work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintWorkerStopTask implements Runnable {

    public final ConstraintTrackingWorker worker;

    public ConstraintWorkerStopTask(ConstraintTrackingWorker constraintTrackingWorker) {
        this.worker = constraintTrackingWorker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConstraintTrackingWorker.r(this.worker);
    }
}
