/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.velrino.odd;

public final class OddException extends RuntimeException {

    public OddException(String message) {
        super(message);
    }

}
