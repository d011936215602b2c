/*
 * Checked exception that wraps a Status and builds its message once, at construction, from the
 * status code and status message.
 */
package app.gms.api;

import com.google.android.gms.common.api.Status;

/**
 * Exception carrying the {@link Status} of a failed API call.
 */
public class ApiException extends Exception
{
    @Deprecated
    protected final Status status;

    
    public ApiException(Status status) {
        super(statusMessage(status));
        this.status = status;
    }
    
    /**
     * Yields the code, then ": ", then the message; a null message gives, e.g., "7: " with nothing
     * after it.
     */
    private static String statusMessage(Status status) {
        String valueOf = String.valueOf(status.getStatusCode());
        String s = status.getStatusMessage() != null ? status.getStatusMessage() : "";
        return new StringBuilder(valueOf.length() + 2 + s.length()).append(valueOf).append(": ").append(s).toString();
    }

    public Status getStatus() {
        return this.status;
    }
}
