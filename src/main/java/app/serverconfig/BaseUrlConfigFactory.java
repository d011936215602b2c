/*
 * Dagger factory that builds a new BaseUrlConfig on each get(), taking SharedPreferences from the
 * supplied provider at that moment. create and newInstance are static routes that build the
 * factory or the config directly.
 */
package app.serverconfig;

import android.content.SharedPreferences;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class BaseUrlConfigFactory implements Factory {
    public BaseUrlConfigFactory(Provider<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static BaseUrlConfigFactory create(Provider<SharedPreferences> provider) {
        return new BaseUrlConfigFactory(provider);
    }

    public static BaseUrlConfig newInstance(SharedPreferences sharedPreferences) {
        return new BaseUrlConfig(sharedPreferences);
    }

    @Override
    public BaseUrlConfig get() {
        return newInstance(this.provider.get());
    }

    private final Provider<SharedPreferences> provider;
}
