package app.gms.api;

import com.google.android.gms.common.api.Status;

/**
 * The result of an API call.
 */
public interface Result {
    /**
     * Returns the status information of the result.
     */
    Status getStatus();
}
