/*
 * Routes info, warning and error calls from BaseLogAdapter to a single LogListener sink, mapping
 * each call to the matching LogListener level. Each message gets the category tag as a prefix and,
 * when a throwable is passed, its stack trace after a newline.
 */
package logging;

import android.util.Log;

import app.log.LogCategory;
import logging.core.BaseLogAdapter;
import app.protect.callbacks.LogListener;

public class LogAdapter extends BaseLogAdapter {

    private LogListener sink;

    @Override
    protected void logInfo(LogCategory logCategory, String message, Throwable addition) {
        log(LogListener.LogLevel.INFO, logCategory, message, addition);
    }

    @Override
    protected void logWarning(LogCategory logCategory, String message, Throwable addition) {
        log(LogListener.LogLevel.WARNING, logCategory, message, addition);
    }

    @Override
    protected void logError(LogCategory logCategory, String message, Throwable addition) {
        log(LogListener.LogLevel.ERROR, logCategory, message, addition);
    }

    private void log(LogListener.LogLevel kind, LogCategory category, String message, Throwable addition) {
        // Nothing is formatted or sent until setSink supplies a listener, and passing null to
        // setSink turns output off again. For example, tag NET and message timeout become "NET:
        // timeout".
        if (sink != null) {
            if (addition != null) {
                message = category.tag + ": " + message + "\n" + Log.getStackTraceString(addition);
            } else {
                message = category.tag + ": " + message;
            }
            sink.onLog(kind, message);
        }
    }

    public void setSink(LogListener sink) {
        this.sink = sink;
    }
}
