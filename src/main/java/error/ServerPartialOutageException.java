package error;

public class ServerPartialOutageException extends BaseException {
    public ServerPartialOutageException(String message) {
        super(message);
    }
}
