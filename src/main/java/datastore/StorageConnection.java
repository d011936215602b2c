/*
 * Single connection that exposes its DataStoreOperations and runs read or write blocks against the
 * stored value.
 */
package datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Single connection to a storage object
 */
public interface StorageConnection<T> extends CloseableResource {
    public abstract DataStoreOperations getOperations();

    /**
     * The read block receives a ReadableDataStore and a Boolean, and its result of type R becomes
     * the call's result.
     */
    public abstract <R> Object readScope(
            Function3<? super ReadableDataStore<T>, ? super Boolean, ? super Continuation<? super R>, ? extends Object> readScope,
            Continuation<? super R> continuation
    );

    /**
     * The write block receives a WritableDataStore and completes with Unit.
     */
    public abstract Object writeScope(
            Function2<? super WritableDataStore<T>, ? super Continuation<? super Unit>, ? extends Object> writeScope,
            Continuation<? super Unit> continuation
    );
}
