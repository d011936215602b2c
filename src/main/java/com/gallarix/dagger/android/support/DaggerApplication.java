package com.gallarix.dagger.android.support;

/** An {@link android.app.Application} which injects itself in {@link #onCreate()} using Dagger. Subclasses
 * must implement {@link #applicationInjector2()}. */
public abstract class DaggerApplication extends
        com.gallarix.dagger.android.DaggerApplication {
}
