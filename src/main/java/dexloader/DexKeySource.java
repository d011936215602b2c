package dexloader;

import collect.CipherParams;

// Supplies the fallback keys used to decrypt the bundled dex.
public interface DexKeySource {
    /**
     * Called on every fallback attempt; DexLoader does not cache the result.
     */
    CipherParams getKeys();
}
