/*
 * Builds NetworkChangeBulkDetector for Dagger. get() pulls LocalServerService and
 * WorkManagerAdapter from their providers, and newInstance passes them to the constructor.
 * create() is the static way to obtain the factory.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.common.work.WorkManagerAdapter;
import com.gallarix.core.server.LocalServerService;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkChangeBulkDetector_Factory implements Factory<NetworkChangeBulkDetector> {
  private final Provider<LocalServerService> localServerServiceProvider;

  private final Provider<WorkManagerAdapter> workManagerAdapterProvider;

  public NetworkChangeBulkDetector_Factory(Provider<LocalServerService> localServerServiceProvider,
      Provider<WorkManagerAdapter> workManagerAdapterProvider) {
    this.localServerServiceProvider = localServerServiceProvider;
    this.workManagerAdapterProvider = workManagerAdapterProvider;
  }

  @Override
  public NetworkChangeBulkDetector get() {
    // Every call yields a new detector with its own Handler and count. Events are grouped only
    // when they are posted to the same instance, so sharing one detector is up to the caller or an
    // enclosing scope.
    return newInstance(localServerServiceProvider.get(), workManagerAdapterProvider.get());
  }

  public static NetworkChangeBulkDetector_Factory create(
      Provider<LocalServerService> localServerServiceProvider,
      Provider<WorkManagerAdapter> workManagerAdapterProvider) {
    return new NetworkChangeBulkDetector_Factory(localServerServiceProvider, workManagerAdapterProvider);
  }

  public static NetworkChangeBulkDetector newInstance(LocalServerService localServerService,
      WorkManagerAdapter workManagerAdapter) {
    return new NetworkChangeBulkDetector(localServerService, workManagerAdapter);
  }
}
