/*
 * Contract for a closable database session that lends a Transactor to a suspending block,
 * read-only or not, and delivers the block's result through the continuation.
 */
package app.coroutines;

import androidx.room.Transactor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DatabaseSession extends AutoCloseable {

    @Override
    void close();

    <R> Object withConnection(boolean readOnly,
            Function2<? super Transactor, ? super Continuation<? super R>, ? extends Object> block,
            Continuation<? super R> continuation);

    final class SessionError extends Throwable {
        public final Object getValue() {
            throw null;
        }
    }

}
