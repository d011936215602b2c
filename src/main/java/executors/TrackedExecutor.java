package executors;

import java.util.concurrent.Executor;

/**
 * An executor that can report whether it has pending work.
 */
public interface TrackedExecutor extends Executor {

    /**
     * Check whether this executor has any pending work.
     */
    boolean hasPendingTasks();
}
