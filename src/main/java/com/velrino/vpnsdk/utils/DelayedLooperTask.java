/*
 * Runnable wrapper whose run passes its task to ThreadUtils.runDelayed, which prepares a Looper
 * first if the thread has none.
 */
package com.velrino.vpnsdk.utils;

public final class DelayedLooperTask implements Runnable {
    public final Runnable task;

    public DelayedLooperTask(final Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadUtils.runDelayed(this.task);
    }
}
