package com.gallarix.core.retry_msg.impl;

import com.gallarix.a.a.a_2;
import com.gallarix.core.app_manager.AppListStore;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.Utils;
import com.gallarix.core.json.GsonUtils;
import com.gallarix.core.server.apis.AppListClientApiMethod;
import com.gallarix.dagger.a.c_2;

/**
 * Each get() builds a new handler from fresh provider values; nothing is cached in the factory.
 */
public final class AppListRetrySendMsgHandler_Factory implements c_2<AppListRetrySendMsgHandler> {
    private final a_2<Utils> utilsProvider;
    private final a_2<AppListStore> appListProvider;
    private final a_2<AppListClientApiMethod> appListApiProvider;
    private final a_2<PersistenceManager> persistenceManagerProvider;
    private final a_2<GsonUtils> gsonUtilsProvider;

    public AppListRetrySendMsgHandler_Factory(a_2<Utils> utilsProvider, a_2<AppListStore> appListProvider, a_2<AppListClientApiMethod> appListApiProvider, a_2<PersistenceManager> persistenceManagerProvider, a_2<GsonUtils> gsonUtilsProvider) {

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
    public static AppListRetrySendMsgHandler_Factory create(a_2<Utils> utilsProvider, a_2<AppListStore> appListProvider, a_2<AppListClientApiMethod> appListApiProvider, a_2<PersistenceManager> persistenceManagerProvider, a_2<GsonUtils> gsonUtilsProvider) {

        return new AppListRetrySendMsgHandler_Factory(utilsProvider, appListProvider, appListApiProvider, persistenceManagerProvider, gsonUtilsProvider);
    }
}
