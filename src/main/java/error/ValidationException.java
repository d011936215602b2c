/*
 * An unchecked exception with only the default constructor, so it carries no message.
 */
package error;

public class ValidationException extends RuntimeException {


}
