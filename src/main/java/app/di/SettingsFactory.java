package app.di;

import com.gallarix.client.ScanConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<ScanConfig> {
  private final GallarixModule module;

  public SettingsFactory(GallarixModule module) {
    this.module = module;
  }

  public static SettingsFactory create(GallarixModule module) {
    return new SettingsFactory(module);
  }

  /**
   * Needs no other dependency. Each call asks the module for a new result through
   * createBuilderInstance.
   */
  public static ScanConfig provideSettings(GallarixModule instance) {
    return Preconditions.checkNotNull(instance.createBuilderInstance());
  }

  @Override
  public ScanConfig get() {
    return provideSettings(module);
  }
}
