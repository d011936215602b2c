/*
 * Supplies the app's fixed-name private SharedPreferences through AndroidSystemServices on each
 * get. The lookup returns the same object for the same name, so repeated calls still reach one
 * preferences file; a null result would throw NullPointerException.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SharedPreferencesProvider implements Provider {

    private final AndroidSystemServices module;

    public SharedPreferencesProvider(AndroidSystemServices androidSystemServices) {
        module = androidSystemServices;
    }

    public static SharedPreferencesProvider create(AndroidSystemServices androidSystemServices) {
        return new SharedPreferencesProvider(androidSystemServices);
    }

    public static SharedPreferences proxyProvideSharedPreferences(AndroidSystemServices androidSystemServices) {
        return Preconditions.checkNotNullFromProvides(androidSystemServices.getSharedPreferences());
    }

    @Override
    public SharedPreferences get() {
        return proxyProvideSharedPreferences(module);
    }
}
