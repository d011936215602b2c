/*
 * Assembles a SingleProcessDataStore from a storage, an optional corruption handler, a migration
 * list and a coroutine scope.
 */
package datastore;

import aj.Intrinsics;
import handlers.CustomCorruptionHandler;
import handlers.DefaultCorruptionHandler;
import java.util.List;
import lj.CoroutineScope;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {
    }

    public final <T> DataStore<T> create(
            Storage<T> storage,
            CustomCorruptionHandler<T> corruptionHandler,
            List<? extends DataMigration<T>> migrations,
            CoroutineScope scope
    ) {
        Intrinsics.f(storage, "storage");
        Intrinsics.f(migrations, "migrations");
        Intrinsics.f(scope, "scope");
        // A null corruptionHandler falls back to a new DefaultCorruptionHandler, so the store
        // always receives a non-null handler.
        CorruptionHandler handler = corruptionHandler == null ? new DefaultCorruptionHandler<>() : corruptionHandler;
        // The migrations pass through DataMigrations.Companion.copyMigrations and then ki.t_2.e
        // before being handed to the store.
        List list = ki.t_2.e(DataMigrations.Companion.copyMigrations(migrations));
        return new SingleProcessDataStore<>(storage, list, handler, scope);
    }
}
