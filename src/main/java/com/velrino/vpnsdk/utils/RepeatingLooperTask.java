/*
 * Runnable wrapper whose run passes its task to ThreadUtils.runRepeated, which prepares a Looper
 * first if the thread has none.
 */
package com.velrino.vpnsdk.utils;

public final class RepeatingLooperTask implements Runnable {
    public final Runnable task;

    public RepeatingLooperTask(final Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadUtils.runRepeated(this.task);
    }
}
