package callbacks;

/**
 * Answer to AppProtect.initialize: success, or failure with a message.
 */
public interface AuthCallback {
    void onResult(boolean success, String message);
}
