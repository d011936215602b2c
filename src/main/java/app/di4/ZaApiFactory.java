package app.di4;

import app.core.AppUtils;

import fi.c_2;

/**
 * Provider that builds a new ZaApi from the current AppUtils on every get(). Nothing is cached.
 */
public final class ZaApiFactory implements c_2<ZaApi> {
    private final c_2<AppUtils> utilsProvider;

    public ZaApiFactory(final c_2<AppUtils> utilsProvider) {
        this.utilsProvider = utilsProvider;
    }

    @Override
    public ZaApi get() {
        return newInstance(utilsProvider.get());
    }

    public static ZaApiFactory create(final c_2<AppUtils> utilsProvider) {
        return new ZaApiFactory(utilsProvider);
    }

    public static ZaApi newInstance(final AppUtils utils) {
        return new ZaApi(utils);
    }
}
