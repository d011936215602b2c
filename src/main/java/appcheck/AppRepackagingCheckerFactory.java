/*
 * Dagger factory that builds AppRepackagingChecker from three providers. get reads one value from
 * each provider and passes them to the static newChecker, while create wraps the three providers
 * in a factory instance. Generated code can therefore build checkers with or without a factory
 * object.
 */
package appcheck;

import android.content.Context;

import app.core2.PackageHelper;

import config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppRepackagingCheckerFactory implements Factory<AppRepackagingChecker> {
    private final Provider<Context> contextProvider;

    private final Provider<ConfigStore> configProvider;

    private final Provider<PackageHelper> inspectorProvider;

    public AppRepackagingCheckerFactory(Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<PackageHelper> inspectorProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.inspectorProvider = inspectorProvider;
    }

    @Override
    public AppRepackagingChecker get() {
        // Each call reads the providers again and returns a new checker. Nothing is cached here.
        return newChecker(this.contextProvider.get(), this.configProvider.get(), this.inspectorProvider.get());
    }

    public static AppRepackagingChecker newChecker(Context context, ConfigStore config, PackageHelper inspector) {
        return new AppRepackagingChecker(context, config, inspector);
    }

    public static AppRepackagingCheckerFactory create(Provider<Context> contextProvider, Provider<ConfigStore> configProvider, Provider<PackageHelper> inspectorProvider) {
        return new AppRepackagingCheckerFactory(contextProvider, configProvider, inspectorProvider);
    }
}
