/*
 * Wraps a Job in a Runnable so the call can be deferred; running it passes that same job to the
 * static ConstraintTrackingWorker.q.
 */
package app.work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import coroutines.Job;

public final class ConstraintWorkerDoneTask implements Runnable {

    public final Job state;

    public ConstraintWorkerDoneTask(Job job) {
        this.state = job;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ConstraintTrackingWorker.q(this.state);
    }
}
