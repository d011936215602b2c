/*
 * Supplies BlockedCategoryPrefs through javax.inject. The two Providers are held until get() is
 * called, when a SharedPreferences and a Flavorable are taken from them and passed to the
 * constructor.
 */
package app.blocking;

import android.content.SharedPreferences;

import app.obvetro.Flavorable;

import javax.inject.Provider;

public final class BlockedCategoryPrefsFactory implements Provider<BlockedCategoryPrefs> {
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Flavorable> flavorApiProvider;

    public BlockedCategoryPrefsFactory(Provider<SharedPreferences> preferencesProvider, Provider<Flavorable> flavorApiProvider) {
        this.preferencesProvider = preferencesProvider;
        this.flavorApiProvider = flavorApiProvider;
    }

    public static BlockedCategoryPrefsFactory create(Provider<SharedPreferences> preferencesProvider, Provider<Flavorable> flavorApiProvider) {
        return new BlockedCategoryPrefsFactory(preferencesProvider, flavorApiProvider);
    }

    /**
     * Skips the providers and builds directly from values already in hand.
     */
    public static BlockedCategoryPrefs newInstance(SharedPreferences preferences, Flavorable flavorApi) {
        return new BlockedCategoryPrefs(preferences, flavorApi);
    }

    @Override
    public BlockedCategoryPrefs get() {
        return newInstance(preferencesProvider.get(), flavorApiProvider.get());
    }
}
