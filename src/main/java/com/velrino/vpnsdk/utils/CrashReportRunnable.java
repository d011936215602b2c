/*
 * Carries a crashing thread and its throwable to a background thread, where run hands them to
 * reportCrash.
 */
package com.velrino.vpnsdk.utils;

public final class CrashReportRunnable implements Runnable {

    public final Thread thread;
    public final Throwable throwable;

    public CrashReportRunnable(Thread t, Throwable e) {
        this.thread = t;
        this.throwable = e;
    }

    @Override
    public final void run() {
        CrashHandler.CrashUncaughtHandler.reportCrash(thread, throwable);
    }
}
