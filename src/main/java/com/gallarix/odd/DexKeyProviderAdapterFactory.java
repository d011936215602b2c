/*
 * Dagger-style factory that builds a new DexKeyProviderAdapter on each get, pulling the
 * OddKeyProvider from its injected Provider at that moment rather than at construction.
 */
package com.gallarix.odd;

import javax.inject.Provider;

public final class DexKeyProviderAdapterFactory implements dagger.internal.Factory  {

    private final Provider<OddKeyProvider> oddKeyProvider;

    public DexKeyProviderAdapterFactory(Provider<OddKeyProvider> oddKeyProvider) {
        this.oddKeyProvider = oddKeyProvider;
    }

    @Override
    public DexKeyProviderAdapter get() {
        // The Provider is asked on every call, so whether adapters share one OddKeyProvider
        // depends on how that Provider is scoped.
        return createDexKeyProviderAdapter(oddKeyProvider.get());
    }

    public static DexKeyProviderAdapter createDexKeyProviderAdapter(OddKeyProvider oddKeyProvider) {
        return new DexKeyProviderAdapter(oddKeyProvider);
    }

    public static DexKeyProviderAdapterFactory create(Provider<OddKeyProvider> oddKeyProvider) {
        return new DexKeyProviderAdapterFactory(oddKeyProvider);
    }
}
