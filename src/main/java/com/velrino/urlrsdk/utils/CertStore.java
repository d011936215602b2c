/*
 * Keeps two PEM strings encrypted in an app-private SharedPreferences file named after the
 * package, under "cert_new" and "evp_new". Each string has its own AES-128 key and CBC IV, each
 * made from 16 random bytes on first use. Both are wrapped with a 2048-bit RSA key pair held in
 * the Android Keystore under the package name, and saved Base64-encoded under the pref names
 * passed as sKey and sIv. saveCertificates encrypts and stores both strings, loadCertificates
 * reads and decrypts them, hasCertificates checks that both are present, and removeCaData deletes
 * them together with the wrapped keys. Key lookups take their Context from
 * ContextHolder.getAppContext().
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.velrino.vpnsdk.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class CertStore {

    private static final String TAG = "c0";
    /**
     * The provider name used both to open the KeyStore and to generate the RSA pair inside it.
     */
    private static final String ks = "AndroidKeyStore";

    /**
     * Base64-decodes the text (no line wrapping), then decrypts with AES/CBC/PKCS7 and reads the
     * result as UTF-8. If the key or IV under these names is missing, a fresh one is created here,
     * and decrypting older data then throws.
     */
    private static String decryptWithAes(String sKey, String sIv, String encText) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateAesKey(sKey), getOrCreateIv(sIv));
        return new String(cipher.doFinal(base64Decode(encText)), StandardCharsets.UTF_8);
    }

    /**
     * Does the reverse of decryptWithAes: UTF-8 bytes are encrypted and the ciphertext is returned
     * as single-line Base64. The first call for a given key name creates and persists that key and
     * its IV.
     */
    private static String encryptWithAes(String sKey, String sIv, String str) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateAesKey(sKey), getOrCreateIv(sIv));
        return base64Encode(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A null or empty input, or a plain PEM stored unencrypted, is returned as it is. If
     * decryption fails otherwise, null is returned.
     */
    public static String decryptPem(String sKey, String sIv, String encPem) {
        if (TextUtils.isEmpty(encPem))
            return encPem;

        String decPem = encPem.startsWith("-----BEGIN") ? encPem : null;
        try {
            // This attempt runs after decPem is preset, so that a failed decryption leaves the
            // preset value in place.
            decPem = decryptWithAes(sKey, sIv, encPem);
        } catch (Throwable e) {
            Log.e(TAG, "decryptPEM: " + Utils.exceptionToString(e));
        }
        return decPem;
    }

    /**
     * If encryption fails, null is returned, and saveCertificates then stores nothing.
     */
    public static String encryptPem(String sKey, String sIv, String pem) {
        // An empty PEM never reaches this point from saveCertificates, which checks for empty
        // input before calling.
        if (TextUtils.isEmpty(pem))
            return pem;

        String encPem = null;
        try {
            encPem = encryptWithAes(sKey, sIv, pem);
        } catch (Throwable e) {
            Log.e(TAG, "encryptPEM: " + e.toString());
        }
        return encPem;
    }

    /**
     * Generates the pair only when the alias is absent. It uses RSA-2048 with a self-signed
     * certificate whose subject is CN=<alias>, serial number 1, valid from now for 10 years.
     * Errors are logged and swallowed, so the callers' later key lookups are what fail.
     */
    private static void ensureKeyPair(Context context, String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(ks);
            // An AndroidKeyStore instance must be loaded, with a null parameter, before aliases
            // can be queried.
            keyStore.load(null);

            if (!keyStore.containsAlias(alias)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 10);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(alias)
                        .setKeyType("RSA")
                        .setKeySize(2048)
                        .setSubject(new X500Principal(String.format("CN=%s", alias)))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", ks);
                kpGenerator.initialize(spec);
                kpGenerator.generateKeyPair();
            }
        } catch (Throwable e) {
            Log.e(TAG, "ensureEncryption: " + e.toString());
        }
    }

    private static byte[] base64Decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }

    private static IvParameterSpec getOrCreateIv(String sIv) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Context context = ContextHolder.getAppContext();
        SharedPreferences p = getPrefs(context);
        String s = p.getString(sIv, null);
        // A missing or empty entry gets 16 random bytes, RSA-wrapped and stored with apply(). The
        // returned IV is always obtained by unwrapping the stored string, whether it is new or
        // old.
        if (TextUtils.isEmpty(s)) {
            byte[] bytes = new byte[128 / 8];
            new SecureRandom().nextBytes(bytes);
            String enc = Base64.encodeToString(rsaEncrypt(bytes), Base64.DEFAULT);
            s = enc;
            SharedPreferences.Editor e = p.edit();
            e.putString(sIv, enc);
            e.apply();
        }
        byte[] encryptedIV = base64Decode(s);
        return new IvParameterSpec(rsaDecrypt(encryptedIV));
    }

    /**
     * Same scheme as getOrCreateIv: 16 random bytes give a 128-bit AES key, which is stored
     * RSA-wrapped and unwrapped on every call.
     */
    private static Key getOrCreateAesKey(String sKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Context context = ContextHolder.getAppContext();
        SharedPreferences p = getPrefs(context);
        String s = p.getString(sKey, null);
        if (TextUtils.isEmpty(s)) {
            byte[] bytes = new byte[128 / 8];
            new SecureRandom().nextBytes(bytes);
            String enc = Base64.encodeToString(rsaEncrypt(bytes), Base64.DEFAULT);
            s = enc;
            SharedPreferences.Editor e = p.edit();
            e.putString(sKey, enc);
            e.apply();
        }
        byte[] encryptedKey = base64Decode(s);
        return new SecretKeySpec(rsaDecrypt(encryptedKey), "AES");
    }

    /**
     * Either element of the pair is null when its entry is missing or cannot be decrypted, except
     * for a stored value that starts with "-----BEGIN".
     */
    public static Pair<String, String> loadCertificates(Context context) {
        SharedPreferences p = getPrefs(context);
        String cert = decryptPem("cert_s", "cert_i", p.getString("cert_new", null));
        String evp = decryptPem("evp_s", "evp_i", p.getString("evp_new", null));
        return new Pair<>(cert, evp);
    }

    /**
     * Both RSA wrapping and unwrapping get their cipher from this named provider, not from the
     * default provider lookup.
     */
    private static Cipher getCipher(String cipherAlgorithm) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        return Cipher.getInstance(cipherAlgorithm, "AndroidKeyStoreBCWorkaround");
    }

    /**
     * Makes sure the pair exists before looking it up. Returns null if the lookup fails, after
     * logging the error.
     */
    private static PrivateKey getRsaPrivateKey() {
        Context context = ContextHolder.getAppContext();
        String alias = context.getPackageName();
        ensureKeyPair(context, alias);
        try {
            KeyStore keyStore = KeyStore.getInstance(ks);
            keyStore.load(null);
            // Keystore entries here have no password, so null is passed.
            return (PrivateKey) keyStore.getKey(alias, null);
        } catch (Throwable e) {
            Log.e(TAG, "getRSAPrivateKey: " + e.toString());
            return null;
        }
    }

    private static PublicKey getRsaPublicKey() {
        Context context = ContextHolder.getAppContext();
        String alias = context.getPackageName();
        ensureKeyPair(context, alias);
        try {
            KeyStore keyStore = KeyStore.getInstance(ks);
            keyStore.load(null);
            // The public half comes from the self-signed certificate created with the pair.
            return keyStore.getCertificate(alias).getPublicKey();
        } catch (Throwable e) {
            Log.e(TAG, "getRSAPublicKey: " + e.toString());
            return null;
        }
    }

    /**
     * A single prefs file holds the encrypted PEMs and all four wrapped AES keys and IVs.
     */
    private static SharedPreferences getPrefs(Context context) {
        String prefsName = context.getPackageName();
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Checks presence only; it says nothing about whether the entries still decrypt.
     */
    public static boolean hasCertificates(Context context) {
        SharedPreferences p = getPrefs(context);
        return p.contains("cert_new") && p.contains("evp_new");
    }

    /**
     * Clears the plain "cert" and "evp" entries too, along with the wrapped keys and IVs. The next
     * save therefore creates new AES keys and IVs, while the RSA pair in the Keystore stays.
     */
    public static void removeCaData(Context context, String reason) {
        Log.w(TAG, "removeCAData " + reason);
        SharedPreferences.Editor e = getPrefs(context).edit();
        e.remove("cert");
        e.remove("evp");
        e.remove("cert_new");
        e.remove("evp_new");
        e.remove("cert_s");
        e.remove("evp_s");
        e.remove("cert_i");
        e.remove("evp_i");
        e.apply();
    }

    /**
     * Reads the plaintext one byte at a time through a CipherInputStream, then copies it into an
     * array. A 256-byte block made with the 2048-bit key unwraps to the original 16 bytes.
     */
    private static byte[] rsaDecrypt(byte[] encrypted) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher output = getCipher("RSA/ECB/PKCS1Padding");
        output.init(Cipher.DECRYPT_MODE, getRsaPrivateKey());
        CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encrypted), output);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }
        return bytes;
    }

    /**
     * close() is what makes the cipher output its final block. Without it the output would be
     * empty. A 16-byte secret becomes 256 bytes with the 2048-bit key.
     */
    private static byte[] rsaEncrypt(byte[] secret) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        Cipher inputCipher = getCipher("RSA/ECB/PKCS1Padding");
        inputCipher.init(Cipher.ENCRYPT_MODE, getRsaPublicKey());
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, inputCipher);
        cipherOutputStream.write(secret);
        cipherOutputStream.close();
        return outputStream.toByteArray();
    }

    /**
     * Saves only when both strings are non-empty and both encrypt; otherwise nothing changes. Both entries go out
     * in one apply().
     */
    public static void saveCertificates(Context context, String cert, String evp) {
        if (!TextUtils.isEmpty(cert) && !TextUtils.isEmpty(evp)) {
            SharedPreferences p = getPrefs(context);
            SharedPreferences.Editor e = p.edit();
            // Encrypting may already have created and stored new keys and IVs through their own
            // apply() calls, even if the method returns early below.
            String s_cert = encryptPem("cert_s", "cert_i", cert);
            String s_evp = encryptPem("evp_s", "evp_i", evp);
            if (s_cert == null || s_evp == null)
                return;
            e.putString("cert_new", s_cert);
            e.putString("evp_new", s_evp);
            e.apply();
        }
    }

    /**
     * NO_WRAP gives a single line, which matches how base64Decode reads the stored PEM text.
     */
    private static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
