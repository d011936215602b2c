/*
 * Suspend-style callback given a StoreException that completes its continuation with a value of
 * type T.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface CorruptionHandler<T> {

    public abstract Object handleCorruption(
            StoreException ex,
            Continuation<? super T> continuation
    );
}
