/*
 * Closeable store whose readData delivers a value of type T through its continuation.
 */
package datastore;

import kotlin.coroutines.Continuation;

public interface ReadableDataStore<T> extends CloseableResource {
    public abstract Object readData(Continuation<? super T> continuation);
}
