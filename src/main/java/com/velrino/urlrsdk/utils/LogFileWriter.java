package com.velrino.urlrsdk.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app-process SDK log file (the service process logs through LogController). Lines go to
 * <dir>/urlr_app.log while enabled; verbose and debug lines only at LEVEL_DEBUG.
 */
public class LogFileWriter {

    public static final int LEVEL_NORMAL = 4;
    /** Same level as LEVEL_NORMAL; the service side calls it the default. */
    public static final int LEVEL_DEFAULT = LEVEL_NORMAL;
    public static final int LEVEL_DEBUG = 6;

    private static final long MAX_SIZE = 2 * 1024 * 1024;

    private static volatile File file;
    private static volatile boolean enabled = true;
    private static volatile int level = LEVEL_NORMAL;

    public static synchronized void init(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File d = new File(dir);
        d.mkdirs();
        file = new File(d, "urlr_app.log");
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    /** The service-side name of setLevel. */
    public static void setLogLevel(int newLevel) {
        setLevel(newLevel);
    }

    public static void verbose(String tag, String msg) {
        write(6, "V", tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(5, "D", tag, msg);
    }

    public static void info(String tag, String msg) {
        write(4, "I", tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(3, "W", tag, msg);
    }

    public static void error(String tag, String msg) {
        write(2, "E", tag, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    private static synchronized void write(int lineLevel, String mark, String tag, String msg) {
        File f = file;
        if (!enabled || f == null || lineLevel > level) {
            return;
        }
        if (f.length() > MAX_SIZE) {
            f.renameTo(new File(f.getPath() + ".1"));
        }
        try (PrintWriter out = new PrintWriter(new FileWriter(f, true))) {
            String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            out.println(time + " " + mark + " " + tag + ": " + msg);
        } catch (IOException ignored) {
        }
    }
}
