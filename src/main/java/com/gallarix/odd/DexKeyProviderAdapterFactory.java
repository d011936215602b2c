package com.gallarix.odd;

import ii.a_2;

/**
 * Each get() resolves the key provider and wraps it in a new adapter.
 */
public final class DexKeyProviderAdapterFactory implements mg.d_2  {

    private final a_2<OddKeyProvider> oddKeyProvider;

    public DexKeyProviderAdapterFactory(a_2<OddKeyProvider> oddKeyProvider) {
        this.oddKeyProvider = oddKeyProvider;
    }

    @Override
    public DexKeyProviderAdapter get() {
        return createDexKeyProviderAdapter(oddKeyProvider.get());
    }

    /**
     * Wraps an already-resolved key provider.
     */
    public static DexKeyProviderAdapter createDexKeyProviderAdapter(OddKeyProvider oddKeyProvider) {
        return new DexKeyProviderAdapter(oddKeyProvider);
    }

    public static DexKeyProviderAdapterFactory create(a_2<OddKeyProvider> oddKeyProvider) {
        return new DexKeyProviderAdapterFactory(oddKeyProvider);
    }
}
