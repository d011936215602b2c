package config;

import android.content.SharedPreferences;

import app.core2.AesCipher;

/**
 * Nothing is cached here. Every get() builds a new ServerDownBackoff, so instances share state
 * only through the preferences they are handed.
 */
public final class ServerDownBackoffFactory implements mg.d_2 {
    private final ii.a_2<SharedPreferences> sharedPreferencesProvider;

    private final ii.a_2<AesCipher> aesCipherProvider;

    public ServerDownBackoffFactory(ii.a_2<SharedPreferences> provider, ii.a_2<AesCipher> provider2) {
        this.sharedPreferencesProvider = provider;
        this.aesCipherProvider = provider2;
    }

    public static ServerDownBackoff newInstance(SharedPreferences sharedPreferences, AesCipher aesCipher) {
        return new ServerDownBackoff(sharedPreferences, aesCipher);
    }

    public static ServerDownBackoffFactory create(ii.a_2<SharedPreferences> provider, ii.a_2<AesCipher> provider2) {
        return new ServerDownBackoffFactory(provider, provider2);
    }

    @Override
    public ServerDownBackoff get() {
        // Both values are fetched on each call, not when the factory is constructed.
        return newInstance(this.sharedPreferencesProvider.get(), this.aesCipherProvider.get());
    }
}
