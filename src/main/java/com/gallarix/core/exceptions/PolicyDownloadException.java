/*
 * Unchecked exception for a failed policy download, with the four standard RuntimeException
 * constructors.
 */
package com.gallarix.core.exceptions;

public class PolicyDownloadException extends RuntimeException {

    public PolicyDownloadException() {
        super();
    }

    public PolicyDownloadException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Keeps the cause, so its stack trace prints beneath this one.
     */
    public PolicyDownloadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PolicyDownloadException(Throwable throwable) {
        super(throwable);
    }

}
