/*
 * Two-argument function that may throw IOException from apply.
 */
package garrilia;

import java.io.IOException;

@FunctionalInterface
public interface IoBiFunction<T, U, R> {
    R apply(T t, U u) throws IOException;
}
