/*
 * Wraps the native on-device detection library: it supplies a YaraSource whose callbacks read and
 * write ConfigStore, lists and downloads files from a server bucket over HTTP, and runs APK
 * analysis with timing reported to EventLogger. A listing response is XML that parseListXml turns
 * into a map from file key to last-modified epoch milliseconds. Every detection call gets the same
 * callback object, built once in the constructor.
 */
package com.gallarix.odd;

import com.velrino.odd.OnDeviceDetection;
import com.velrino.odd.YaraFile;
import com.velrino.odd.YaraSource;
import com.gallarix.core.daily_tasks.DailyTasksScheduler;
import okhttp3.Headers;

import java.io.FileNotFoundException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import app.network.EventLogger;
import com.gallarix.api.ServerApiClient;
import config.ConfigStore;
import javax.inject.Provider;
import app.log.Logger;

public class OddService {

    private final DailyTasksScheduler dailyTasks;
    private final ConfigStore config;
    private final OnDeviceDetection detection;
    private final EventLogger eventReporter;
    /**
     * Callback object passed to every detection call; it routes file checks, file reads, version
     * saves and encryption key reads to ConfigStore.
     */
    private final YaraSource oddCallbacks;
    private final Provider<ServerApiClient> httpClientProvider;

    /**
     * SimpleDateFormat instances are not thread-safe, so parseTime synchronizes on isoMillisFormat
     * before using either shared format.
     */
    private static final SimpleDateFormat isoMillisFormat;
    private static final SimpleDateFormat isoSecondsFormat;
    static {
        // Both formats parse in GMT and are non-lenient, so out-of-range fields such as a month of
        // 13 are rejected instead of rolled over.
        TimeZone gmt = TimeZone.getTimeZone("GMT");

        isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        isoMillisFormat.setLenient(false);
        isoMillisFormat.setTimeZone(gmt);

        isoSecondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoSecondsFormat.setLenient(false);
        isoSecondsFormat.setTimeZone(gmt);
    }

    /**
     * Each constant carries the short value sent in the bucket-env request header.
     */
    public enum BucketName {
        DEV("dev"),
        QA("qa"),
        PROD("prod");

        private final String value;

        BucketName(String value) {
            this.value = value;
        }

        /**
         * Maps odd-dev, odd-qa and odd-prod to their constants; null, any other name or an
         * exception all fall back to PROD with a log line, so the result is never null.
         */
        public static BucketName fromBucketName(String bucketName) {
            if (bucketName == null) {
                Logger.warn("No bucket name given, using default");
                return PROD;
            }
            try {
                switch (bucketName) {
                    case "odd-dev":
                        return DEV;
                    case "odd-qa":
                        return QA;
                    case "odd-prod":
                        return PROD;
                }

                Logger.warn("Couldn't recognize bucket name [bucketName=" + bucketName + "]");
                return PROD;
            }
            catch (Exception e) {
                Logger.error("Failed to parse bucket name " + bucketName + ", returning default param", e);
                return PROD;
            }
        }
    }

    public OddService(DailyTasksScheduler dailyTasks, ConfigStore config,
                      OnDeviceDetection detection, EventLogger eventReporter,
                      Provider<ServerApiClient> httpClientProvider) {
        this.dailyTasks = dailyTasks;
        this.config = config;
        this.detection = detection;
        this.eventReporter = eventReporter;
        this.httpClientProvider = httpClientProvider;

        // Each callback goes through OddService.this.config, so all file access and key storage
        // done for the library share this service's ConfigStore.
        oddCallbacks = new YaraSource() {
            @Override
            public boolean exists(String filename) {
                return OddService.this.config.exists(filename);
            }

            @Override
            public void saveVersion(String version) {
                // Persists the version string the library reports under ODD_VERSION_KEY.
                OddService.this.config.writeString(ConfigStore.StringKey.ODD_VERSION_KEY, version);
            }

            @Override
            public byte[] readFile(String filePath) throws FileNotFoundException {
                return OddService.this.config.readFileBytes(filePath);
            }

            @Override
            public String getEncryptionKey() {
                return OddService.this.config.readString(ConfigStore.StringKey.YARA_RULES_ENCRYPTION_KEY);
            }
        };
    }

    /**
     * Every request carries bucket-env with the bucket's short value and odd-version fixed at 3;
     * file is added only when non-null, so listOdd omits it and downloadOdd sets it.
     */
    private Headers buildHeaders(BucketName bucket, String file) {
        Headers.Builder builder = new Headers.Builder()
                .set("bucket-env", bucket.value)
                .set("odd-version", String.valueOf(3));

        if (file != null) {
            builder.set("file", file);
        }

        return builder.build();
    }

