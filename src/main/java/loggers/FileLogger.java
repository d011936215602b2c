package loggers;

import android.content.Context;
import android.util.Log;

import app.log.LogCategory;
import app.logging2.LogFileRotator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.LogDispatcher;
import logging.core.BaseLogAdapter;

/**
 * Appends every log line to AppLog/logfile0.txt (LogFileRotator keeps up to five 5 MiB files),
 * the directory LogCollector packs for the send-logs job. Lines are queued and written on one
 * background thread; flush waits until the queue is empty. Installs itself into LogDispatcher
 * when built.
 */
public class FileLogger extends BaseLogAdapter {

    private final LogFileRotator rotator;

    private final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FileLogger");
        thread.setDaemon(true);
        return thread;
    });

    public FileLogger(Context context) {
        this.rotator = new LogFileRotator(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        LogDispatcher.install(this);
    }

    @Override
    protected void logDebug(LogCategory logCategory, String message, Throwable addition) {
        write("D", logCategory, message, addition);
    }

    @Override
    protected void logInfo(LogCategory logCategory, String message, Throwable addition) {
        write("I", logCategory, message, addition);
    }

    @Override
    protected void logWarning(LogCategory logCategory, String message, Throwable addition) {
        write("W", logCategory, message, addition);
    }

    @Override
    protected void logError(LogCategory logCategory, String message, Throwable addition) {
        write("E", logCategory, message, addition);
    }

    /**
     * Blocks until every queued line is on disk (at most 5 seconds).
     */
    @Override
    public void flush() {
        try {
            queue.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.w("FileLogger", "flush interrupted", e);
        }
    }

    private void write(String level, LogCategory category, String message, Throwable addition) {
        // Stamped on the caller's thread, so the time is when the line was logged.
        StringBuilder line = new StringBuilder()
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()))
                .append(' ').append(level).append('/').append(category.tag).append(": ").append(message)
                .append('\n');
        if (addition != null) {
            line.append(Log.getStackTraceString(addition)).append('\n');
        }
        String text = line.toString();
        queue.execute(() -> append(text));
    }

    private void append(String text) {
        File file = rotator.getLogFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            // Not through Logger, which would queue the failure again.
            Log.e("FileLogger", "cannot write " + file, e);
        }
        rotator.rotateLogs();
    }
}
