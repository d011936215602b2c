/*
 * Deprecated, serializable outcome of registration carrying either a failed step with its
 * exception or a plain message.
 */
package com.gallarix.core.registration;

import java.io.Serializable;

@Deprecated
public class RegistrationResult implements Serializable {

    private final RegistrationStep step;

    private String message;

    /**
     * Transient, so Java serialization skips it and a deserialized result returns null from
     * getException.
     */
    private final transient Exception exception;

    public RegistrationResult(RegistrationStep step, Exception exception) {
        this(step, null, exception);
    }

    private RegistrationResult(RegistrationStep step, String message, Exception exception) {
        this.step = step;
        this.message = message;
        this.exception = exception;
    }

    public RegistrationResult(String message) {
        // Message-only results have null step and exception.
        this(null, message, null);
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    public RegistrationStep getStep() {
        return step;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
