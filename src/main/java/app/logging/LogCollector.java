/*
 * Packs diagnostic files into one password-protected zip inside the app's AppLog directory and
 * returns that zip, or null when an Exception occurs. collectLogs first removes earlier
 * logfile_*.log archives from the directory. It then gathers the metadata file, the request log,
 * every entry left in the directory and, when the feature check passes, the URL-filtering log
 * files. Paths with no file behind them are dropped before the zip is written. If collectUrlfLogs
 * switched the SDK file logger off, collectLogs switches it back on on every exit path.
 */
package app.logging;

import android.content.Context;
import android.text.TextUtils;

import app.diagnostics.LogMetadataWriter;
import app.diagnostics.RequestLogger;
import app.di4.StringResources2;
import app.utilities.EncryptedZipWriter;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.log.Logger;

import loggers.FileLogger;
import loggers.FileLoggerHelper;
import loggers.LogcatLogger;

import org.apache.commons.io.FileUtils;

public final class LogCollector {
    private final Context context;
    private final LogMetadataWriter metadataLogCollector;
    private final RequestLogger registrationLogCollector;
    private final UrlFilteringManager urlFilteringManager;
    private final LogcatLogger logcatLogger;
    private final FileLogger fileLogger;

    public static final Companion Companion = new Companion();

    public LogCollector(Context context,
                        LogcatLogger logcatLogger,
                        FileLogger fileLogger,
                        LogMetadataWriter metadataLogCollector,
                        RequestLogger registrationLogCollector,
                        UrlFilteringManager urlFilteringManager) {
        this.context = context;
        this.logcatLogger = logcatLogger;
        this.fileLogger = fileLogger;
        this.metadataLogCollector = metadataLogCollector;
        this.registrationLogCollector = registrationLogCollector;
        this.urlFilteringManager = urlFilteringManager;
    }

    public final File collectLogs() {
        File logs;
        // The same folder is reachable through Companion without an instance. It is not created
        // here, so listFiles below yields null when it is missing.
        File logDirectory = Companion.getLogDirectory(this.context);
        File logFile = new File(logDirectory, createLogFileName());
        boolean isUrlfLogsDisable = false;
        try {
            List<File> files = new ArrayList();
            // This runs before the directory is listed, so old archives are not packed into the
            // new one. The new zip is only written at the end, so it is not listed either.
            deleteOldLogs(logDirectory);
            files.add(this.metadataLogCollector.writeMetadataFile());
            files.add(this.registrationLogCollector.getLogFile());
            File[] listFiles = logDirectory.listFiles();
            if (listFiles != null) {
                for (File it : listFiles) {
                    files.add(it);
                }
            }
            // collectUrlfLogs returns true once it has disabled the SDK file logger, and both
            // re-enable blocks below depend on that flag.
            if (this.urlFilteringManager.isOnpFeatureSupported()) {
                isUrlfLogsDisable = collectUrlfLogs(files);
            }
            // Keeps only candidates whose file exists, so the zip writer never receives a missing
            // path.
            Collection existingFiles = new ArrayList();
            for (Object element : files) {
                File candidate = (File) element;
                if (candidate.exists()) {
                    existingFiles.add(element);
                }
            }
            ArrayList zipEntries = CollectionsKt.toCollection(existingFiles, new ArrayList());
            EncryptedZipWriter encryptedZipWriter = EncryptedZipWriter.INSTANCE;
            // The zip password comes from a string resource, so it matches whatever reads the
            // archive.
            String string = this.context.getString(StringResources2.log_pass);
            // the last argument is left at its default value
            EncryptedZipWriter.writeEncryptedZip$default(encryptedZipWriter, zipEntries, logFile, string, false, 8, null);
            logs = logFile;
        } catch (Exception e) {
            Logger.exception("error getting logs", e);
            logs = null;
        } catch (Throwable th) {
            if (isUrlfLogsDisable) {
                try {
                    UrlReputationSdk.setFileLoggerEnable(true);
                } catch (Exception e2) {
                }
            }
            throw th;
        }
        if (isUrlfLogsDisable) {
            try {
                UrlReputationSdk.setFileLoggerEnable(true);
            } catch (Exception e3) {
            }
        }
        return logs;
    }

    /**
     * flush the buffers that are in the queue of the file logger
     */
    public final void flushFileLogger() {
        FileLoggerHelper.INSTANCE.flush(fileLogger);
    }

    /**
     * Adds only regular files directly inside the URL-filtering log directory. It returns false
     * without touching the SDK logger when no directory is configured. Otherwise it returns true,
     * even when the path is not a directory.
     */
    private final boolean collectUrlfLogs(List<? super File> list) {
        String logDir = this.urlFilteringManager.getUrlfLogDir();
        if (TextUtils.isEmpty(logDir)) {
            return false;
        }
        UrlReputationSdk.setFileLoggerEnable(false);
        File file = new File(logDir);
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File it : listFiles) {
                    if (it.isFile() && it.exists()) {
                        list.add(it);
                    }
                }
            }
        } else {
            Logger.failure("Unable to collect urlf logs");
        }
        return true;
    }

    private final void deleteOldLogs(File dir) {
        try {
            // The search is non-recursive and limited to the .log extension. Together with the
            // prefix check, it deletes only archives named by createLogFileName. Failures are
            // logged so that collection still goes ahead.
            Collection<File> filesToDelete = FileUtils.listFiles(dir, new String[]{"log"}, false);
            for (File it : filesToDelete) {
                if (it.isFile()) {
                    String fileName = it.getName();
                    // The prefix match is case-sensitive because ignoreCase is false.
                    if (StringsKt.startsWith(fileName, "logfile_", false) && it.delete()) {
                        Logger.message("deleting old log: " + it.getName());
                    }
                }
            }
        } catch (Exception e) {
            Logger.exception("error cleaning old files", e);
        }
    }

    private final String createLogFileName() {
        // Locale.US keeps the digits ASCII. The logfile_ prefix and .log suffix let the next run's
        // deleteOldLogs find and remove this archive.
        DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss", Locale.US);
        String dateStr = dateFormat.format(new Date());
        return "logfile_" + dateStr + ".log";
    }

    public static final class Companion {
        private Companion() {
        }

        public final File getLogDirectory(Context context) {
            return new File(context.getFilesDir(), "AppLog");
        }
    }
}
