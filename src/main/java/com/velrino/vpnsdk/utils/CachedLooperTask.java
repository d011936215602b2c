/*
 * Runnable wrapper whose run passes its task to ThreadUtils.runCached, which prepares a Looper
 * first if the thread has none.
 */
package com.velrino.vpnsdk.utils;

public final class CachedLooperTask implements Runnable {
    public final Runnable task;

    public CachedLooperTask(final Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ThreadUtils.runCached(this.task);
    }
}
