/*
 * Captures uncaught Java exceptions and native crash dumps and uploads them through ServerLogger.
 * install makes CrashUncaughtHandler the default handler. On a crash it writes the stack trace to
 * java_stack.txt, then on a background thread uploads it and passes the crash to the handler saved
 * at install. CrashDumpTask purges dump directories of other versions, uploads native .dmp files
 * one at a time and sends any stack file left from an earlier run.
 */
package com.velrino.vpnsdk.utils;

import android.content.Context;
import android.util.Log;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.ServerLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.PrintStream;

public class CrashHandler {
    /**
     * Only the reportCrash path receives this handler, so a live crash reaches it only inside the
     * upload callback.
     */
    private static Thread.UncaughtExceptionHandler previousHandler = null;
    /**
     * Accepts names with exactly one dot, a dmp extension and a base made only of lowercase hex
     * digits and hyphens. "3f2a-9c01.dmp" passes, while "a.b.dmp" and "3F2A.dmp" do not.
     */
    private static final FilenameFilter DUMP_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            String[] parts = name.split("\\.");
            return parts.length == 2 && parts[1].equals("dmp") && (parts[0].matches("[0-9a-f-]*"));
        }
    };

    private CrashHandler() {
    }

    private static void logOldCrashes(Context context) {
        try {
            // The parent of a getDir directory holds every getDir directory, so dump directories
            // of all versions appear in this listing.
            File dir = getCrashDumpDir(context).getParentFile();
            File[] files = dir.listFiles();
            if (files != null) {
                // search for dump files
                for (File inner : files) {
                    if (!inner.isDirectory()) {
                        continue;
                    }

                    String name = inner.getName();
                    // Directories of the current version are kept. getDir prefixes names with
                    // app_, hence the suffix and substring checks rather than equality.
                    if (name.endsWith("crash_dump_6.0.22.0-SNAPSHOT") || name.endsWith("java_dump_6.0.22.0-SNAPSHOT")) {
                        continue;
                    }

                    if (name.endsWith("crash_dump") || name.endsWith("java_dump") ||
                            name.contains("crash_dump_") || name.contains("java_dump_")) {

                        File innerFiles[] = inner.listFiles();
                        int dumpsCount = innerFiles == null ? 0 : innerFiles.length;
                        if (dumpsCount > 0) {
                            UrlReputationSdk.LogW("CrashHandleUtils", "old crashes: <" + inner.getAbsolutePath() + "> " + dumpsCount);
                            File javaStack = new File(inner, "java_stack.txt");
                            if (javaStack.exists()) {
                                UrlReputationSdk.LogW("CrashHandleUtils", "-------------------");
                                try (BufferedReader br = new BufferedReader(new FileReader(javaStack))) {
                                    String s;
                                    while ((s = br.readLine()) != null) {
                                        UrlReputationSdk.LogW("CrashHandleUtils", s);
                                    }
                                } catch (Throwable e) {

                                }
                                UrlReputationSdk.LogW("CrashHandleUtils", "-------------------");
                            }
                        }

                        // Each matching old directory is deleted whether or not it held dumps,
                        // after any stack trace in it has been copied to the log.
                        FileUtils.deleteFolderRecursively("CrashHandleUtils", inner);
                    }
                }
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogW("CrashHandleUtils", e.toString());
        }
    }

    public static File getJavaDumpDir(Context context) {
        return context.getDir("java_dump_6.0.22.0-SNAPSHOT", 0);
    }

    public static File getCrashDumpDir(Context context) {
        return context.getDir("crash_dump_6.0.22.0-SNAPSHOT", 0);
    }

    public static void install() {
        // Once a non-null handler has been saved, later calls change nothing, so
        // CrashUncaughtHandler is never saved as its own predecessor.
        synchronized (CrashHandler.class) {
            if (previousHandler == null) {
                previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashUncaughtHandler());
            }
        }
    }

    public static class CrashDumpTask implements Runnable {
        private final Context context;

        public CrashDumpTask(Context context) {
            this.context = context;
        }


        @Override
        public void run() {
            // Old-version directories are removed first. The Java upload gets a null handler
            // because no live crash is waiting to be passed on.
            logOldCrashes(context);
            sendNativeCrash(context);
            sendJavaCrash(context,null,  null, null);
        }
    }

    public static class CrashUncaughtHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e("CRASH", "=============");
            e.printStackTrace();
            Log.e("CRASH", "=============");

            try {
                // The trace goes to disk before the background upload, so if the process dies
                // first, the next CrashDumpTask still finds and sends it.
                File f = new File(getJavaDumpDir(ContextHolder.getAppContext()), "java_stack.txt");
                // mkdirs makes a directory at the file's own path, or fails on a stale file; the
                // delete then removes either, so PrintStream starts a fresh file.
                f.mkdirs();
                if (f.exists()) {
                    f.delete();
                }
                PrintStream ps = new PrintStream(f);
                e.printStackTrace(ps);
                ps.close();

                // If anything above throws, the exception is swallowed and neither the background
                // report nor the earlier handler runs.
                ThreadUtils.executeBackground(new CrashReportRunnable(t, e));
            } catch (Throwable ignored) {
            }
        }

        public static void reportCrash(Thread t, Throwable e) {
            // The class lock serialises concurrent reports and reads previousHandler under the
            // same lock install uses.
            synchronized (CrashHandler.class) {
                Context appContext = ContextHolder.getAppContext();
                sendJavaCrash(appContext, previousHandler, t, e);
            }
        }
    }

    private static void sendJavaCrash(Context context, Thread.UncaughtExceptionHandler previousHandler, Thread t, Throwable e) {
        try {
            // The path comes from ContextHolder's app context while the upload uses the passed
            // context. A missing file means nothing is sent and the earlier handler is not called.
            File f = new File(CrashHandler.getJavaDumpDir(ContextHolder.getAppContext()), "java_stack.txt");
            if (f.exists()) {
                UrlReputationSdk.LogD("CrashHandleUtils", "sendJavaCrashIfExist(): found crash at " + f);

                final File finalJavaCrashFile = f;
                Thread.UncaughtExceptionHandler localHandler = previousHandler;
                Thread finalThread = t;
                Throwable finalThrowable = e;
                ServerLogger.send(context, "JavaCrash", "Crash", -1,null, f.getAbsolutePath(), true, new ServerLogger.ResultCallback() {
                    @Override
                    public void onResult(ServerLogger.SendResult res) {
                        // The file is deleted only after a successful upload, so a failed send
                        // leaves it for the next CrashDumpTask. The earlier handler is called
                        // whatever the result.
                        if (res == ServerLogger.SendResult.SUCCESS) {
                            if (!finalJavaCrashFile.delete()) {
                                UrlReputationSdk.LogE("CrashHandleUtils", "sendJavaCrashIfExist(): failed to delete crash dump");
                            }
                        }
                        if (localHandler != null) {
                            localHandler.uncaughtException(finalThread, finalThrowable);
                        }
                    }
                });
            }
        } catch (Throwable thr) {
        }
    }

    private static void sendNativeCrash(Context context) {
        File crashDumpDir = CrashHandler.getCrashDumpDir(context);
        String[] list = crashDumpDir.list(DUMP_FILTER);

        if (list == null || list.length == 0) {
            return;
        }

        for (final String filename : list) {
            final String path = String.format("%s%s%s", crashDumpDir.getAbsoluteFile(), File.separator, filename);
            final File crashFile = new File(path);

            // Dumps of 1024 bytes or less are deleted as empty. The first larger one is sent and
            // the loop stops; a successful send that deletes it calls this method again, so
            // uploads go one at a time. For example, in listing order, a.dmp of 500 bytes is
            // deleted, b.dmp of 4 KB is sent, and c.dmp waits for b's success.
            if (crashFile.length() > 1024) {
                UrlReputationSdk.LogD("CrashHandleUtils", "sendNativeCrashIfExist(): found crash at " + path);
                ServerLogger.send(context, "NativeCrash", "Crash", -1, null, path, true, new ServerLogger.ResultCallback() {
                    @Override
                    public void onResult(ServerLogger.SendResult res) {
                        if (res == ServerLogger.SendResult.SUCCESS) {
                            if (!crashFile.delete()) {
                                UrlReputationSdk.LogE("CrashHandleUtils", "sendCrashIfExist(): failed to delete crash dump");
                            } else {
                                sendNativeCrash(context);
                            }
                        }
                    }
                });
                break;
            } else {
                UrlReputationSdk.LogW("CrashHandleUtils", "sendNativeCrashIfExist(): empty crash at " + path);
                if (!crashFile.delete()) {
                    UrlReputationSdk.LogE("CrashHandleUtils", "sendNativeCrashIfExist(): failed to delete crash dump");
                }
            }
        }
    }
}
