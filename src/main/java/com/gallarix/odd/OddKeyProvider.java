/*
 * Exposes the dex and policy cipher parameters from the key data that OddKeyStoreBase loads and
 * caches, checking each with Preconditions.checkNotNull so a null key is never returned.
 */
package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;

import collect.CipherParams;
import app.core2.Preconditions;

/**
 * Access to the ODD dex-code key and policy key.
 */
public class OddKeyProvider extends OddKeyStoreBase {
    public OddKeyProvider(OnDeviceDetection detection) {
        super(detection);
    }

    public CipherParams getDexKey() {
        return Preconditions.checkNotNull(loadKeyData().getDexKey(), "dexKey");
    }

    public CipherParams getPolicyKey() {
        return Preconditions.checkNotNull(loadKeyData().getPolicyKey(), "policyKey");
    }

    /**
     * Reads all three keys so each one's Preconditions check runs now rather than on first use;
     * the first read also fills the shared key cache.
     */
    public void loadAllKeys() {
        getEncryptionKey();
        getDexKey();
        getPolicyKey();
    }
}
