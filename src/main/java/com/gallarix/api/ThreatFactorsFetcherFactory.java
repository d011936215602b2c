/*
 * Dependency-injection factory for ThreatFactorsFetcher. It stores three providers, and each get
 * resolves them and calls newInstance, which reaches the package-private constructor from the same
 * package. A new fetcher is returned every time.
 */
package com.gallarix.api;

import app.network.EventLogger;
import com.gallarix.serialization.JsonHelper;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ThreatFactorsFetcherFactory implements Factory<ThreatFactorsFetcher> {
  private final Provider<ServerApiClient> serverApiClientProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<JsonHelper> converterProvider;

  public ThreatFactorsFetcherFactory(
      Provider<ServerApiClient> serverApiClientProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<JsonHelper> converterProvider) {
    this.serverApiClientProvider = serverApiClientProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Builds a fetcher from resolved dependencies without going through providers; the arguments
   * follow the constructor's order of client, event logger and converter.
   */
  public static ThreatFactorsFetcher newInstance(
      ServerApiClient serverApiClient, EventLogger eventLogger, JsonHelper converter) {
    return new ThreatFactorsFetcher(serverApiClient, eventLogger, converter);
  }

  /**
   * Static entry point for building the factory itself from providers.
   */
  public static ThreatFactorsFetcherFactory create(
      Provider<ServerApiClient> serverApiClientProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<JsonHelper> converterProvider) {
    return new ThreatFactorsFetcherFactory(serverApiClientProvider, eventLoggerProvider, converterProvider);
  }

  @Override
  public ThreatFactorsFetcher get() {
    return newInstance(serverApiClientProvider.get(), eventLoggerProvider.get(), converterProvider.get());
  }
}
