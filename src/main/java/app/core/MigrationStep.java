/*
 * A numbered migration whose fixed version decides whether AppMigrator runs its migrate body.
 */
package app.core;

public abstract class MigrationStep {

    abstract public void migrate();

    private final int version;

    public MigrationStep(int version) {
        this.version = version;
    }

    public final int getVersion() {
        return version;
    }

}
