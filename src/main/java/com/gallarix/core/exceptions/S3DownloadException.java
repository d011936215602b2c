/*
 * Unchecked exception for a failed S3 download, with constructors that mirror RuntimeException.
 */
package com.gallarix.core.exceptions;

public class S3DownloadException extends RuntimeException {

    public S3DownloadException() {
        super();
    }

    public S3DownloadException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Pass the underlying error as the cause to keep its stack trace.
     */
    public S3DownloadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public S3DownloadException(Throwable throwable) {
        super(throwable);
    }

}
