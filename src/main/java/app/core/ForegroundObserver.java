package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.logging.Logger;
import app.foreground.ForegroundNotificationHelper;

/**
 * Process-wide observer; the foreground queries read the current process state rather than
 * tracking callbacks.
 */
public final class ForegroundObserver implements DefaultLifecycleObserver {

    private final ForegroundNotificationHelper foregroundHandler;

    public ForegroundObserver(ForegroundNotificationHelper zaForegroundHandler) {
        this.foregroundHandler = zaForegroundHandler;
    }

    @Override
    public void F(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.F(owner);
        Logger.info("app is in background");
    }

    @Override
    public void J(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.J(owner);
    }

    @Override
    public void L(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.L(owner);
        // The helper is notified before logging on every call of L.
        foregroundHandler.onAppForeground();
        Logger.info("app is in foreground");
    }

    public final void registerObserver() {
        Logger.info("initializing LifecycleObserver");
        ProcessLifecycleOwner.Companion.a().a().a(this);
    }

    /**
     * Exact complement, so CREATED and DESTROYED both count as background.
     */
    public final boolean isInBackground() {
        return !isInForeground();
    }

    /**
     * STARTED or RESUMED counts as foreground; CREATED does not.
     */
    public final boolean isInForeground() {
        return ProcessLifecycleOwner.Companion.a().a().b().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    public void e(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.e(owner);
    }

    @Override
    public void f(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.f(owner);
    }

    @Override
    public void n(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.n(owner);
    }
}
