/*
 * Implements Dagger's Factory to build AuthorizationState objects from a SharedPreferences
 * provider and an AesCipher provider. get() reads both providers on every call and returns a new
 * instance each time, with no caching, so each result has its own in-memory attempt flag. The
 * static createAuthorizationState does the same from values already at hand, and newFactory wraps
 * the constructor.
 */
package com.gallarix.storage;

import android.content.SharedPreferences;

import app.core2.AesCipher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthorizationStateFactory implements Factory {

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<AesCipher> settingsProvider;

    public AuthorizationStateFactory(Provider<SharedPreferences> preferencesProvider,
            Provider<AesCipher> settingsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static AuthorizationState createAuthorizationState(SharedPreferences preferences,
            AesCipher cipher) {
        return new AuthorizationState(preferences, cipher);
    }

    @Override
    public AuthorizationState get() {
        return createAuthorizationState(preferencesProvider.get(), settingsProvider.get());
    }

    public static AuthorizationStateFactory newFactory(
            Provider<SharedPreferences> preferencesProvider,
            Provider<AesCipher> settingsProvider) {
        return new AuthorizationStateFactory(preferencesProvider, settingsProvider);
    }
}
