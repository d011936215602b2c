/*
 * Dagger factory that builds a new CacheFiles on each get call from the Context supplied by the
 * injected Provider; static helpers expose the factory and the construction.
 */
package app.core2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheFilesProvider implements Factory {
    private final Provider<Context> provider;

    public CacheFilesProvider(Provider<Context> provider) {
        this.provider = provider;
    }

    public static CacheFilesProvider fromProvider(Provider<Context> provider) {
        return new CacheFilesProvider(provider);
    }

    public static CacheFiles createCacheFiles(Context ctx) {
        return new CacheFiles(ctx);
    }

    @Override
    public CacheFiles get() {
        return createCacheFiles(this.provider.get());
    }
}
