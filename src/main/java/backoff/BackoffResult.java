package backoff;

/**
 * Whether a server-down backoff is running, its delay and when the next call may go out.
 */
public class BackoffResult {
    private boolean inBackoff;
    private long delay;
    private long nextRetryTime;

    public boolean isInBackoff() {
        return inBackoff;
    }

    public void setInBackoff(boolean inBackoff) {
        this.inBackoff = inBackoff;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getNextRetryTime() {
        return nextRetryTime;
    }

    public void setNextRetryTime(long nextRetryTime) {
        this.nextRetryTime = nextRetryTime;
    }
}
