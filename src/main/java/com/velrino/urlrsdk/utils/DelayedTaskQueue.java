/*
 * Keeps at most one delayed Runnable pending on its Handler: scheduleDelayed clears everything
 * queued on that Handler before posting, and cancelPending only clears. Both methods lock on this,
 * so a clear and the post that follows it are not split by another call. The two public flags are
 * not read here; OtherVpnDisconnectWatcher uses them to track receiver registration and a pending
 * restart.
 */
package com.velrino.urlrsdk.utils;

import android.os.Handler;
import android.os.Message;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.util.concurrent.atomic.AtomicBoolean;

public class DelayedTaskQueue {
    /**
     * Handler() binds to the Looper of the thread that constructs it, so an instance must be
     * created on a thread that has one, and tasks run on that thread.
     */
    private final Handler handler = new Handler();

    public final AtomicBoolean registered = new AtomicBoolean(false);
    public final AtomicBoolean scheduled = new AtomicBoolean(false);

    public DelayedTaskQueue() {}

    public void cancelPending() {
        synchronized (this) {
            try {
                handler.removeCallbacksAndMessages(null);
            } catch (Throwable ignored) {
            }
        }
    }

    public void scheduleDelayed(Runnable r, long delayToRun) {
        synchronized (this) {
            try {
                handler.removeCallbacksAndMessages(null);
            } catch (Throwable ignored) {
            }
            try {
                Message msg = Message.obtain(handler, r);
                handler.sendMessageDelayed(msg, delayToRun);
            } catch (Throwable t) {
                UrlReputationSdk.LogE("NetworkWatcher", "enqueueMonitor: " + t);
            }
        }
    }
}
