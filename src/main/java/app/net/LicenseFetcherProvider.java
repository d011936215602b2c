/*
 * Dagger factory that builds a LicenseFetcher on each request and takes its
 * LicenseActivationClient from the injected provider.
 */
package app.net;

import app.account.signup.LicenseActivationClient;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LicenseFetcherProvider implements Factory {

    private final Provider<LicenseActivationClient> provider;

    public LicenseFetcherProvider(Provider<LicenseActivationClient> provider) {
        this.provider = provider;
    }

    public static LicenseFetcherProvider of(Provider<LicenseActivationClient> provider) {
        return new LicenseFetcherProvider(provider);
    }

    public static LicenseFetcher newFetcher(LicenseActivationClient licenseRestClientUsage) {
        return new LicenseFetcher(licenseRestClientUsage);
    }

    @Override
    public LicenseFetcher get() {
        // Each call creates a new fetcher; whether the client is shared between fetchers depends
        // on the provider passed in.
        return newFetcher(provider.get());
    }
}
