/*
 * Dagger factory that builds a ServerDownBackoff from a SharedPreferences provider and an
 * AesCipher provider. The constructor and create only hold the two providers, and get resolves
 * both and hands them to newInstance.
 */
package config;

import android.content.SharedPreferences;

import app.core2.AesCipher;

public final class ServerDownBackoffFactory implements dagger.internal.Factory<ServerDownBackoff> {
    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    private final javax.inject.Provider<AesCipher> aesCipherProvider;

    public ServerDownBackoffFactory(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<AesCipher> aesCipherProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.aesCipherProvider = aesCipherProvider;
    }

    /**
     * Builds from dependencies that are already resolved, without touching any provider; get
     * delegates here.
     */
    public static ServerDownBackoff newInstance(SharedPreferences sharedPreferences, AesCipher aesCipher) {
        return new ServerDownBackoff(sharedPreferences, aesCipher);
    }

    public static ServerDownBackoffFactory create(javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<AesCipher> aesCipherProvider) {
        return new ServerDownBackoffFactory(sharedPreferencesProvider, aesCipherProvider);
    }

    @Override
    public ServerDownBackoff get() {
        // Each call resolves both providers again and constructs a new ServerDownBackoff, so no
        // instance is cached by this factory.
        return newInstance(this.sharedPreferencesProvider.get(), this.aesCipherProvider.get());
    }
}
