/*
 * Runnable wrapper whose run passes its task to ThreadUtils.runExecutor, which prepares a Looper
 * first if the thread has none.
 */
package com.velrino.vpnsdk.utils;

public final class ExecutorLooperTask implements Runnable {
    public final Runnable task;

    public ExecutorLooperTask(final Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadUtils.runExecutor(this.task);
    }
}
