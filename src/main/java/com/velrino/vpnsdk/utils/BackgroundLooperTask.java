/*
 * Runnable wrapper whose run passes its task to ThreadUtils.runBackground, which prepares a Looper
 * first if the thread has none.
 */
package com.velrino.vpnsdk.utils;

public final class BackgroundLooperTask implements Runnable {
    public final Runnable task;

    public BackgroundLooperTask(final Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadUtils.runBackground(this.task);
    }
}
