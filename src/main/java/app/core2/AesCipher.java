/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key string comes from
 * the injected key provider on each call. Encryption turns the UTF-8 bytes of the text into
 * ciphertext and returns it as Base64 text. Decryption Base64-decodes its input, decrypts it and
 * rebuilds a UTF-8 string. encrypt and decrypt catch any exception, log it and return an empty
 * string, while the WithKey and WithDefaultKey variants pass every checked exception to the
 * caller. Both directions use one static IV, so text encrypted here decrypts here under the same
 * key.
 */
package app.core2;

import android.util.Base64;

import app.log.Logger;

import com.gallarix.odd.OddKeyProvider;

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

public class AesCipher {
    /**
     * Shared by encryptBytes and decryptBytes; both directions must use the same IV bytes or CBC
     * decryption garbles the first block.
     */
    private static byte[] ivBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private final OddKeyProvider keySource;

    public AesCipher(OddKeyProvider keySource) {
        this.keySource = keySource;
    }

    private byte[] decryptBytes(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 0 is Base64.DEFAULT; the input is the Base64 text as bytes, and the decoder skips
        // line breaks that the encoder inserted.
        byte[] decoded64 = Base64.decode(data, 0);
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or damaged ciphertext normally surfaces as
        // BadPaddingException from doFinal.
        cipher.init(2, skeySpec, iv);
        return cipher.doFinal(decoded64);
    }

    private String encryptBytes(byte[] key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of
        // text give one 16-byte block.
        cipher.init(1, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(data);
        // Base64.DEFAULT wraps long output with newlines, which decryptBytes accepts on the way
        // back.
        return Base64.encodeToString(encrypted, 0);
    }

    public String decrypt(String data) {
        try {
            return decryptWithDefaultKey(data);
        } catch (Exception e) {
            Logger.info("Error in decryption", e);
            // A failure and a ciphertext of empty text both yield an empty string here, so callers
            // cannot tell them apart.
            return "";
        }
    }

    public String decryptWithKey(String key, String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is the UTF-8 bytes of the key string; AES accepts only 16, 24 or 32 bytes, and
        // any other length raises InvalidKeyException.
        return new String(decryptBytes(key.getBytes("UTF-8"), data.getBytes("UTF-8")), "UTF-8");
    }

    public String decryptWithDefaultKey(String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key is fetched on every call, so a changed key from the provider applies to the next
        // call.
        return decryptWithKey(this.keySource.getEncryptionKey(), data);
    }

    public String encrypt(String data) {
        try {
            return encryptWithDefaultKey(data);
        } catch (Exception e) {
            Logger.info("Error in encryption", e);
            return "";
        }
    }

    public String encryptWithDefaultKey(String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Mirrors decryptWithDefaultKey, so output from this method is the input that decrypt
        // expects.
        return encryptBytes(this.keySource.getEncryptionKey().getBytes("UTF-8"), data.getBytes("UTF-8"));
    }
}
