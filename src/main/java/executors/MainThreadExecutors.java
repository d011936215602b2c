/*
 * Implements DispatcherProvider with a SerialExecutor wrapped around the executor passed to the
 * constructor, plus a coroutine dispatcher built once from it and returned by getDispatcher.
 * Callbacks instead go through an executor that posts each Runnable to a Handler on the main
 * looper.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import lj.CoroutineDispatcher;
import lj.ExecutorsKt;

import serial.SerialExecutor;

public class MainThreadExecutors implements DispatcherProvider {
    private final CoroutineDispatcher dispatcher;

    private final SerialExecutor serialExecutor;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            // Handler.post queues the runnable, so callbacks run later on the main thread even
            // when execute is called from that thread.
            mainHandler.post(runnable);
        }
    };

    public MainThreadExecutors(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
        dispatcher = ExecutorsKt.from(serialExecutor);
    }

    @Override
    public CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    @Override
    public SerialExecutor getSerialExecutor() {
        return serialExecutor;
    }
}
