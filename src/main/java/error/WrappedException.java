/*
 * An unchecked wrapper around another throwable; its message is taken from the cause's toString.
 */
package error;

public class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause);
    }

}
