/*
 * Loads the native detection library, installs the encrypted YARA rule files through native calls,
 * and runs per-APK analysis. analyzeApk and ensureInitialized lazily call initialize, which holds
 * initLock while loading the library, removing a stale aapt file and feeding each in-use rule file
 * to the native side. The volatile initialized flag turns true only when all files succeed, so a
 * failure is retried on the next call. Each analysis builds a fresh Analyzer and releases it
 * afterwards. Static helpers report the process name and whether this is the isolated ":odd"
 * process.
 */
package com.velrino.odd;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class OnDeviceDetection {

    private final Context context;
    private final Logger logger;
    private final DetectionCallbacks callbacks;
    private final Object initLock;
    private volatile boolean initialized;
    private volatile boolean libraryLoaded;

    /**
     * Keeps the application context rather than the one passed in, so a shorter-lived context is
     * not retained.
     */
    public OnDeviceDetection(Context context, Logger logger, DetectionCallbacks callbacks) {
        this.context = context.getApplicationContext();
        this.logger = logger;
        this.initialized = false;
        this.libraryLoaded = false;
        this.initLock = new Object();
        this.callbacks = callbacks;

        NativeCallbacks.register(logger, callbacks);
    }

    public boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    /**
     * The unlocked check is a fast path; a second thread that passes it too just repeats
     * System.loadLibrary, which ignores a library already loaded by the same class loader.
     */
    public void loadLibrary() {
        if (libraryLoaded) {
            return;
        }
        synchronized (initLock) {
            try {
                System.loadLibrary("jdetect");
                libraryLoaded = true;
            } catch (UnsatisfiedLinkError e) {
                // Logged and rethrown so callers decide; libraryLoaded stays false and a later
                // call retries.
                logger.error("Failed to load native library libjdetect", e);
                throw e;
            }
        }
    }

    /**
     * Removes a leftover file named aapt in the app-private odd directory; a failed delete is only
     * logged and initialization goes on.
     */
    private void deleteStaleAapt() {
        String aaptFile = context.getDir("odd", Context.MODE_PRIVATE).getAbsolutePath() + "/";
        File file = new File(aaptFile, "aapt");
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                logger.warn("Failed to delete aapt file in path: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Returns true only when the library loads, a key exists, the file exists with non-empty
     * content and the native updateYaraRules accepts it; then the version is saved through the
     * source. Every other path returns false, and only a native rejection also fires
     * onYaraFileFailed.
     */
    public boolean initYaraFile(YaraFile file, YaraSource source) {
        try {
            loadLibrary();
        } catch (Exception | UnsatisfiedLinkError ex) {
            logger.error("Failed to load odd library", ex);
            return false;
        }
        String key = source.getEncryptionKey();

        if (TextUtils.isEmpty(key)) {
            logger.warn("No yara files encryption key from device configuration, can't decrypt file: " + file.getFilename());
            return false;
        }

        if (!source.exists(file.getFilename())) {
            logger.warn("Couldn't find file " + file.getFilename());
            return false;
        }

        try {
            byte[] content = source.readFile(file.getFilename());
            if (content.length == 0) {
                logger.warn("Empty yara file provided: " + file.getFilename());
                return false;
            }
            StringBuilder version = new StringBuilder();


            try {
                // getValue passes the enum's numeric rule type, e.g. 2 for DEX.
                if (!updateYaraRules(file.getValue(), content, key, version)) {
                    logger.warn("libjdetect::updateYaraRules returned failure. version: " + version);
                    callbacks.onYaraFileFailed(file, version.toString());
                    return false;
                } else {
                    source.saveVersion(version.toString());
                    logger.verbose("Version " + version + " of file " + file.getFilename() + " initialized");
                }
            } catch (UnsatisfiedLinkError e) {
                logger.error("Failed in libjdetect::updateYaraRules", e);
                return false;
            }


            return true;
        } catch (IOException e) {
            logger.error("Failed to load file " + file.getFilename(), e);
        }
        return false;
    }


    private boolean initialize(YaraSource yaraSource) {
        logger.verbose("Initializing ODD");
        long startTime = System.nanoTime();
        synchronized (initLock) {
            try {
                loadLibrary();
                deleteStaleAapt();
                boolean success = true;
                for (YaraFile file : YaraFile.values()) {
                    if (file.isInUse()) {
                        // Non-short-circuit & still initializes every in-use file after one fails;
                        // with the enum as shown BASE, MANIFEST and DEX load and APK is skipped,
                        // and any failure leaves initialized false.
                        success = success & initYaraFile(file, yaraSource);
                    }
                }

                if (success) {
                    long nanoseconds = System.nanoTime() - startTime;
                    // toSeconds truncates, so 1.9 seconds logs as 1.
                    long seconds = TimeUnit.NANOSECONDS.toSeconds(nanoseconds);
                    logger.verbose("Initialization time: " + seconds + " seconds");
                    initialized = true;
                    return true;
                }
                logger.debug("Could not init on-device-detection");
                return false;
            } catch (Exception | UnsatisfiedLinkError e) {
                logger.error("Failed to init on-device-detection", e);
                return false;
            }

        }
    }

    /**
     * Analyze an APK based on the YARA scan
     *
     * @param apkPath    The APK file absolute path
     * @param yaraSource used to initialize the yara rules if not done yet
     * @return the analysis result, or false if initialization or the native init failed
     */
    public boolean analyzeApk(String apkPath, String deviceProperties, Set<String> indicators, StringBuilder degraded, YaraSource yaraSource) {
        logger.verbose("Start ODD Analyze apk for: " + apkPath + " ");
        // On a failed lazy init onInitFailed fires and no Analyzer is built; the next call tries
        // initialization again.
        if (!initialized) {
            if (!initialize(yaraSource)) {
                logger.warn("Failed to analyze apk cause we failed to init the analyzer");
                callbacks.onInitFailed();
                return false;
            }
        }
        long startTime = System.currentTimeMillis();
        Analyzer analyzer;
        try {
            // deviceProperties goes in as the Analyzer's second argument, the one it names
            // yaraFile.
            analyzer = new Analyzer(apkPath, deviceProperties);
        } catch (UnsatisfiedLinkError exception) {
            logger.error("Failed in libjdetect::init", exception);
            return false;
        }

        boolean result;
        // release sits in finally so the native handle is freed even when analyze throws.
        try {
            result = analyzer.analyze(indicators, degraded);
        } finally {
            analyzer.release();
        }
        // The time covers native init, analysis and release, not rule initialization.
        long elapsed = System.currentTimeMillis() - startTime;
        logger.info(String.format("ODD Analyze result took %s milliseconds, indicators %s, output %s: ", elapsed, indicators, degraded));
        return result;
    }


    /**
     * Return the native value, Base64 decoded.
     */
    public String getNativeValue() {
        String value = nativeMethod();
        // new String below uses the platform default charset; a malformed Base64 value makes
        // decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(value, Base64.DEFAULT);
        String string = new String(bytes);
        return string;
    }

    private static native String nativeMethod();

    private static native String[] nativeMethod2(boolean some, String arg, String arg2, String arg3);

    private static native boolean updateYaraRules(int ruleType, byte[] content, String key, StringBuilder version);

    private static native boolean updateYaraRulesDebug(int ruleType, String filePath, StringBuilder version);

    /**
     * Filled only on the pre-P path; it stays null after a failed lookup, so that lookup is
     * retried.
     */
    private static String cachedProcessName;

    /**
     * Return the current process name, or null in case of an error.
     */
    public static String currentProcessName() {
        // API 28 and up use the public Application.getProcessName and bypass the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        String cached = cachedProcessName;
        if (cached != null) {
            return cached;
        }
        try {
            // Older releases read the name from ActivityThread via reflection; any failure yields
            // null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            Object atInstance = currentActivityThread.invoke(null);
            Method getProcessName = activityThread.getMethod("getProcessName");
            cached = (String) getProcessName.invoke(atInstance);
            cachedProcessName = cached;
        } catch (Exception e) {
            cached = null;
        }
        return cached;
    }

    /**
     * Returns whether current process is the isolated ":odd" process
     */
    public static boolean isOddProcess() {
        if (!android.os.Process.isIsolated()) {
            return false;
        }
        String processName = currentProcessName();

        String suffix = null;

        if (processName != null) {
            // 58 is ':'; the suffix runs from the first colon to a second colon or the end, so
            // "com.app:odd" and "com.app:odd:x" both give ":odd".
            int colon = processName.indexOf(58);
            if (colon != -1) {
                int colon2 = processName.indexOf(58, colon + 1);
                suffix = processName.substring(colon, colon2 == -1 ? processName.length() : colon2);
            }
        }
        // A null name or one without a colon gives false.
        return suffix != null && suffix.equals(":odd");
    }

    /**
     * Makes sure the library and the yara rules are initialized.
     * @return true if we are good.
     */
    public boolean ensureInitialized(YaraSource yaraSource) {

        // Same lazy init as analyzeApk, but a failure fires no onInitFailed callback.
        if (!initialized) {
            if (!initialize(yaraSource)) {
                logger.warn("Failed to analyze apk cause we failed to init the analyzer");
                return false;
            }
        }
        return true;
    }


}
