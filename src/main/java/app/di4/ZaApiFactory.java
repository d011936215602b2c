/*
 * Dagger factory for ZaApi. get reads the AppUtils provider and builds a new ZaApi on every call.
 * The ZaApi constructor throws if that AppUtils is null.
 */
package app.di4;

import app.core.AppUtils;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ZaApiFactory implements Factory<ZaApi> {
    private final Provider<AppUtils> utilsProvider;

    public ZaApiFactory(final Provider<AppUtils> utilsProvider) {
        this.utilsProvider = utilsProvider;
    }

    @Override
    public ZaApi get() {
        return newInstance(utilsProvider.get());
    }

    public static ZaApiFactory create(final Provider<AppUtils> utilsProvider) {
        return new ZaApiFactory(utilsProvider);
    }

    public static ZaApi newInstance(final AppUtils utils) {
        return new ZaApi(utils);
    }
}
