/*
 * Factory that resolves ConfigStore from the injected provider on each get(), building a new
 * MigrationRunner every time. The static methods let callers build either object without an
 * instance.
 */
package migration;

import config.ConfigStore;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class MigrationRunnerProvider implements Factory {

  private final Provider<ConfigStore> settingsProvider;

  public MigrationRunnerProvider(Provider<ConfigStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MigrationRunner createRunner(ConfigStore settings) {
    return new MigrationRunner(settings);
  }

  public static MigrationRunnerProvider fromProvider(Provider<ConfigStore> settingsProvider) {
    return new MigrationRunnerProvider(settingsProvider);
  }

  @Override
  public MigrationRunner get() {
    return createRunner(settingsProvider.get());
  }
}
