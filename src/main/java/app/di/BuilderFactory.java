/*
 * Dagger factory that yields an OkHttpClient.Builder. On every get() it pulls an OkHttpClient from
 * its provider and passes it to SecurityModule.createBuilder. The static provide method turns a
 * null result into a NullPointerException.
 */
package app.di;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuilderFactory implements Factory<OkHttpClient.Builder> {
    private final SecurityModule module;
    private final Provider<OkHttpClient> moduleProvider;

    public BuilderFactory(SecurityModule module, Provider<OkHttpClient> moduleProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideBuilder(module, moduleProvider.get());
    }

    public static BuilderFactory create(SecurityModule module, Provider<OkHttpClient> moduleProvider) {
        return new BuilderFactory(module, moduleProvider);
    }

    /**
     * Static entry usable without a factory instance; the builder comes from the client's
     * newBuilder, so it starts from that client's settings.
     */
    public static OkHttpClient.Builder provideBuilder(SecurityModule instance, OkHttpClient scanConfig) {
        return Preconditions.checkNotNull(instance.createBuilder(scanConfig));
    }
}
