package com.gallarix.core.exceptions;

/**
 * The device that made this request was deleted.
 */
public class DeviceRemovedException extends RuntimeException {

    /**
     * Fixed serial ID, so serialized instances stay compatible while the class shape is unchanged.
     */
    private static final long serialVersionUID = 4971783796036163301L;

    /**
     * Unchecked, so callers are not forced to catch it.
     */
    public DeviceRemovedException(final String message) {
        super(message);
    }
}
