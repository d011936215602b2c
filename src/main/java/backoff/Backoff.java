package backoff;

/**
 * Server-down backoff (implemented by config.ServerDownBackoff): the current state, the next
 * delay after a failure, and the reset after a success.
 */
public interface Backoff {
    BackoffResult getServerDownBackoff();

    long nextServerDownDelay();

    void resetServerDown();
}
