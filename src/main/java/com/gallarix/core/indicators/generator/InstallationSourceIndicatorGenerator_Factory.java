/*
 * Dagger factory that builds InstallationSourceIndicatorGenerator from an AppList provider.
 */
package com.gallarix.core.indicators.generator;

import dagger.internal.Factory;

import javax.inject.Provider;

import apps.AppList;

public final class InstallationSourceIndicatorGenerator_Factory implements Factory<InstallationSourceIndicatorGenerator> {
    private final Provider<AppList> appListProvider;

    public InstallationSourceIndicatorGenerator_Factory(Provider<AppList> appListProvider) {
        this.appListProvider = appListProvider;
    }

    /**
     * Wraps the provider without resolving it.
     */
    public static InstallationSourceIndicatorGenerator_Factory create(Provider<AppList> appListProvider) {
        return new InstallationSourceIndicatorGenerator_Factory(appListProvider);
    }

    /**
     * Plain constructor call for callers that already hold an AppList.
     */
    public static InstallationSourceIndicatorGenerator newInstance(AppList appList) {
        return new InstallationSourceIndicatorGenerator(appList);
    }

    /**
     * Pulls an AppList when called and returns a new generator, with the same provider serving
     * every call.
     */
    @Override
    public InstallationSourceIndicatorGenerator get() {
        return newInstance(appListProvider.get());
    }
}
