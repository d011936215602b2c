package app.gms.api;

import com.google.android.gms.common.api.Status;

/**
 * A token that represents a pending asynchronous operation.
 *
 * @param <R> the type of result returned by this pending result
 */
public abstract class PendingResult<R extends Result>
{
    /**
     * Takes only the Status, not the typed result R.
     */
    public interface PendingStatusCallback
    {
        void onStatus(Status status);
    }
}
