package migration;

import config.ConfigStore;
import ii.a_2;
import mg.d_2;

public final class MigrationRunnerProvider implements d_2 {

  private final a_2<ConfigStore> settingsProvider;

  public MigrationRunnerProvider(a_2<ConfigStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MigrationRunner createRunner(ConfigStore settings) {
    return new MigrationRunner(settings);
  }

  public static MigrationRunnerProvider fromProvider(a_2<ConfigStore> settingsProvider) {
    return new MigrationRunnerProvider(settingsProvider);
  }

  @Override
  public MigrationRunner get() {
    return createRunner(settingsProvider.get());
  }
}
