/*
 * Encrypts and decrypts UTF-8 strings with AES in GCM mode. The encrypted form is unwrapped Base64
 * of a 12-byte IV followed by the ciphertext and its 128-bit tag, so decryptString reverses
 * exactly what encryptString produces. generateAesKey turns a string into a 32-character key. Both
 * cipher methods log any failure and return null instead of throwing.
 */
package com.velrino.vpnsdk.utils;

import android.util.Base64;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCrypto {
    private static final SecureRandom secureRandom = new SecureRandom();

    public static String decryptString(String encryptedData, SecretKey key) {
        try {
            // Any Base64, length, key or tag mismatch ends in the catch and yields null. This
            // includes decoded input shorter than 12 bytes.
            ByteBuffer byteBuffer = ByteBuffer.wrap(Base64.decode(encryptedData, Base64.NO_WRAP));
            byte[] iv = new byte[12];
            byteBuffer.get(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
            // The remainder is the ciphertext plus the trailing 16-byte tag, which doFinal checks
            // before returning plaintext.
            byte[] encrypted = new byte[byteBuffer.remaining()];
            byteBuffer.get(encrypted);
            return new String(cipher.doFinal(encrypted), "UTF-8");
        } catch (Throwable e) {
            UrlReputationSdk.LogE("decryptString", e.toString());
        }
        return null;
    }

    public static String encryptString(String inputText, SecretKey key) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            byte[] iv = new byte[12];
            // Each call draws a new random IV, since GCM must not repeat an IV under one key. For
            // example, "hello" gives 12 + 5 + 16 = 33 bytes, or 44 Base64 characters.
            secureRandom.nextBytes(iv);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] encryptedData = cipher.doFinal(inputText.getBytes("UTF-8"));

            ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + encryptedData.length);
            byteBuffer.put(iv);
            byteBuffer.put(encryptedData);

            return Base64.encodeToString(byteBuffer.array(), Base64.NO_WRAP);
        } catch (Throwable e) {
            UrlReputationSdk.LogE("encryptString", e.toString());
        }

        return null;
    }

    public static SecretKey generateAesKey(String containerNamePrefix) {
        // Pads with '*' or truncates to exactly 32 characters, so "abc" becomes "abc" followed by
        // 29 asterisks. A null prefix throws here, outside the try.
        if (containerNamePrefix.length() > 32) {
            containerNamePrefix = containerNamePrefix.substring(0, 32);
        } else {
            while (containerNamePrefix.length() < 32) {
                containerNamePrefix += "*";
            }
        }
        try {
            // getBytes uses the platform default charset, so 32 ASCII characters give a 32-byte
            // key.
            return new SecretKeySpec(containerNamePrefix.getBytes(), "AES");
        } catch (Throwable e) {
            UrlReputationSdk.LogE("generateAESKey", e.toString());
        }

        return null;
    }
}
