/*
 * Unchecked exception for a failed network connection. Callers need not declare it, and its
 * constructors pass the message and cause straight to RuntimeException.
 */
package com.gallarix.core.exceptions;

public class NetworkConnectException extends RuntimeException {

    private static final long serialVersionUID = 4373439313553842378L;

    public NetworkConnectException() {
    }

    public NetworkConnectException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the cause, so its stack trace is chained under this one.
     */
    public NetworkConnectException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NetworkConnectException(Throwable throwable) {
        super(throwable);
    }
}
