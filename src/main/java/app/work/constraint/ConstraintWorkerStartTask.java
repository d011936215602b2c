/*
 * Binds one ConstraintTrackingWorker and one WorkFuture into a Runnable so the call can be handed
 * to whatever executes it. When run, it passes both, worker first, to the static
 * ConstraintTrackingWorker.s.
 */
package app.work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import futures.WorkFuture;

public final class ConstraintWorkerStartTask implements Runnable {

    public final WorkFuture callback;

    public final ConstraintTrackingWorker worker;

    public ConstraintWorkerStartTask(ConstraintTrackingWorker constraintTrackingWorker, WorkFuture delegate) {
        this.worker = constraintTrackingWorker;
        this.callback = delegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConstraintTrackingWorker.s(this.worker, this.callback);
    }
}
