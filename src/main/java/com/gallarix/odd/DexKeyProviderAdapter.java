/*
 * Adapts OddKeyProvider to the DexKeySource interface, so each getKeys call forwards to getDexKey
 * and returns the dex cipher parameters loaded from the shared key data.
 */
package com.gallarix.odd;

import collect.CipherParams;
import dexloader.DexKeySource;

/**
 * Supplies the ODD dex key as a DexKeySource.
 */
public class DexKeyProviderAdapter implements DexKeySource {

    private final OddKeyProvider oddKeyProvider;

    public DexKeyProviderAdapter(OddKeyProvider oddKeyProvider) {
        this.oddKeyProvider = oddKeyProvider;
    }

    @Override
    public CipherParams getKeys() {
        return oddKeyProvider.getDexKey();
    }
}