    /**
     * Tries the millisecond pattern first and falls back to the seconds-only pattern on
     * ParseException; for example, a time ending in ss.SSS'Z' matches the first, while one ending
     * in ss'Z' fails it and matches the second. A failure of the second parse propagates to the
     * caller.
     */
    private Date parseTime(String timeString) throws ParseException {
        // One lock guards both formats, since the fallback parse runs inside the same block.
        synchronized (isoMillisFormat) {
        try {
            Date result = isoMillisFormat.parse(timeString);
            if (result == null) {
                throw new ParseException(
                        "Failed to parse time " + timeString + " using format " + isoMillisFormat.toPattern(), 0);
            }
            return result;
        }
        catch (ParseException e) {
            Date result = isoSecondsFormat.parse(timeString);
            if (result == null) {
                throw new ParseException(
                        "Failed to parse time " + timeString + " using format " + isoSecondsFormat.toPattern(), 0);
            }
            return result;
        }
        }
    }

    /**
     * Parses a ListBucketResult XML document into a map from each Contents Key, with the listing's
     * Prefix removed, to its LastModified time in epoch milliseconds.
     */
    private Map<String, Long> parseListXml(String response) {
        Map<String, Long> result = new HashMap<>();

        try {
            InputSource is = new InputSource(new StringReader(response));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // Reject DOCTYPE declarations so no external entities get resolved
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // Parser does not support the feature
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);
            XPath xpath = XPathFactory.newInstance().newXPath();

            String prefix = (String) xpath.evaluate("ListBucketResult/Prefix", doc, XPathConstants.STRING);
            NodeList contents = (NodeList) xpath.evaluate("ListBucketResult/Contents", doc, XPathConstants.NODESET);
            int contentsCount = contents.getLength();

            // XPath positions start at 1, so i runs from 1 through the node count inclusive.
            for (int i = 1; i <= contentsCount; i++) {
                String key = (String) xpath.evaluate("ListBucketResult/Contents[" + i + "]/Key", doc, XPathConstants.STRING);
                String modified = (String) xpath.evaluate("ListBucketResult/Contents[" + i + "]/LastModified", doc, XPathConstants.STRING);

                // replace removes every occurrence of the prefix, not only a leading one; for
                // example, prefix a/ turns key a/b.bin into b.bin.
                key = key.replace(prefix, "");
                Date modifiedTime = parseTime(modified);

                // A repeated key overwrites its earlier entry, keeping the time of the last one in
                // document order.
                result.put(key, modifiedTime.getTime());
            }
        }
        catch (Exception e) {
            // Any failure, including one unparseable time, is logged and the entries gathered so
            // far are returned, so callers get a partial or empty map instead of an exception.
            Logger.info("Failed to parse list-odd response: " + response + "\n", e);
        }

        return result;
    }

    private void initDetection() {
        // Initialization gets the same callbacks that scanApp and analyzeApk pass, so all calls
        // see one ConfigStore.
        detection.ensureInitialized(oddCallbacks);
    }

    public Map<String, Long> listOdd(BucketName bucketName) {
        Headers headers = buildHeaders(bucketName, null);

        Logger.debug("Sending list-odd request for bucket " + bucketName + " with headers: " + headers);
        // A ServerApiClient is fetched from the Provider on each call, and the response bytes are
        // decoded with the platform default charset.
        String result = new String(httpClientProvider.get().request("v2/list-odd", headers));
        Map<String, Long> parsedResult = parseListXml(result);
        Logger.debug("Result from list-odd: " + parsedResult);
        return parsedResult;
    }

    public void startDetectionInBackground() {
        // Starts initDetection on a new thread and returns at once; nothing here waits for it or
        // reports its result.
        new Thread(this::initDetection).start();
    }

    public boolean scanApp(YaraFile yaraFile) {
        return detection.initYaraFile(yaraFile, oddCallbacks);
    }

    public byte[] downloadOdd(BucketName bucketName, String filename) {
        Headers headers = buildHeaders(bucketName, filename);

        Logger.debug("Sending get-odd request for bucket " + bucketName + " with headers: " + headers);
        byte[] result = httpClientProvider.get().request("v2/get-odd", headers);
        Logger.debug("Result from get-odd: " + result.length + " bytes");
        return result;
    }

    /**
     * The caller's foundFactors set and log builder are handed to the library, and
     * ThreatFactorSyncer reads both back after the call.
     */
    boolean analyzeApk(String apkPath, String apkHash, Set<String> foundFactors, StringBuilder log) {
        // Start time is taken just before the native call and handed to logDuration right after
        // it, so the timing covers only analyzeApk.
        long t = System.nanoTime();
        //Call the odd method to analyze apk
        boolean analyzeResult = detection.analyzeApk(apkPath, apkHash, foundFactors, log, oddCallbacks);
        eventReporter.logDuration(EventLogger.EventKey.ODD_Analyze_Apk_Event.getValue(), t);
        return analyzeResult;
    }
}
