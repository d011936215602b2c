package com.gallarix.core.exceptions;

/**
 * Indicates an issue with the message work flow.
 */
public class MessageHandleException extends Exception {

    /**
     * Checked exception: every caller must catch or declare it.
     */
    public MessageHandleException() {
        super();
    }

    public MessageHandleException(String message) {
        super(message);
    }
}
