package app.protect.callbacks;

/**
 * Receives the SDK's log lines (info, warning and error) in the host app; registered through
 * AppProtect.registerStatusListener and fed by logging.LogAdapter.
 */
public interface LogListener {

    enum LogLevel {
        INFO,
        WARNING,
        ERROR
    }

    void onLog(LogLevel level, String message);
}
