package com.gallarix.core.nativeapi;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import app.log.Logger;
import com.gallarix.core.common.utils.Preconditions;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.common.utils.encryption.EncryptedData;
import com.gallarix.core.shared.model.EncryptionData;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is responsible for all the interaction with the native lib
 */
public class NativeApi {
    /**
     * volatile so that a load finished on one thread is seen by the others without locking.
     */
    private volatile boolean nativeLoaded = false;

    private EncryptedData encryptedData;
    private final Object lock = new Object();

    private void loadNativeLibrary() {
        if (nativeLoaded) {
            return;
        }
        // The Error is rethrown as IllegalStateException, so callers get a runtime exception.
        // nativeLoaded stays false, so the next call tries to load again.
        try {
            System.loadLibrary("arsenal");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Logger.error("Failed to load native library", e);
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lazy init checked twice around the lock: the native call and JSON parse run once per
     * instance after a success. After a failure they are tried again on the next call.
     */
    private EncryptedData getEncryptedData() {
        if (encryptedData == null) {
            synchronized (lock) {
                if (encryptedData == null) {
                    loadNativeLibrary();
                    String encData = nativeMethod();
                    Logger.debug("enc data loaded ");
                    encryptedData = Preconditions.checkNotNull(new Gson().fromJson(encData, EncryptedData.class), "data");
                }
            }
        }
        return encryptedData;
    }

    public String getEncryptionKey() {
        EncryptedData data = getEncryptedData();
        String ek;
        // SDK builds read a separate key field.
        if (Utils.isSDKLibrary()) {
            ek = data.getEncryptionKeySDK();
        } else {
            ek = data.getEncryptionKey();
        }

        Preconditions.checkCondition(!StringUtils.isEmpty(ek), "encryptionKey is empty");
        return ek;
    }

    public EncryptionData getDexKey() {
        EncryptedData data = getEncryptedData();
        EncryptionData key = data.getDexKeySDK();
        return Preconditions.checkNotNull(key, "dexKey");
    }

    /**
     * Throws if either key is absent; nothing is returned.
     */
    public void validateKeys() {
        getEncryptionKey();
        getDexKey();
    }

    @Keep
    private static native String nativeMethod();
}
