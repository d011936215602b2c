/*
 * Unchecked wrapper for I/O failures, letting them pass through methods that declare no throws
 * clause.
 */
package com.gallarix.core.exceptions;

public class RuntimeIOException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RuntimeIOException() {
    }

    public RuntimeIOException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Wrap the original exception here to keep its stack trace.
     */
    public RuntimeIOException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RuntimeIOException(Throwable throwable) {
        super(throwable);
    }
}
