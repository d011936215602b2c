package datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * DataUpdater provides transactional access to the underlying data.
 */
public interface DataUpdater<T> {

    /**
     * Updates the data in a read-modify-write operation.
     */
    public abstract Object update(
            Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform,
            Continuation<? super T> continuation
    );
}
