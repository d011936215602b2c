package executors;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Provides the executors and the dispatcher used by the implementation.
 */
public interface DispatcherProvider {
    /**
     * Runs on the serial executor, not on the executor returned by getExecutor().
     */
    default void post(Runnable runnable) {
        getSerialExecutor().execute(runnable);
    }

    /**
     * @return dispatcher backed by the serial executor
     */
    default CoroutineDispatcher getDispatcher() {
        // Builds a new dispatcher on every call; implementations may override this to reuse one.
        return ExecutorsKt.from(getSerialExecutor());
    }

    /**
     * @return serial executor
     */
    TrackedExecutor getSerialExecutor();

    /**
     * @return executor for callbacks
     */
    Executor getExecutor();
}
