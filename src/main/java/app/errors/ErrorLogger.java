package app.errors;

import app.log.Logger;
import app.obvetro.ErrorCallback;
import app.protect.api.ScanResult;

/**
 * Logs failures of the app's scan requests at error level and tells the waiting caller that its
 * request failed.
 */
public class ErrorLogger {

    public ErrorLogger() {
    }

    public void logError(String message) {
        Logger.error(message);
    }

    /**
     * The callback, if any, gets FAILURE, since the scan it waits for was never started.
     */
    public void logError(String message, Throwable throwable, ErrorCallback callback) {
        Logger.error(message, throwable);
        if (callback != null) {
            callback.onEvent(ScanResult.ScanStatus.FAILURE);
        }
    }

    public void reportError(String message, Throwable throwable, ErrorCallback callback) {
        logError(message, throwable, callback);
    }
}
