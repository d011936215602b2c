/*
 * Checked exception for a server that returned nothing, so callers must catch or declare it.
 */
package com.gallarix.core.exceptions;

/**
 * The server returned no response.
 */
public class ServerNoResponseException extends Exception {

    private static final long serialVersionUID = 4811824989682017829L;

    public ServerNoResponseException(final String message) {
        super(message);
    }
}
