package app.net;

import app.account.signup.LicenseActivationClient;

public final class LicenseFetcherProvider implements fi.c_2 {

    private final fi.c_2<LicenseActivationClient> provider;

    public LicenseFetcherProvider(fi.c_2<LicenseActivationClient> provider) {
        this.provider = provider;
    }

    public static LicenseFetcherProvider of(fi.c_2<LicenseActivationClient> provider) {
        return new LicenseFetcherProvider(provider);
    }

    public static LicenseFetcher newFetcher(LicenseActivationClient licenseRestClientUsage) {
        return new LicenseFetcher(licenseRestClientUsage);
    }

    /**
     * Each call builds a fresh fetcher and asks the provider for a client every time.
     */
    @Override
    public LicenseFetcher get() {
        return newFetcher(provider.get());
    }
}
