package com.gallarix.core.retry_msg.impl;

import javax.inject.Provider;
import com.gallarix.core.app_manager.AppListStore;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.server.apis.AppListClientApiMethod;
import dagger.internal.Factory;

/**
 * Each get() builds a new handler from fresh provider values; nothing is cached in the factory.
 */
public final class AppListRetrySendMsgHandler_Factory implements Factory<AppListRetrySendMsgHandler> {
    private final Provider<Utils> utilsProvider;
    private final Provider<AppListStore> appListProvider;
    private final Provider<AppListClientApiMethod> appListApiProvider;
    private final Provider<PersistenceManager> persistenceManagerProvider;
    private final Provider<GsonUtils> gsonUtilsProvider;

    public AppListRetrySendMsgHandler_Factory(Provider<Utils> utilsProvider, Provider<AppListStore> appListProvider, Provider<AppListClientApiMethod> appListApiProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<GsonUtils> gsonUtilsProvider) {

        this.utilsProvider = utilsProvider;
        this.appListProvider = appListProvider;
        this.appListApiProvider = appListApiProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.gsonUtilsProvider = gsonUtilsProvider;
    }

    @Override
    public AppListRetrySendMsgHandler get() {
        return new AppListRetrySendMsgHandler(utilsProvider.get(), appListProvider.get(), appListApiProvider.get(), persistenceManagerProvider.get(), gsonUtilsProvider.get());
    }

    /**
     * Static creator, the same as calling the constructor with the same five providers.
     */
    public static AppListRetrySendMsgHandler_Factory create(Provider<Utils> utilsProvider, Provider<AppListStore> appListProvider, Provider<AppListClientApiMethod> appListApiProvider, Provider<PersistenceManager> persistenceManagerProvider, Provider<GsonUtils> gsonUtilsProvider) {

        return new AppListRetrySendMsgHandler_Factory(utilsProvider, appListProvider, appListApiProvider, persistenceManagerProvider, gsonUtilsProvider);
    }
}
