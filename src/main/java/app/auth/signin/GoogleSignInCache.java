/*
 * Reads the Google sign-in account kept in a private SharedPreferences file in two steps. The
 * value under the default key picks a prefixed key, and the string under that key becomes a
 * GoogleSignInAccount. One process-wide instance is built lazily under a static lock, and every
 * preference read goes through a second, per-instance lock.
 */
package app.auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import app.playservices.g_2;

public class GoogleSignInCache {
    private static final String APP_CACHE_NAME = "com.google.android.gms.signin";
    private static final String DEFAULT_GOOGLE_SIGN_IN_ACCOUNT = "defaultGoogleSignInAccount";
    private static final String PREFIX_GOOGLE_SIGN_IN_ACCOUNT = "googleSignInAccount";
    private static GoogleSignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences prefs;

    GoogleSignInCache(Context context) {
        this.prefs = context.getSharedPreferences(APP_CACHE_NAME, 0);
    }

    public static GoogleSignInCache getInstance(Context context) {
        g_2.j(context);
        Lock lock = instanceLock;
        lock.lock();
        try {
            if (instance == null) {
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    private static final String buildKey(String prefix, String value) {
        // String.valueOf turns a null value into "null", so building the key never fails. For
        // example, prefix "googleSignInAccount" (19 chars) and value "abc" give capacity 23 and
        // key "googleSignInAccount:abc".
        int length = String.valueOf(value).length();
        return new StringBuilder(prefix.length() + 1 + length).append(prefix).append(":").append(value).toString();
    }

    public GoogleSignInAccount getSavedAccount() {
        String value = getString(DEFAULT_GOOGLE_SIGN_IN_ACCOUNT);
        // A null or empty default entry means no account is stored, so null is returned without a
        // second read.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        value = getString(buildKey(PREFIX_GOOGLE_SIGN_IN_ACCOUNT, value));
        if (value != null) {
            try {
                return GoogleSignInAccount.b1(value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    protected final String getString(String key) {
        Lock lock = this.lock;
        lock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
