/*
 * Dependency-injection factory for PolicyFetcher. create wraps four providers, and each get call
 * pulls one value from every provider and passes them to newInstance. newInstance calls the
 * package-private constructor, so each get returns a new PolicyFetcher.
 */
package com.gallarix.api;

import android.content.Context;

import com.gallarix.odd.OddKeyProvider;
import com.gallarix.serialization.JsonHelper;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PolicyFetcherFactory implements Factory<PolicyFetcher> {
  private final Provider<ServerApiClient> serverApiClientProvider;

  private final Provider<JsonHelper> converterProvider;

  private final Provider<OddKeyProvider> keyProviderProvider;

  private final Provider<Context> contextProvider;

  public PolicyFetcherFactory(
      Provider<ServerApiClient> serverApiClientProvider,
      Provider<JsonHelper> converterProvider,
      Provider<OddKeyProvider> keyProviderProvider,
      Provider<Context> contextProvider) {
    this.serverApiClientProvider = serverApiClientProvider;
    this.converterProvider = converterProvider;
    this.keyProviderProvider = keyProviderProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Lets callers build a PolicyFetcher directly from already resolved dependencies, bypassing the
   * providers; the argument order matches the PolicyFetcher constructor.
   */
  public static PolicyFetcher newInstance(
      ServerApiClient serverApiClient,
      JsonHelper converter,
      OddKeyProvider keyProvider,
      Context context) {
    return new PolicyFetcher(serverApiClient, converter, keyProvider, context);
  }

  public static PolicyFetcherFactory create(
      Provider<ServerApiClient> serverApiClientProvider,
      Provider<JsonHelper> converterProvider,
      Provider<OddKeyProvider> keyProviderProvider,
      Provider<Context> contextProvider) {
    return new PolicyFetcherFactory(serverApiClientProvider, converterProvider, keyProviderProvider, contextProvider);
  }

  @Override
  public PolicyFetcher get() {
    // Providers are queried on every call, so whether dependencies are shared depends on how each
    // provider is scoped.
    return newInstance(serverApiClientProvider.get(), converterProvider.get(), keyProviderProvider.get(), contextProvider.get());
  }
}
