package datastore;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Main interface for reading and transactionally updating stored data.
 * <p>
 * To create a DataStore use {@link DataStoreFactory}.
 */
public interface DataStore<T> {

    /**
     * Transactionally updates the data in a read-modify-write operation.
     *
     * @param transform A function that takes the current state of the data and returns the new
     * state.
     */
    public abstract Object updateData(
            Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform,
            Continuation<? super T> continuation
    );

    /**
     * @return Flow representing the stored data.
     */
    public abstract Flow<T> getData();

}
