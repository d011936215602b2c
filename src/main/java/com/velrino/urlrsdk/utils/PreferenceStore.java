/*
 * Stores booleans and string lists in one private SharedPreferences file. Each preference key, and
 * for lists the joined value, is encrypted with DESede/ECB through the BC provider and
 * Base64-encoded. Because the key and mode are fixed, a given name always encrypts to the same
 * stored key, which is how a later get finds what a put wrote. encrypt and decrypt return their
 * input unchanged on any failure, and every accessor swallows errors, returning the default or
 * null and writing nothing.
 */
package com.velrino.urlrsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PreferenceStore {
    /**
     * Name of the preferences file every accessor opens.
     */
    private static final String PREFS = "UFJFRlNfS0VZ";
    // 24-byte DESede key
    private static final byte[] secretKey = new byte[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0
    };

    /**
     * Base64-decodes, decrypts and reads UTF-8; if any step fails, including on text that was
     * never encrypted, the input itself comes back.
     */
    @NonNull private static String decrypt(@NonNull String input) {
        try {
            byte[] data = Base64.decode(input, Base64.DEFAULT);
            Cipher decipher = Cipher.getInstance("DESede/ECB/PKCS7Padding", "BC");
            decipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey, "DESede/ECB/PKCS7Padding"));
            byte[] raw = decipher.doFinal(data);
            return new String(raw, "UTF-8");
        } catch (Throwable ignored) {}
        return input;
    }
    @NonNull private static String encrypt(@NonNull String input) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "DESede/ECB/PKCS7Padding"));
            byte[] encryptedContent = cipher.doFinal(input.getBytes("UTF-8"));
            return new String(Base64.encode(encryptedContent, Base64.DEFAULT), "UTF-8");
        } catch (Throwable ignored) {}
        return input;
    }

    /**
     * Same as getEncryptedBooleanValue: the key name is encrypted, while the boolean is stored as
     * a plain boolean.
     */
    public static boolean getEncryptedBoolean(@NonNull String prefKey, boolean defVal) {
        return getEncryptedBooleanValue(prefKey, defVal);
    }
    public static boolean getEncryptedBooleanValue(@NonNull String prefKey, boolean defVal) {
        try {
            SharedPreferences preferences = ContextHolder.getAppContext().getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            return preferences.getBoolean(encrypt(prefKey), defVal);
        } catch (Throwable ignored) {}
        return defVal;
    }

    @Nullable
    public static ArrayList<String> getEncryptedStringList(@NonNull String prefKey) {
        try {
            Context appContext = ContextHolder.getAppContext();
            SharedPreferences sharedPref = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String encryptedByes = sharedPref.getString(encrypt(prefKey), null);
            // Missing or empty stored text gives null, not an empty list.
            if (TextUtils.isEmpty(encryptedByes)) {
                return null;
            }
            // Splitting on ';' turns an item that itself contains ';' into several, and empty
            // items are dropped, e.g. a;;b reads back as [a, b].
            ArrayList<String> retList = new ArrayList<String>(Arrays.asList(decrypt(encryptedByes).split(";")));
            retList.removeAll(Collections.singleton(null));
            retList.removeAll(Collections.singleton(""));
            return retList;
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Identical to setEncryptedBoolean; commit writes synchronously and its result is ignored.
     */
    public static void putEncryptedBoolean(@NonNull String prefKey, boolean defVal) {
        try {
            SharedPreferences preferences = ContextHolder.getAppContext().getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(encrypt(prefKey), defVal);
            edit.commit();
        } catch (Throwable ignored) {
        }
    }
    public static void setEncryptedBoolean(@NonNull String prefKey, boolean defVal) {
        try {
            SharedPreferences preferences = ContextHolder.getAppContext().getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(encrypt(prefKey), defVal);
            edit.commit();
        } catch (Throwable ignored) {
        }
    }

    public static void putEncryptedStringList(@NonNull String pref, @NonNull Collection<String> list) {
        try {
            Context appContext = ContextHolder.getAppContext();
            SharedPreferences sharedPref = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // An empty collection removes the entry, so a later getEncryptedStringList returns
            // null rather than an empty list.
            if (list.isEmpty()) {
                editor.remove(encrypt(pref));
            } else {
                String joined = encrypt(TextUtils.join(";", list));
                editor.putString(encrypt(pref), joined);
            }
            editor.commit();
        } catch (Throwable ignored) {}
    }
}
