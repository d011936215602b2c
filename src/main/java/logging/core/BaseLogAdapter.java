package logging.core;

import app.log.LogCategory;

/**
 * A destination for log lines, installed through LogDispatcher.install. Messages arrive already
 * formatted by LogFormatter; the throwable may be null. Debug lines are dropped unless a subclass
 * overrides logDebug.
 */
public abstract class BaseLogAdapter {

    public final void debug(LogCategory category, String message, Throwable throwable) {
        logDebug(category, message, throwable);
    }

    public final void info(LogCategory category, String message, Throwable throwable) {
        logInfo(category, message, throwable);
    }

    public final void warn(LogCategory category, String message, Throwable throwable) {
        logWarning(category, message, throwable);
    }

    public final void error(LogCategory category, String message, Throwable throwable) {
        logError(category, message, throwable);
    }

    /**
     * Writes out anything the adapter still holds in memory. Nothing by default.
     */
    public void flush() {
    }

    protected void logDebug(LogCategory logCategory, String message, Throwable addition) {
    }

    protected abstract void logInfo(LogCategory logCategory, String message, Throwable addition);

    protected abstract void logWarning(LogCategory logCategory, String message, Throwable addition);

    protected abstract void logError(LogCategory logCategory, String message, Throwable addition);
}
