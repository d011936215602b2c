/*
 * Watches the whole process lifecycle through ProcessLifecycleOwner once registerObserver has been
 * called. Each time the app comes to the foreground, onStart starts the notification helper;
 * onStop only logs. isInForeground and isInBackground query the process lifecycle state directly,
 * so they work even before registration.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.log.Logger;
import app.foreground.ForegroundNotificationHelper;

public final class ForegroundObserver implements DefaultLifecycleObserver {

    private final ForegroundNotificationHelper foregroundHandler;

    public ForegroundObserver(ForegroundNotificationHelper zaForegroundHandler) {
        this.foregroundHandler = zaForegroundHandler;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        Logger.info("app is in background");
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // Runs on every transition to started, so the helper's start is called again each time the
        // app returns from the background.
        foregroundHandler.start();
        Logger.info("app is in foreground");
    }

    public final void registerObserver() {
        Logger.info("initializing LifecycleObserver");
        // Nothing is observed until this runs. LifecycleRegistry requires addObserver to be called
        // on the main thread.
        ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(this);
    }

    public final boolean isInBackground() {
        return !isInForeground();
    }

    public final boolean isInForeground() {
        // STARTED or RESUMED counts as foreground; CREATED, INITIALIZED and DESTROYED count as
        // background.
        return ProcessLifecycleOwner.Companion.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
