/*
 * An unchecked base exception that carries a message and, optionally, the underlying cause.
 */
package error;

public class BaseException extends RuntimeException {

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(String message) {
        super(message);
    }
}
