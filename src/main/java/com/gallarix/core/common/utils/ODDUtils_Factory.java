/*
 * Dagger factory for ODDUtils that holds four providers: context, persistence manager, tracker and
 * indicators handler. Each get() builds a new ODDUtils from them. ODDUtils creates its detection
 * engine in its constructor, so every get() also creates a separate engine that needs its own
 * init().
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.indicators.FaIndicatorsHandler;
import dagger.internal.Factory;

public final class ODDUtils_Factory implements Factory<ODDUtils> {
  private final Provider<Context> contextProvider;
  private final Provider<PersistenceManager> persistenceManagerProvider;
  private final Provider<ITrackerUtils> trackerUtilsProvider;
  private final Provider<FaIndicatorsHandler> faIndicatorsHandlerProvider;

  public ODDUtils_Factory(
      Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ITrackerUtils> trackerUtilsProvider,
      Provider<FaIndicatorsHandler> faIndicatorsHandlerProvider) {
    this.contextProvider = contextProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.trackerUtilsProvider = trackerUtilsProvider;
    this.faIndicatorsHandlerProvider = faIndicatorsHandlerProvider;
  }

  @Override
  public ODDUtils get() {
    // Arguments follow the ODDUtils constructor order: context, persistence manager, tracker,
    // indicators handler.
    return new ODDUtils(
        contextProvider.get(),
        persistenceManagerProvider.get(),
        trackerUtilsProvider.get(),
        faIndicatorsHandlerProvider.get());
  }

  public static ODDUtils_Factory create(
      Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ITrackerUtils> trackerUtilsProvider,
      Provider<FaIndicatorsHandler> faIndicatorsHandlerProvider) {
    // Static entry point; it only stores the providers and resolves none of them until get().
    return new ODDUtils_Factory(
        contextProvider, persistenceManagerProvider, trackerUtilsProvider, faIndicatorsHandlerProvider);
  }
}
