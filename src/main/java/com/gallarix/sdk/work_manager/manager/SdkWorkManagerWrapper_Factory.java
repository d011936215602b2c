/*
 * Dagger factory that builds SdkWorkManagerWrapper instances from four Providers, one per
 * constructor argument. Either the constructor or the static create method stores the providers,
 * and each get call resolves them and constructs the wrapper.
 */
package com.gallarix.sdk.work_manager.manager;

import android.app.AlarmManager;
import android.content.Context;

import javax.inject.Provider;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.ForegroundServiceUtils;
import dagger.internal.Factory;

public final class SdkWorkManagerWrapper_Factory implements Factory<SdkWorkManagerWrapper> {
  /**
   * The providers are kept unresolved; nothing is fetched from them until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<ForegroundServiceUtils> foregroundServiceUtilsProvider;

  public SdkWorkManagerWrapper_Factory(Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ForegroundServiceUtils> foregroundServiceUtilsProvider) {
    this.contextProvider = contextProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.foregroundServiceUtilsProvider = foregroundServiceUtilsProvider;
  }

  /**
   * Every call fetches from each provider again and constructs a new wrapper, so two calls return
   * two distinct instances.
   */
  @Override
  public SdkWorkManagerWrapper get() {
    // Argument order must match the SdkWorkManagerWrapper constructor: context, persistence
    // manager, alarm manager, then foreground service utils.
    return new SdkWorkManagerWrapper(
        contextProvider.get(),
        persistenceManagerProvider.get(),
        alarmManagerProvider.get(),
        foregroundServiceUtilsProvider.get());
  }

  /**
   * Static equivalent of the constructor; it calls get on none of the providers, so resolving is
   * deferred until get is called.
   */
  public static SdkWorkManagerWrapper_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<ForegroundServiceUtils> foregroundServiceUtilsProvider) {
    return new SdkWorkManagerWrapper_Factory(
        contextProvider,
        persistenceManagerProvider,
        alarmManagerProvider,
        foregroundServiceUtilsProvider);
  }
}
