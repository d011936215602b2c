package loggers;

/**
 * Flushes the file logger's queue, so the log files are complete before they are read.
 */
public final class FileLoggerHelper {

    public static final FileLoggerHelper INSTANCE = new FileLoggerHelper();

    private FileLoggerHelper() {
    }

    public final void flush(FileLogger fileLogger) {
        if (fileLogger != null) {
            fileLogger.flush();
        }
    }
}
