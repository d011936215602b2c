package app.di;

import com.gallarix.client.ScanConfig;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() takes a fresh builder from builderProvider and returns whatever withDefaultHeaders
 * gives back. Nothing is cached.
 */
public final class ConfigProviderFactory implements Factory<ScanConfig.ScanBuilder> {
  private final GallarixModule module;

  private final Provider<ScanConfig.ScanBuilder> builderProvider;

  public ConfigProviderFactory(GallarixModule module,
                               Provider<ScanConfig.ScanBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  /**
   * Static so it can be called without a factory instance. The module result passes through
   * ProvisionChecks.checkNotNull before it is returned.
   */
  public static ScanConfig.ScanBuilder provideConfig(GallarixModule instance,
                                                     ScanConfig.ScanBuilder builder) {
    return Preconditions.checkNotNull(instance.withDefaultHeaders(builder));
  }

  public static ConfigProviderFactory create(GallarixModule module,
                                             Provider<ScanConfig.ScanBuilder> builderProvider) {
    return new ConfigProviderFactory(module, builderProvider);
  }

  @Override
  public ScanConfig.ScanBuilder get() {
    return provideConfig(module, builderProvider.get());
  }
}
