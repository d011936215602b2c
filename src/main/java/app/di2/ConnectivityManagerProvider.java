/*
 * Supplies the ConnectivityManager looked up from the stored context of AndroidSystemServices,
 * anew on every get. The static proxy turns a null lookup into NullPointerException through
 * checkNotNullFromProvides, and create only wraps the constructor.
 */
package app.di2;

import android.net.ConnectivityManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityManagerProvider implements Provider {

    private final AndroidSystemServices module;

    public ConnectivityManagerProvider(AndroidSystemServices androidSystemServices) {
        module = androidSystemServices;
    }

    public static ConnectivityManagerProvider create(AndroidSystemServices androidSystemServices) {
        return new ConnectivityManagerProvider(androidSystemServices);
    }

    public static ConnectivityManager proxyProvideConnectivityManager(AndroidSystemServices androidSystemServices) {
        return Preconditions.checkNotNullFromProvides(androidSystemServices.getConnectivityManager());
    }

    @Override
    public ConnectivityManager get() {
        return proxyProvideConnectivityManager(module);
    }
}
