/*
 * Closeable stream wrapper whose close() closes the wrapped BaseStream from delegate() and
 * declares no IOException.
 */
package garrilia;

import java.io.Closeable;
import java.util.stream.BaseStream;

public interface DelegatingCloseable<T, S extends DelegatingCloseable<T, S, B>, B extends BaseStream<T, B>> extends Closeable {
    /** The wrapped stream. */
    B delegate();

    @Override
    default void close() {
        delegate().close();
    }
}
