package crash;

import app.errors.ErrorLogger;
import app.obvetro.ErrorCallback;

/**
 * Reports handled failures: logs them at error level and passes the failure on to the callback,
 * when there is one.
 */
public class CrashHandler extends ErrorLogger {
    public void report(String message, Throwable throwable, ErrorCallback callback) {
        reportError(message, throwable, callback);
    }
}
