/*
 * Converts one value into another, as TransportFactory needs for bytes.
 */
package transport2;

public interface Transformer<T, U> {
    U apply(T t);
}
