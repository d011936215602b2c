package com.gallarix.core.exceptions;

/**
 * The server this request was sent to was down.
 */
public class ServerDownException extends Exception {

    /**
     * Checked, unlike the device-removed case, so callers must handle an unavailable server.
     */
    private static final long serialVersionUID = 5637749022797614609L;

    public ServerDownException(final String message) {
        super(message);
    }
}
