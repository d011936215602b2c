package garrilia;

/**
 * Function of one argument.
 *
 * @param <T> the type of the input to the operation
 * @param <R> the type of the result of the function
 */
@FunctionalInterface
public interface Mapper<T, R> {
    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    R apply(T t);
}
