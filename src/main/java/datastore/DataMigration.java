package datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Interface for providing a data migration for a DataStore.
 */
public interface DataMigration<T> {

    /**
     * To determine whether a migration should be done or not.
     */
    public abstract Object shouldMigrate(T t, Continuation<? super Boolean> continuation);

    /**
     * The migration logic. The result is the migrated data.
     */
    public abstract Object migrate(T t, Continuation<? super T> continuation);

    /**
     * Runs after the data migration is complete.
     */
    public abstract Object cleanUp(Continuation<? super Unit> continuation);

}
