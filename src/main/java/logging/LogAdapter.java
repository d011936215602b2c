package logging;

import android.util.Log;

import app.log.LogCategory;
import logging.core.BaseLogAdapter;
import sh.c_2;

/**
 * Messages are dropped until setSink supplies a non-null sink.
 */
public class LogAdapter extends BaseLogAdapter {

    private c_2 sink;

    @Override
    protected void logInfo(LogCategory logCategory, String message, Throwable addition) {
        log(c_2.a_2.INFO, logCategory, message, addition);
    }

    @Override
    protected void logWarning(LogCategory logCategory, String message, Throwable addition) {
        log(c_2.a_2.WARNING, logCategory, message, addition);
    }

    @Override
    protected void logError(LogCategory logCategory, String message, Throwable addition) {
        log(c_2.a_2.ERROR, logCategory, message, addition);
    }

    private void log(c_2.a_2 kind, LogCategory category, String message, Throwable addition) {
        if (sink != null) {
            if (addition != null) {
                // The category tag prefixes every message. A throwable's stack trace follows on a
                // new line.
                message = category.tag + ": " + message + "\n" + Log.getStackTraceString(addition);
            } else {
                message = category.tag + ": " + message;
            }
            sink.a(kind, message);
        }
    }

    /**
     * Passing null stops delivery again.
     */
    public void setSink(c_2 sink) {
        this.sink = sink;
    }
}
