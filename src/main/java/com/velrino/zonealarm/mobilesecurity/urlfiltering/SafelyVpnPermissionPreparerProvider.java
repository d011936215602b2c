/*
 * Dependency-injection provider that builds a fresh SafelyVpnPermissionPreparer on each get,
 * taking the AppUtils context holder from the wrapped provider at that moment. Each preparer keeps
 * its own allowed flag, so separately obtained instances do not share a failed-prepare state.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import app.core.AppUtils;
import javax.inject.Provider;

public final class SafelyVpnPermissionPreparerProvider implements Provider<SafelyVpnPermissionPreparer> {
    private final Provider<AppUtils> contextHolderProvider;

    public SafelyVpnPermissionPreparerProvider(Provider<AppUtils> contextHolderProvider)  {
        this.contextHolderProvider = contextHolderProvider;
    }

    public static SafelyVpnPermissionPreparerProvider create(Provider<AppUtils> contextHolderProvider){
        return new SafelyVpnPermissionPreparerProvider(contextHolderProvider);
    }

    public static SafelyVpnPermissionPreparer newPreparer(AppUtils contextHolder) {
        return new SafelyVpnPermissionPreparer(
                contextHolder
        );
    }

    @Override
    public SafelyVpnPermissionPreparer get() {
        return newPreparer(
                contextHolderProvider.get()
        );
    }
}
