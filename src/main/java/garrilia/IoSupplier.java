package garrilia;

import java.io.IOException;

/**
 * Represents a supplier of results that may throw {@link IOException}.
 *
 * @param <T> the type of results supplied by this supplier
 */
@FunctionalInterface
public interface IoSupplier<T> {
    /**
     * Gets a result.
     *
     * @return a result
     */
    T get() throws IOException;
}
