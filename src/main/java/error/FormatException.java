/*
 * An unchecked BaseException subtype that carries only a message, with no cause.
 */
package error;

public class FormatException extends BaseException {

    public FormatException(String message) {
        super(message);
    }

}
