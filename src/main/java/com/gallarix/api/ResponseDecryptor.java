/*
 * Adds decryption to BaseFetcher: decrypt turns a raw response into text by DES in CBC mode with
 * PKCS5 padding. The key and IV come from the key provider as hex strings, which hexToBytes
 * converts. If anything in that chain throws, the bytes are instead read as plain UTF-8 text.
 */
package com.gallarix.api;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.log.Logger;
import com.gallarix.odd.OddKeyProvider;
import com.gallarix.serialization.JsonHelper;
import remote.ApiInput;

abstract class ResponseDecryptor<IN extends ApiInput, OUT extends ApiInput> extends BaseFetcher<IN, OUT> {

    private final OddKeyProvider keyProvider;

    ResponseDecryptor(Class<OUT> outputType, JsonHelper converter, OddKeyProvider keyProvider) {
        super(outputType, converter);
        this.keyProvider = keyProvider;
    }

    private byte[] decryptDes(byte[] data, byte[] policyKey, byte[] encryptionKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        // The IV must be 8 bytes, the DES block size, that is 16 hex characters; an IV of another
        // length makes init throw, which decrypt turns into the clear-text fallback.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(encryptionKey);
        SecretKeySpec secretKeySpec = new SecretKeySpec(policyKey, "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

        byte[] decrypted = cipher.doFinal(data);
        return decrypted;
    }


    /**
     * Reads two hex digits per byte: "0aff" gives size 2 and the bytes 0x0a and (byte) 0xff = -1.
     * With an odd length the last digit is dropped, and a non-hex digit throws
     * NumberFormatException.
     */
    private byte[] hexToBytes(String hex) {
        int size = hex.length() / 2;
        final byte[] res = new byte[size];
        for (int idx = 0; idx < size; idx++) {
            int idx2 = idx * 2;
            res[idx] = (byte) Integer.parseInt(hex.substring(idx2, idx2 + 2), 16);
        }
        return res;
    }

    String decrypt(byte[] response) {
        byte[] decrypted;
        String resString = null;
        // Just in case the server sends a non-encrypted response and causes exception
        try {
            // getPolicyKey is called twice, once for the key and once for the IV; any exception
            // here, including one from the key provider, lands in the fallback below.
            decrypted = decryptDes(
                response,
                hexToBytes(keyProvider.getPolicyKey().getKey()),
                hexToBytes(keyProvider.getPolicyKey().getIv()));

            resString = new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.debug("Failed to decrypt input, trying to use as clear text [class=" + getClass().getName() +
                    ", exception=" + e.getMessage() + "]");
            return new String(response, StandardCharsets.UTF_8);
        }
        return resString;
    }

}
