package datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Definition for writing data to a DataStore. Extends ReadableDataStore for reading
 * data.
 */
public interface WritableDataStore<T> extends ReadableDataStore<T> {
    /**
     * The write result is delivered through continuation.
     */
    public abstract Object writeData(T newValue, Continuation<? super Unit> continuation);
}
