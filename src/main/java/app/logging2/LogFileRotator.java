/*
 * Keeps a rolling set of numbered log files in the directory LogCollector supplies. getLogFile
 * always returns logfile0.txt, and rotateLogs shifts the files up one index once that file grows
 * too large.
 */
package app.logging2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.logging.LogCollector;

import java.io.File;

public final class LogFileRotator {

    private final Context appContext;

    public LogFileRotator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
    }

    private final String getFileName(int index) {
        return "logfile" + index + ".txt";
    }

    public final File getLogFile() {
        return new File(LogCollector.Companion.getLogDirectory(this.appContext), getFileName(0));
    }

    // Once logfile0 exceeds 5 MiB, the oldest file (logfile4) is dropped and the rest move up one index.
    public final void rotateLogs() {
        File logDir = LogCollector.Companion.getLogDirectory(this.appContext);
        // File.length() returns 0 for a missing file, so nothing rotates until logfile0.txt exists
        // and passes the limit.
        if (new File(logDir, getFileName(0)).length() > 5242880) {
            new File(logDir, getFileName(4)).delete();
            // Counting down means each rename target is already free: i = 4 moves logfile3 onto
            // the just-deleted logfile4, and i = 1 finally moves logfile0 to logfile1. A missing
            // source makes renameTo return false, and that result is ignored.
            for (int i = 4; i > 0; i--) {
                File file = new File(logDir, getFileName(i));
                new File(logDir, getFileName(i - 1)).renameTo(file);
            }
        }
    }
}
