/*
 * Holds the SDK's shared thread pools and main-thread helpers. A static block builds a cached pool
 * of maximum-priority threads, a cached pool of plain named threads, a one-thread scheduler, and a
 * Handler for the main Looper. Each submit method wraps its task in a LooperTask. That task's run
 * calls back into the matching run* method here, which gives the worker thread a Looper before
 * running the task.
 */
package com.velrino.vpnsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final ThreadFactory backThreadFactory;
    private static final ThreadFactory priorityThreadFactory;
    private static final ExecutorService cachedPool;
    private static final ExecutorService backPool;
    private static final ScheduledExecutorService scheduledPool;
    private static final Handler mainHandler;

    static {
        backThreadFactory = (ThreadFactory)(new BackThreadFactory());
        priorityThreadFactory = (ThreadFactory)(new PriorityBackThreadFactory());
        // Priority 10 is Thread.MAX_PRIORITY. executeCached uses this pool, while
        // executeBackground and runAsync use backPool.
        cachedPool = Executors.newCachedThreadPool(priorityThreadFactory);
        backPool = Executors.newCachedThreadPool(backThreadFactory);
        // With one core thread, delayed and repeating tasks run one at a time.
        scheduledPool = Executors.newScheduledThreadPool(1, backThreadFactory);
        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new Handler(mainLooper);
    }

    public static Thread newBackThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("BackThread");
        return thread;
    }

    public static Thread newPriorityBackThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(10);
        thread.setName("BackThread(P)");
        return thread;
    }

    /**
     * Prepares a Looper for the current thread at most once, so code inside the task can create a
     * Handler off the main thread. Looper.prepare throws if called twice on a thread, hence the
     * check, and any failure is ignored so the task still runs. The other four run* methods do the
     * same.
     */
    public static void runRepeated(Runnable r) {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable ignored) {
        }

        r.run();
    }

    public static void runCached(Runnable r) {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable ignored) {
        }

        r.run();
    }

    public static void runBackground(Runnable r) {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable ignored) {
        }

        r.run();
    }

    public static void runDelayed(Runnable r) {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable ignored) {
        }

        r.run();
    }

    public static void runExecutor(Runnable r) {
        try {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable ignored) {
        }

        r.run();
    }

    /**
     * The main thread is reported as "MainThread" whatever its real name.
     */
    public static String currentThreadName() {
        String name;
        if (isMainThread()) {
            name = "MainThread";
        } else {
            name = (Thread.currentThread() == null) ? "BackThread" : Thread.currentThread().getName();
        }

        return name;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * Runs the task inline, blocking the caller, unless called on the main thread, where it hands
     * the task off to backPool.
     */
    public static void runAsync(Runnable task) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            backPool.submit(new BackgroundLooperTask(task));
        } else {
            task.run();
        }

    }

    public static void executeCached(Runnable task) {
        cachedPool.submit(new CachedLooperTask(task));
    }

    public static ScheduledFuture<?> scheduleDelayed(Runnable task, long delayMs) {
        return scheduledPool.schedule((Runnable)(new DelayedLooperTask(task)), delayMs, TimeUnit.MILLISECONDS);
    }

    public static ScheduledFuture<?> scheduleRepeating(Runnable task, long delayMs, long repeatMs) {
        // At a fixed rate, runs start repeatMs apart from the first. If a run throws, later runs
        // are suppressed, as ScheduledExecutorService does.
        return scheduledPool.scheduleAtFixedRate((Runnable)(new RepeatingLooperTask(task)), delayMs, repeatMs, TimeUnit.MILLISECONDS);
    }

    public static void executeBackground(Runnable task) {
        backPool.submit(new ExecutorLooperTask(task));
    }

    /**
     * Runs the task at once when already on the main thread, otherwise queues it, so callers off
     * the main thread cannot assume it has finished.
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            task.run();
        } else {
            mainHandler.post(task);
        }

    }

    /**
     * Always posts, even from the main thread, so the task never runs inside this call.
     */
    public static void postDelayedOnMain(Runnable task, long delayMs) {
        mainHandler.postDelayed(task, delayMs);
    }
}
