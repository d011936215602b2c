package loggers;

import android.util.Log;

import app.log.LogCategory;

import logging.LogDispatcher;
import logging.core.BaseLogAdapter;

/**
 * Writes every log line to logcat, tagged with the category's short tag. Installs itself into
 * LogDispatcher when built.
 */
public class LogcatLogger extends BaseLogAdapter {

    public LogcatLogger() {
        LogDispatcher.install(this);
    }

    @Override
    protected void logDebug(LogCategory logCategory, String message, Throwable addition) {
        Log.d(logCategory.tag, message, addition);
    }

    @Override
    protected void logInfo(LogCategory logCategory, String message, Throwable addition) {
        Log.i(logCategory.tag, message, addition);
    }

    @Override
    protected void logWarning(LogCategory logCategory, String message, Throwable addition) {
        Log.w(logCategory.tag, message, addition);
    }

    @Override
    protected void logError(LogCategory logCategory, String message, Throwable addition) {
        Log.e(logCategory.tag, message, addition);
    }
}
