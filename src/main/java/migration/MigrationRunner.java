/*
 * Brings stored settings up to step 11. migrate reads the stored step; if it is already 11 it only
 * logs. Otherwise it passes the stored step to the migration and then writes 11. If run throws,
 * the step is not written, so the migration runs again next time.
 */
package migration;

import config.ConfigStore;
import app.log.LogCategory;
import app.log.Logger;

public class MigrationRunner {
    private final ConfigStore settings;

    public MigrationRunner(ConfigStore settings) {
        this.settings = settings;
    }

    private int readMigrationStep() {
        return settings.readInt(ConfigStore.IntKey.MIGRATION_STEP);
    }

    private void markMigrated() {
        settings.writeInt(ConfigStore.IntKey.MIGRATION_STEP, 11);
    }

    public void migrate(Migration migration) {
        int migrationStep = readMigrationStep();
        if (migrationStep == 11) {
            Logger.log(LogCategory.APPLICATION, "No migration needed for this update");
            return;
        }
        Logger.log(LogCategory.APPLICATION, "Running migration " + migrationStep + "->" + 11);
        migration.run(migrationStep);
        Logger.log(LogCategory.APPLICATION, "Ended migration " + migrationStep + "->" + 11);
        markMigrated();
    }

    public interface Migration {
        void run(int startVersion);
    }
}
