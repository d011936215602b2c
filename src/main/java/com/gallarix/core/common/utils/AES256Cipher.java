/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Each public method turns the key and the text into UTF-8 bytes and passes them
 * to one of the two private byte-level methods. The key comes from the injected SecretsApi unless
 * the caller passes one in. The OrEmpty and OrNull variants wrap the throwing ones: they log any
 * exception and return an empty string or null instead, so each caller chooses how failure shows
 * up.
 */
package com.gallarix.core.common.utils;

import android.util.Base64;

import com.gallarix.core.policy.SecretsApi;

import app.log.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * This class wraps crypto utils
 */

public class AES256Cipher {

    /**
     * One IV array is shared by both directions; encryption and decryption must use the same bytes
     * for a round trip to give back the original text.
     */
    private static byte[] ivBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private static final String ENCRYPT_METHOD = "AES/CBC/PKCS5Padding";
    /**
     * Used for the key, the plaintext and the decrypted result; Base64 text is ASCII, so it gives
     * the same bytes under this charset.
     */
    private static final String CHARSET = "UTF-8";
    private static final String ALGORITHM = "AES";

    private final SecretsApi secretsApi;

    public AES256Cipher(SecretsApi secretsApi) {
        this.secretsApi = secretsApi;
    }

    private byte[] decryptOrThrow(final byte[] keyBytes, final byte[] textToDecryptBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 0 is Base64.DEFAULT, which accepts the line breaks that encodeToString adds.
        // Malformed Base64 throws IllegalArgumentException, which is not declared but is caught by
        // the OrEmpty and OrNull wrappers.
        byte[] encrypted = Base64.decode(textToDecryptBytes, 0);
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        // The AES key size comes from the key's byte length, so the key string must encode to 16,
        // 24 or 32 UTF-8 bytes, or init throws InvalidKeyException.
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, ALGORITHM);

        // A new Cipher is made on each call, so no cipher state is carried between calls or
        // threads.
        Cipher cipher = Cipher.getInstance(ENCRYPT_METHOD);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);

        // doFinal strips the PKCS5 padding. A wrong key or damaged data usually fails here with
        // BadPaddingException, and a length that is not a multiple of 16 fails with
        // IllegalBlockSizeException.
        return cipher.doFinal(encrypted);
    }

    private String encryptOrThrow(final byte[] keyBytes, final byte[] textToEncryptBytes)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Setting up the Cipher
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, ALGORITHM);

        Cipher cipher = Cipher.getInstance(ENCRYPT_METHOD);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

        // Output is the input rounded up to the next multiple of 16 bytes, e.g. 5 bytes gives 16
        // and 16 bytes gives 32, because PKCS5 always adds padding.
        byte[] encryptedBytes = cipher.doFinal(textToEncryptBytes);
        // The DEFAULT flag inserts line breaks into the Base64 text, which decryptOrThrow accepts
        // on the way back.
        return Base64.encodeToString(encryptedBytes, 0);
    }

    /**
     * Any exception, including a NullPointerException from null input, is logged and becomes an
     * empty string. An encrypted empty string also decrypts to empty, so the result alone does not
     * show failure.
     */
    public String decryptOrEmpty(final String textToDecrypt) {
        try {
            return decryptOrThrow(textToDecrypt);
        } catch (Exception e) {
            Logger.error("Error in decryption", e);
        }

        return "";
    }

    /**
     * Same as decryptOrEmpty, but it returns null on failure, so callers can tell failure apart
     * from empty plaintext.
     */
    public String decryptOrNull(final String textToDecrypt) {
        try {
            return decryptOrThrow(textToDecrypt);
        } catch (Exception e) {
            Logger.error("Error in decryption", e);
        }

        return null;
    }

    /**
     * Fetches the key from SecretsApi on every call instead of caching it.
     */
    public String decryptOrThrow(final String textToDecrypt)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return decryptOrThrow(secretsApi.getEncryptionKey(), textToDecrypt);
    }

    /**
     * The plaintext bytes are decoded back with UTF-8, so this reverses encryptOrThrow only when
     * both sides use the same key string.
     */
    public String decryptOrThrow(final String encryptionKey, final String textToDecrypt)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final byte[] keyBytes = encryptionKey.getBytes(CHARSET);
        final byte[] textToDecryptBytes = textToDecrypt.getBytes(CHARSET);
        return new String(decryptOrThrow(keyBytes, textToDecryptBytes), CHARSET);
    }

    /**
     * Logs and returns an empty string on any failure, e.g. a key of the wrong length.
     */
    public String encryptOrEmpty(final String textToEncrypt) {
        try {
            return encryptOrThrow(textToEncrypt);
        } catch (Exception e) {
            Logger.error("Error in encryption", e);
        }

        return "";
    }

    /**
     * Returns null rather than an empty string on failure.
     */
    public String encryptOrNull(final String textToEncrypt) {
        try {
            return encryptOrThrow(textToEncrypt);
        } catch (Exception e) {
            Logger.error("Error in encryption", e);
        }

        return null;
    }

    public String encryptOrThrow(final String textToEncrypt)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Fetches the key from SecretsApi on each call, as the one-argument decryptOrThrow does.
        final byte[] keyBytes = secretsApi.getEncryptionKey().getBytes(CHARSET);
        final byte[] textToEncryptBytes = textToEncrypt.getBytes(CHARSET);
        return encryptOrThrow(keyBytes, textToEncryptBytes);
    }
}
