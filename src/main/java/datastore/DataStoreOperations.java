/*
 * Every method except getUpdates is suspend-style, returning Object and taking a trailing
 * Continuation; getUpdates instead returns a Flow of Unit signals.
 */
package datastore;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Interface representing the operations DataStore needs to make to storage.
 */
public interface DataStoreOperations {

    public abstract Object readCount(Continuation<? super Integer> continuation);

    public abstract Object writeCount(Continuation<? super Integer> continuation);

    public abstract Flow<Unit> getUpdates();

    /**
     * Despite its name, the first parameter is the block run inside the transaction; both the
     * block and the call complete with type T.
     */
    public abstract <T> Object readTransaction(
            Function1<? super Continuation<? super T>, ? extends Object> continuation,
            Continuation<? super T> continuation2
    );

    /**
     * The write block receives a Boolean alongside its continuation, unlike the read block, which
     * receives only a continuation.
     */
    public abstract <T> Object writeTransaction(
            Function2<? super Boolean, ? super Continuation<? super T>, ? extends Object> continuation,
            Continuation<? super T> continuation2
    );
}
