/*
 * Destination for log output at four levels, each taking a tag, a message and a Throwable that
 * Logger may pass as null.
 */
package app.logging3;

public interface LogSink {
    void logDebug(String tag, String message, Throwable throwable);

    void logError(String tag, String message, Throwable throwable);

    void logInfo(String tag, String message, Throwable throwable);

    void logWarning(String tag, String message, Throwable throwable);
}
