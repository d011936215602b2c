package com.gallarix.dagger.android;

import android.app.Application;

import com.google.errorprone.annotations.ForOverride;

import javax.inject.Inject;

/** An {@link Application} which injects itself in {@link #onCreate()} using Dagger. Subclasses
 * must implement {@link #applicationInjector2()}. */
public abstract class DaggerApplication extends Application implements HasInjectorProvider, HasAndroidInjector {

    /**
     * Volatile so the first unsynchronized check sees the value written by another thread.
     */
    private volatile boolean needsInjection = true;

    @Override
    public void onCreate() {
        super.onCreate();
        inject();
    }

    /**
     * Initialize the application injection and inject 'this'.
     * The class that should be used for injection is determined by
     * {@link #applicationInjector2()}
     */
    private void inject() {
        // Double-checked: the fast path skips locking after injection, and the second check inside
        // the lock stops two threads from both injecting.
        if (needsInjection) {
            synchronized (this) {
                if (needsInjection) {
                    AndroidInjector<? extends DaggerApplication> applicationInjector =
                            applicationInjector2();
                    ((AndroidInjector) applicationInjector).inject(this);
                    // The injector must cause needsInjection to become false. If it is still true,
                    // the injector did not inject this application, and the error is reported at
                    // startup.
                    if (needsInjection) {
                        throw new IllegalStateException(
                                "The AndroidInjector returned from applicationInjector() did not inject the "
                                        + "DaggerApplication");
                    }
                }
            }
        }
    }

    @Inject
    void setInjected() {
        needsInjection = false;
    }

    /**
     * Internal override point by subclass to declare the app's injector.
     */
    @ForOverride
    protected abstract AndroidInjector<? extends DaggerApplication> applicationInjector2();
}
