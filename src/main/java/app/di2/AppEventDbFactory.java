/*
 * Supplies the Room AppEventDB built by NetworkModule.provideAppEventDb from a Context fetched on
 * each get. Every get builds a new database object with no caching in this class, and a null
 * result throws NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppEventDbFactory implements Provider {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public AppEventDbFactory(NetworkModule networkModule, Provider<Context> provider) {
        module = networkModule;
        contextProvider = provider;
    }

    public static AppEventDbFactory create(NetworkModule networkModule, Provider<Context> provider) {
        return new AppEventDbFactory(networkModule, provider);
    }

    public static AppEventDB proxyProvideAppEventDb(NetworkModule networkModule, Context context) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideAppEventDb(context));
    }

    @Override
    public AppEventDB get() {
        // The context provider is called first, so a failure there stops before the database
        // builder runs.
        return proxyProvideAppEventDb(module, contextProvider.get());
    }
}
