package app.serverconfig;

import android.content.SharedPreferences;

import fi.c_2;

public final class BaseUrlConfigFactory implements c_2 {
    public BaseUrlConfigFactory(c_2<SharedPreferences> provider) {
        this.provider = provider;
    }

    public static BaseUrlConfigFactory create(c_2<SharedPreferences> provider) {
        return new BaseUrlConfigFactory(provider);
    }

    public static BaseUrlConfig newInstance(SharedPreferences sharedPreferences) {
        return new BaseUrlConfig(sharedPreferences);
    }

    @Override
    public BaseUrlConfig get() {
        // Each call builds a new BaseUrlConfig from whatever preferences the provider returns at
        // that moment.
        return newInstance(this.provider.get());
    }

    private final c_2<SharedPreferences> provider;
}
