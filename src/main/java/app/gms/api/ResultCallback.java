package app.gms.api;

/**
 * Callback to receive the result for an asynchronous operation.
 *
 * @param <R> the type of result received
 */
public interface ResultCallback<R extends Result> {
    /**
     * Receives the result from an operation.
     *
     * @param result the outcome of an operation
     */
    void onResult(R result);
}
