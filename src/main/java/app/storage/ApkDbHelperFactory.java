package app.storage;

import android.content.Context;

import fi.c_2;

/**
 * Each get() builds a new ApkDbHelper from a fresh contextProvider.get(). No instance is cached.
 */
public final class ApkDbHelperFactory implements c_2<ApkDbHelper> {
    private final c_2<Context> contextProvider;

    public ApkDbHelperFactory(c_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ApkDbHelper get() {
        return newDbHelper(contextProvider.get());
    }

    public static ApkDbHelperFactory create(c_2<Context> contextProvider) {
        return new ApkDbHelperFactory(contextProvider);
    }

    public static ApkDbHelper newDbHelper(Context context) {
        return new ApkDbHelper(context);
    }
}
