/*
 * Builds ApkDbHelper instances for dependency injection, giving callers access to its
 * package-private constructor.
 */
package app.storage;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ApkDbHelperFactory implements Factory<ApkDbHelper> {
    private final Provider<Context> contextProvider;

    public ApkDbHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ApkDbHelper get() {
        // Asks the provider for a Context on every call, so each get returns a new helper rather
        // than a shared one.
        return newDbHelper(contextProvider.get());
    }

    public static ApkDbHelperFactory create(Provider<Context> contextProvider) {
        return new ApkDbHelperFactory(contextProvider);
    }

    public static ApkDbHelper newDbHelper(Context context) {
        return new ApkDbHelper(context);
    }
}
