/*
 * Passes an OkHttpClient.Builder from the injected provider through
 * SecurityModule.withDefaultHeaders and hands back whatever builder that call returns, throwing
 * NullPointerException if it is null.
 */
package app.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProviderFactory implements Factory<OkHttpClient.Builder> {
  private final SecurityModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ConfigProviderFactory(SecurityModule module,
                               Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClient.Builder provideConfig(SecurityModule instance,
                                                     OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(instance.withDefaultHeaders(builder));
  }

  public static ConfigProviderFactory create(SecurityModule module,
                                             Provider<OkHttpClient.Builder> builderProvider) {
    return new ConfigProviderFactory(module, builderProvider);
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each get fetches a builder and runs withDefaultHeaders on it again, so whether callers share
    // a builder depends on the provider.
    return provideConfig(module, builderProvider.get());
  }
}
