/*
 * Implements Dagger's Factory for DetectionPreferences, holding providers for the Context,
 * SharedPreferences and AesCipher it needs. get() pulls one value from each provider, in that
 * order, and passes them to createPreferences, which builds a new DetectionPreferences every time,
 * so this factory never shares instances. newFactory is a static alternative to the constructor,
 * and createPreferences can be called directly when the three values are already available.
 */
package com.gallarix.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.core2.AesCipher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DetectionPreferencesFactory implements Factory {

    private final Provider<Context> contextProvider;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<AesCipher> settingsProvider;

    public DetectionPreferencesFactory(Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<AesCipher> settingsProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DetectionPreferences createPreferences(Context context,
            SharedPreferences preferences, AesCipher cipher) {
        return new DetectionPreferences(context, preferences, cipher);
    }

    @Override
    public DetectionPreferences get() {
        // Arguments are evaluated left to right, so the Context provider is always asked first and
        // the cipher provider last.
        return createPreferences(contextProvider.get(), preferencesProvider.get(),
                settingsProvider.get());
    }

    public static DetectionPreferencesFactory newFactory(
            Provider<Context> contextProvider,
            Provider<SharedPreferences> preferencesProvider,
            Provider<AesCipher> settingsProvider) {
        return new DetectionPreferencesFactory(contextProvider, preferencesProvider,
                settingsProvider);
    }
}
