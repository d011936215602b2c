/*
 * Loads key data from the native detection library on first use, parses the JSON string it returns
 * with Gson into KeyData, and keeps the result in a volatile field that later calls read without
 * reloading. Subclasses reach the data through loadKeyData and add their own key accessors.
 */
package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;
import com.google.gson.Gson;

import app.core2.Preconditions;
import keys.KeyData;
import app.typeutil.StringUtils;

/**
 * Loads the key data from the on-device detection library once and caches it.
 */
public abstract class OddKeyStoreBase {

    private final OnDeviceDetection detection;

    // keep cached value
    private volatile KeyData cachedKeyData;

    public OddKeyStoreBase(OnDeviceDetection detection) {
        this.detection = detection;
    }

    public String getEncryptionKey() {
        String encryptionKey = loadKeyData().getEncryptionKey();
        // Rejects both a null and an empty encryption key through StringUtils.isEmpty.
        Preconditions.checkState(!StringUtils.isEmpty(encryptionKey),"encryptionKey is empty");
        return encryptionKey;
    }

    protected KeyData loadKeyData() {
        // The volatile field is read once into a local so the null check and the return use the
        // same value.
        KeyData keyData = cachedKeyData;

        if (keyData == null) {
            // The library is loaded only on a cache miss, so after a successful first load neither
            // native call is repeated.
            detection.loadLibrary();
            String raw = detection.getNativeValue();
            // Gson returns null for null or empty JSON input; the null check stops a null result
            // from being cached or returned.
            keyData = Preconditions.checkNotNull(new Gson().fromJson(raw, KeyData.class), "data");
            cachedKeyData = keyData;
        }

        return keyData;
    }
}
