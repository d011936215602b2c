package config;

import android.content.SharedPreferences;

import app.core2.AesCipher;
import app.log.Logger;
import com.google.gson.Gson;

/**
 * This class is used to store config values in a secure prefs. All values will
 * be encrypted using the provided cipher and stored under a different key name.
 */
public abstract class SecurePrefs {

    private static final Gson gson = new Gson();
    protected final AesCipher crypto;
    protected EncryptedPreferences prefs;

    public SecurePrefs(SharedPreferences prefs, AesCipher aesCipher) {
        crypto = aesCipher;
        this.prefs = new EncryptedPreferences(prefs, crypto);
    }

    /**
     * This method will first check if there is a previous value under the provided key stored without an _enc
     * and will be removed. For all values which are stored under _enc file with that key
     */
    protected int readInt(String key, int defaultValue) {
        // Both forms may exist; the plain one is checked first and wins.
        String encryptedKey = toEncryptedKey(key);
        // A plain value under the bare key is moved over any existing _enc value. Writing before
        // removing means the value is not lost if the process stops in between.
        if (prefs.contains(key)) {
            int value = prefs.getInt(key, defaultValue);
            writeInt(key, value);
            prefs.remove(key);
            return value;
        }
        if (prefs.contains(encryptedKey)) {
            // Pass the bare key, since readString appends _enc itself. The default goes in as text
            // so that a missing value parses back to it.
            String readString = readString(key, Integer.toString(defaultValue));
            try {
                return Integer.parseInt(readString);
            } catch (NumberFormatException e) {
                Logger.info("parsing problem", e);
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * This method will first check if there is a previous value under the provided key stored without an _enc
     * and will be removed. For all values which are stored under _enc file with that key
     *
     * @param key to use for lookup
     * @param defaultValue in case value cannot be found or missing
     * @return found or default value
     */
    protected long readLong(String key, long defaultValue) {
        String encryptedKey = toEncryptedKey(key);
        // Same migration as readInt: a plain long replaces any _enc value, then is removed.
        if (prefs.contains(key)) {
            long value = prefs.getLong(key, defaultValue);
            writeLong(key, value);
            prefs.remove(key);
            return value;
        }
        if (prefs.contains(encryptedKey)) {
            String readString = readString(key, Long.toString(defaultValue));
            try {
                // Text outside the long range, e.g. "99999999999999999999", also lands in the
                // catch and returns the default.
                return Long.parseLong(readString);
            } catch (NumberFormatException e) {
                Logger.info("parsing problem", e);
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * This method will first look up the value stored under the _enc key. If it is missing, a previous value
     * stored under the provided key without an _enc will be moved to the _enc key and removed.
     */
    protected String readString(String key, String defaultValue) {
        String encryptedKey = toEncryptedKey(key);
        // Unlike the typed readers, an existing _enc value wins here; a plain value is migrated
        // only when no _enc value exists.
        if (prefs.contains(encryptedKey)) {
            return prefs.getDecryptedString(encryptedKey, defaultValue);
        } else if (prefs.contains(key)) {
            // defaultValue is reused to hold the plain value, so the migrated value is what gets
            // returned.
            defaultValue = prefs.getString(key, defaultValue);
            prefs.putEncryptedString(encryptedKey, defaultValue);
            prefs.remove(key);
        }
        return defaultValue;
    }

    public void writeInt(Key<Integer> key, int value) {
        writeInt(key.getKey(), value);
    }

    public void writeLong(Key<Long> key, long value) {
        writeLong(key.getKey(), value);
    }

    public void writeString(Key<String> key, String value) {
        writeString(key.getKey(), value);
    }

    public void writeBoolean(Key<Boolean> key, boolean value) {
        writeBoolean(key.getKey(), value);
    }

    /**
     * This method will first check if there is a previous value under the provided key stored without an
     * _enc and will be removed. All values will be stored under _enc file with that key
     */
    protected boolean readBoolean(String key, boolean defaultValue) {
        String encryptedKey = toEncryptedKey(key);
        // Same migration rule as readInt, applied to booleans.
        if (prefs.contains(key)) {
            boolean value = prefs.getBoolean(key, defaultValue);
            writeBoolean(key, value);
            prefs.remove(key);
            return value;
        }
        if (prefs.contains(encryptedKey)) {
            String readString = readString(key, Boolean.toString(defaultValue));
            // parseBoolean never throws: anything but "true" in any case, e.g. "yes", reads as
            // false, not as the default.
            return Boolean.parseBoolean(readString);
        }
        return defaultValue;
    }

    public boolean readBoolean(Key<Boolean> key) {
        return readBoolean(key.getKey(), key.getValue());
    }

    public int readInt(Key<Integer> key) {
        return readInt(key.getKey(), key.getValue());
    }

    /**
     * All values will be stored under _enc file with that key
     */
    protected void writeInt(String key, int value) {
        // Ints, longs and booleans are all kept as encrypted text, e.g. 42 is stored as the
        // encryption of "42".
        writeString(key, Integer.toString(value));
    }

    /**
     * All values will be stored under _enc file with that key
     */
    protected void writeLong(String key, long value) {
        writeString(key, Long.toString(value));
    }

    /**
     * All values will be stored under _enc file with that key
     */
    protected void writeString(String key, String value) {
        String encryptedKey = toEncryptedKey(key);
        prefs.putEncryptedString(encryptedKey, value);
    }

    /**
     * All values will be stored under _enc file with that key
     */
    protected void writeBoolean(String key, boolean value) {
        writeString(key, Boolean.toString(value));
    }

    public long readLong(Key<Long> key) {
        return readLong(key.getKey(), key.getValue());
    }

    public boolean contains(String key) {
        // True if either the plain or the _enc form exists.
        if (prefs.contains(key)) {
            return true;
        }
        String encryptedKey = toEncryptedKey(key);
        return prefs.contains(encryptedKey);
    }

    /**
     * Returns the key for the encrypted string
     * @param key Key to create encrypted key
     * @return string containing the key pointing to the encrypted string
     */
    protected String toEncryptedKey(String key) {
        // For example, "timeout" maps to "timeout_enc".
        return key + "_enc";
    }

    public String readString(Key<String> key) {
        return readString(key.getKey(), key.getValue());
    }

    /**
     * Remove key and encrypted version
     */
    public void remove(String key) {
        // Each removal through EncryptedPreferences commits on its own.
        if (prefs.contains(key)) {
            prefs.remove(key);
        }
        String encryptedKey = toEncryptedKey(key);
        if (prefs.contains(encryptedKey)) {
            prefs.remove(encryptedKey);
        }
    }

    public void removeEncrypted(String key) {
        // Any plain value still under the bare key is left in place.
        String encryptedKey = toEncryptedKey(key);
        if (prefs.contains(encryptedKey)) {
            prefs.remove(encryptedKey);
        }
    }

    // The same reads and writes under the names most callers use.

    public boolean getBoolean(Key<Boolean> key) {
        return readBoolean(key);
    }

    public void setBoolean(Key<Boolean> key, boolean value) {
        writeBoolean(key, value);
    }

    public String getString(Key<String> key) {
        return readString(key);
    }

    public void setString(Key<String> key, String value) {
        writeString(key, value);
    }

    public long getLong(Key<Long> key) {
        return readLong(key);
    }

    public void putLong(Key<Long> key, long value) {
        writeLong(key, value);
    }

    /**
     * Pairs a preference key name with the default value returned when nothing is stored.
     */
    public interface Key<T> {
        T getValue();
        String getKey();
    }
}
