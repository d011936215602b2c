/*
 * Dependency-injection factory for ServerApiClient, holding one provider per constructor argument.
 * get resolves all six providers in constructor order and hands them to newInstance, which calls
 * the package-private constructor. create is the static way to build the factory itself.
 */
package com.gallarix.api;

import android.content.Context;

import app.core2.DeviceInfo;
import app.network.AppInfoProvider;
import app.network.EventLogger;
import com.gallarix.storage.DetectionPreferences;
import httpclient.RetryingExecutor;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ServerApiClientFactory implements Factory<ServerApiClient> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<DetectionPreferences> preferencesProvider;

  private final Provider<RetryingExecutor> executorProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppInfoProvider> appInfoProvider;

  /**
   * Only stores the providers; none of them is called until get, so dependencies are resolved
   * lazily.
   */
  public ServerApiClientFactory(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DetectionPreferences> preferencesProvider,
      Provider<RetryingExecutor> executorProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Context> contextProvider,
      Provider<AppInfoProvider> appInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.preferencesProvider = preferencesProvider;
    this.executorProvider = executorProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
  }

  /**
   * Builds a client from resolved dependencies. This order differs from ApiClientBase's (context,
   * deviceInfo, executor), which the constructor reorders when calling super.
   */
  public static ServerApiClient newInstance(
      DeviceInfo deviceInfo,
      DetectionPreferences preferences,
      RetryingExecutor executor,
      EventLogger eventLogger,
      Context context,
      AppInfoProvider appInfo) {
    return new ServerApiClient(deviceInfo, preferences, executor, eventLogger, context, appInfo);
  }

  public static ServerApiClientFactory create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<DetectionPreferences> preferencesProvider,
      Provider<RetryingExecutor> executorProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<Context> contextProvider,
      Provider<AppInfoProvider> appInfoProvider) {
    return new ServerApiClientFactory(deviceInfoProvider, preferencesProvider, executorProvider, eventLoggerProvider, contextProvider, appInfoProvider);
  }

  @Override
  public ServerApiClient get() {
    // A fresh ServerApiClient is built on every call, with every provider asked again.
    return newInstance(deviceInfoProvider.get(), preferencesProvider.get(), executorProvider.get(), eventLoggerProvider.get(), contextProvider.get(), appInfoProvider.get());
  }
}
