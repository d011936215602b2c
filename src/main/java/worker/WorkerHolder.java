package worker;

import androidx.work.ListenableWorker;

/**
 * The worker a worker component is created for.
 */
public class WorkerHolder {
    private final ListenableWorker worker;

    public WorkerHolder(ListenableWorker worker) {
        this.worker = worker;
    }

    public ListenableWorker getWorker() {
        return worker;
    }
}
