/*
 * Forwards each LogSink call unchanged to the Logger method of the same level, passing tag,
 * message and throwable straight through.
 */
package app.logging;

import app.logging3.LogSink;

import app.log.Logger;

public final class LoggerAdapter implements LogSink {

    @Override
    public void logError(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    @Override
    public void logWarning(String tag, String message, Throwable throwable) {
        Logger.warning(tag, message, throwable);
    }

    @Override
    public void logInfo(String tag, String message, Throwable throwable) {
        Logger.info(tag, message, throwable);
    }

    @Override
    public void logDebug(String tag, String message, Throwable throwable) {
        Logger.debug(tag, message, throwable);
    }
}
