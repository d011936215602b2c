/*
 * Dagger Factory for SDKODDRetrySendMsgHandler. It holds providers for the ODD manager, ODD utils,
 * core persistence manager, Android context and native API. get resolves all five and builds a new
 * handler each time it is called. create is a static alternative to the constructor.
 */
package com.gallarix.sdk.retry_msg.impl;

import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.ODDUtils;
import com.gallarix.core.nativeapi.NativeApi;
import com.gallarix.core.policy.ODDManager;
import dagger.internal.Factory;

public final class SDKODDRetrySendMsgHandler_Factory
        implements Factory<SDKODDRetrySendMsgHandler> {
    private final Provider<ODDManager> oDDManagerProvider;
    private final Provider<ODDUtils> oDDUtilsProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NativeApi> nativeApiProvider;

    public SDKODDRetrySendMsgHandler_Factory(Provider<ODDManager> oDDManagerProvider,
        Provider<ODDUtils> oDDUtilsProvider,
        Provider<PersistenceManager> persistenceManagerProvider,
        Provider<Context> contextProvider,
        Provider<NativeApi> nativeApiProvider) {
        this.oDDManagerProvider = oDDManagerProvider;
        this.oDDUtilsProvider = oDDUtilsProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.contextProvider = contextProvider;
        this.nativeApiProvider = nativeApiProvider;
    }

    /**
     * All five providers are resolved on every call, including the ODD manager, because the
     * handler constructor takes it as its first argument.
     */
    @Override
    public SDKODDRetrySendMsgHandler get() {
        return new SDKODDRetrySendMsgHandler(oDDManagerProvider.get(),
            oDDUtilsProvider.get(),
            persistenceManagerProvider.get(),
            contextProvider.get(),
            nativeApiProvider.get());
    }

    /**
     * Takes the same five providers in the same order as the constructor and simply forwards them.
     */
    public static SDKODDRetrySendMsgHandler_Factory create(Provider<ODDManager> oDDManagerProvider,
        Provider<ODDUtils> oDDUtilsProvider,
        Provider<PersistenceManager> persistenceManagerProvider,
        Provider<Context> contextProvider,
        Provider<NativeApi> nativeApiProvider) {
        return new SDKODDRetrySendMsgHandler_Factory(oDDManagerProvider,
            oDDUtilsProvider,
            persistenceManagerProvider,
            contextProvider,
            nativeApiProvider);
    }
}
