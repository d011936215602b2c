/*
 * Supplies a one-element TrustManager array holding a PinningTrustManager over the pinned public
 * keys, built anew on each get. A construction failure is logged and returns null, which
 * checkNotNullFromProvides turns into NullPointerException.
 */
package app.di2;

import javax.net.ssl.TrustManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrustManagerFactory2 implements Provider {
    private final NetworkModule module;

    public TrustManagerFactory2(NetworkModule networkModule) {
        module = networkModule;
    }

    public static TrustManagerFactory2 create(NetworkModule networkModule) {
        return new TrustManagerFactory2(networkModule);
    }

    public static TrustManager[] proxyCreateTrustManagers(NetworkModule networkModule) {
        return Preconditions.checkNotNullFromProvides(networkModule.createTrustManagers());
    }

    @Override
    public TrustManager[] get() {
        return proxyCreateTrustManagers(module);
    }
}
