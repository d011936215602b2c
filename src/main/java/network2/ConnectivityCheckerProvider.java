/*
 * Dagger-style provider that builds a ConnectivityChecker from a ConnectivityManager taken from
 * another provider.
 */
package network2;

import android.net.ConnectivityManager;

import dagger.internal.Provider;

public final class ConnectivityCheckerProvider implements Provider<ConnectivityChecker> {
    private final Provider<ConnectivityManager> provider;

    public ConnectivityCheckerProvider(Provider<ConnectivityManager> provider) {
        this.provider = provider;
    }

    public static ConnectivityCheckerProvider of(Provider<ConnectivityManager> delegate) {
        return new ConnectivityCheckerProvider(delegate);
    }

    public static ConnectivityChecker createConnectivityChecker(ConnectivityManager connectivityManager) {
        return new ConnectivityChecker(connectivityManager);
    }

    @Override
    public ConnectivityChecker get() {
        return createConnectivityChecker(this.provider.get());
    }
}
