/*
 * Wraps an existing SharedPreferences: every read and listener call is passed straight to it,
 * while writes go through one editor made at construction and committed at once. Strings can be
 * stored encrypted with the supplied AesCipher and read back decrypted, and other values are kept
 * as given.
 */
package config;

import android.content.SharedPreferences;

import app.core2.AesCipher;

import java.util.Map;
import java.util.Set;

public class EncryptedPreferences implements SharedPreferences {

    private final SharedPreferences prefs;
    /**
     * A single editor is shared by every write here and returned by edit(), so changes pending on
     * it from any holder are written by the next commit.
     */
    private final SharedPreferences.Editor editor;
    private final AesCipher crypto;

    public EncryptedPreferences(SharedPreferences prefs, AesCipher crypto) {
        this.prefs = prefs;
        this.crypto = crypto;
        editor = prefs.edit();
        editor.apply();
    }

    /**
     * Returns defaultValue only when the key is absent; any stored value, read with an
     * empty-string fallback, is passed to decrypt.
     */
    public String getDecryptedString(String key, String defaultValue) {
        if (contains(key)) {
            return crypto.decrypt(getString(key, ""));
        }
        return defaultValue;
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Stores the long unencrypted and commits synchronously.
     */
    public void putLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Encrypts the value before storing, so getString on this key returns ciphertext and
     * getDecryptedString must be used to read it.
     */
    public void putEncryptedString(String key, String value) {
        editor.putString(key, crypto.encrypt(value)).commit();
    }

    @Override
    public Editor edit() {
        return editor;
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return prefs.getStringSet(key, defaultValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
