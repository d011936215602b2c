package error;

public class ServerDownException extends BaseException {
    public ServerDownException(String message) {
        super(message);
    }
}
