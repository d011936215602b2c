/*
 * Dagger Factory for DeviceConfigurationRetrySendMsgHandler. It holds one Provider for each
 * constructor dependency and resolves all of them in get. Because get calls every provider each
 * time, each call builds a new handler. Whether the dependencies are shared depends on the
 * providers' own scoping.
 */
package com.gallarix.sdk.retry_msg.impl;

import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.configuration.VPNSettingsProvider;
import com.gallarix.core.server.apis.IDeviceConfigurationClientApiMethod;
import dagger.internal.Factory;
import com.gallarix.sdk.data.persistence.PersistenceManager;

public final class DeviceConfigurationRetrySendMsgHandler_Factory
        implements Factory<DeviceConfigurationRetrySendMsgHandler> {
    private final Provider<Context> ctxProvider;
    private final Provider<VPNSettingsProvider> settingsProvider;
    private final Provider<Utils> utilsProvider;
    private final Provider<IDeviceConfigurationClientApiMethod> apiMethodProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;

    public DeviceConfigurationRetrySendMsgHandler_Factory(Provider<Context> ctxProvider,
        Provider<VPNSettingsProvider> settingsProvider,
        Provider<Utils> utilsProvider,
        Provider<IDeviceConfigurationClientApiMethod> apiMethodProvider,
        Provider<PersistenceManager> persistenceManagerProvider) {
        this.ctxProvider = ctxProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.apiMethodProvider = apiMethodProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
    }

    /**
     * The arguments must stay in the handler constructor's order (context, VPN settings, utils,
     * API method, persistence). Swapping two providers of different types fails to compile, but
     * the order is the only thing that keeps them wired correctly.
     */
    @Override
    public DeviceConfigurationRetrySendMsgHandler get() {
        return new DeviceConfigurationRetrySendMsgHandler(
            ctxProvider.get(),
            settingsProvider.get(),
            utilsProvider.get(),
            apiMethodProvider.get(),
            persistenceManagerProvider.get());
    }

    /**
     * Static entry point that is equivalent to the public constructor, with the providers passed
     * in the same order.
     */
    public static DeviceConfigurationRetrySendMsgHandler_Factory create(Provider<Context> ctxProvider,
        Provider<VPNSettingsProvider> settingsProvider,
        Provider<Utils> utilsProvider,
        Provider<IDeviceConfigurationClientApiMethod> apiMethodProvider,
        Provider<PersistenceManager> persistenceManagerProvider) {
        return new DeviceConfigurationRetrySendMsgHandler_Factory(ctxProvider,
            settingsProvider,
            utilsProvider,
            apiMethodProvider,
            persistenceManagerProvider);
    }
}
