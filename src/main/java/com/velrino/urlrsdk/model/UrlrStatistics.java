/*
 * Models block and event records kept by native code and turns them into readable reports. Native
 * methods return records as JSON text; getById parses one object and listFromJson an array, each
 * element going through fromJson, which Base64-decodes string fields, maps numeric codes to enums,
 * looks up the app's SHA-256 and browser status from its package name and derives the action from
 * the reason. toString then lays out a report whose extra lines depend on the reason. Counting and
 * deletion by time go straight to native code through thin wrappers.
 */
package com.velrino.urlrsdk.model;

import android.text.TextUtils;
import android.util.Base64;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.manager.URLFInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlrStatistics {
    /**
     * Shared formatter for creationTime in toString: medium date, short time, default locale.
     */
    private static final DateFormat DATE_FORMAT =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    private static native long getUrlrBlocksCount(long startTime);

    public static native String getUrlrBlocks(long startTime);

    /**
     * Its result is parsed by getById as a single JSON object.
     */
    public static native String getUrlrBlockByID(long id);

    public static native void setQuietPeriod(long period);

    private static native void cleanUrlrBlocks(long endTime);

    public static void cleanBlocks(long endTime) {
        cleanUrlrBlocks(endTime);
    }

    public static long getBlocksCount(long startTime) {
        return getUrlrBlocksCount(startTime);
    }

    /**
     * Set by fromJson; 0 when the record has no ID.
     */
    public long id;
    public Reason reason;
    public String resource;
    public String location;
    public String packageName;
    public String applicationSha256;
    /**
     * Free-form fields whose meaning depends on reason; toString labels them per reason, for
     * example file name, SHA-256 and report ID for download events.
     */
    public String extraInfo1;
    public String extraInfo2;
    public String extraInfo3;
    public URLFInfo.SourceType decider;
    public URLFInfo.UrlCategory classification;
    public URLFInfo.RiskLevel severity;
    public URLFInfo.ConfidenceLevel confidence;
    public boolean browser;
    /**
     * -1 means the record carried no risk value, and toString then omits it.
     */
    public int risk;
    public long creationTime;
    /**
     * Both sets start empty and are cleared and refilled by getSet, so they are never null after
     * fromJson.
     */
    public Set<Integer> categories = new HashSet<>();
    public Set<Integer> disabledCategories = new HashSet<>();
    /**
     * Not read from JSON: fromJson derives it from reason, so only the two download-completed
     * events are ALLOW.
     */
    public int action;
    public boolean detectOnlyMode = false;

    /**
     * Outside the package and subclasses, instances come only from fromJson and the methods that
     * call it.
     */
    protected UrlrStatistics() {
    }

    /**
     * Missing keys fall back to defaults instead of failing: 0 for ID and time, -1 for reason,
     * risk and the URLFInfo codes, and an empty string for Base64 fields, so a bare {} yields an
     * Unknown reason with action BLOCK.
     */
    public static UrlrStatistics fromJson(JSONObject src) {
        UrlrStatistics result = new UrlrStatistics();

        result.id = src.optLong("ID", 0);
        result.location = getBase64Str(src, "location");
        result.resource = getBase64Str(src, "resource");
        result.reason = Reason.fromInt(src.optInt("reason", -1));
        result.creationTime = src.optLong("creationTime", 0);
        result.packageName = getBase64Str(src, "packageName");
        // packageName is never null here, since getBase64Str returns an empty string for a missing
        // field.
        result.applicationSha256 = UrlReputationSdk.getApplicationSHA256(result.packageName);
        result.browser = UrlReputationSdk.isBrowser(result.packageName);
        result.extraInfo1 = getBase64Str(src, "extraInfo1");
        result.extraInfo2 = getBase64Str(src, "extraInfo2");
        result.extraInfo3 = getBase64Str(src, "extraInfo3");
        result.decider = URLFInfo.SourceType.fromInt(src.optInt("decider", -1));
        result.risk = src.optInt("risk", -1);
        result.classification = URLFInfo.UrlCategory.fromInt(src.optInt("classification", -1));
        result.confidence = URLFInfo.ConfidenceLevel.fromInt(src.optInt("confidence", -1));
        result.severity = URLFInfo.RiskLevel.fromInt(src.optInt("severity", -1));
        // Only a value of exactly 1 turns detect-only mode on; 2 or any other number leaves it
        // off.
        result.detectOnlyMode = (src.optLong("detect_only_mode", 0) == 1);

        getSet(src, "categories", result.categories);
        getSet(src, "disabledCategories", result.disabledCategories);

        // calculate action
        result.action = DomainAction.ACTION_BLOCK;
        // Every reason defaults to BLOCK; the two download-completed events are the exceptions and
        // become ALLOW.
        Reason reason = result.reason;
        if (reason == Reason.ApplicationDownloaded ||
                reason == Reason.ProvisioningProfileDownloaded) {
            result.action = DomainAction.ACTION_ALLOW;
        }


        return result;
    }

    /**
     * Errors are logged and swallowed: invalid JSON gives an empty list, and a bad element stops
     * the loop, leaving the records parsed before it.
     */
    public static List<UrlrStatistics> listFromJson(String src) {
        List<UrlrStatistics> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(src);
            final int len = jsonArray.length();
            for (int i = 0; i < len; ++i) {
                final JSONObject object = jsonArray.getJSONObject(i);
                final UrlrStatistics b = fromJson(object);
                list.add(b);
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogW("UrlrStatistics", "fromJson:" + e.toString());
        }

        return list;
    }

    // Reads a Base64-encoded UTF-8 string field; empty string when missing or undecodable
    private static String getBase64Str(JSONObject src, String fieldName) {
        String result;
        try {
            // A null fallback lets TextUtils.isEmpty treat a missing key and an empty value alike.
            String information = src.optString(fieldName, null);
            if (!TextUtils.isEmpty(information)) {
                byte[] data = Base64.decode(information, Base64.DEFAULT);
                information = new String(data, "UTF-8");
                result = information;
            } else {
                result = "";
            }
        } catch (Throwable e) {
            result = "";
            UrlReputationSdk.LogW("UrlrStatistics", "getBase64Str:" + e.toString());
        }

        return result;
    }

    /**
     * Returns null, after a warning, when the native string cannot be parsed as a JSON object, so
     * callers must handle that null.
     */
    public static UrlrStatistics getById(long id) {
        final String blockString = getUrlrBlockByID(id);
        try {
            return fromJson(new JSONObject(blockString));
        } catch (Throwable e) {
            UrlReputationSdk.LogW("UrlrStatistics", "getByID:" + e.toString());
        }

        return null;
    }

    /**
     * Fills out from a JSON array of integers, replacing what it held. Elements that cannot be
     * read as an int become 0 and repeats collapse, so [3, 3, "x"] gives {0, 3}; a key whose value
     * is not an array logs a warning and leaves the set empty.
     */
    private static void getSet(JSONObject src, String fieldName, Set<Integer> out) {
        out.clear();

        if (src.has(fieldName)) {
            try {
                final JSONArray arr = src.getJSONArray(fieldName);
                for (int i = 0, n = arr.length(); i < n; ++i) {
                    out.add(arr.optInt(i, 0));
                }
            } catch (Throwable e) {
                UrlReputationSdk.LogW("UrlrStatistics", "getSet:" + e.toString());
            }
        }
    }

    /**
     * Builds a CRLF-separated report: the date, then the general fields, reason-specific extras
     * from extraInfo1 to extraInfo3, and finally the scoring fields, each printed only when set.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Date: ").append(DATE_FORMAT.format(new Date(creationTime))).append("\r\n");

        // For a removed certificate the report ends after the reason, with no trailing line break
        // and none of the other fields.
        if (reason == Reason.CertificateRemovedByUser) {
            sb.append("Reason: ").append(reason.description());
            return sb.toString();
        }

        sb.append("Detect Only: ").append(detectOnlyMode).append("\r\n");
        sb.append("Resource: ").append(resource).append("\r\n");

        if (!TextUtils.isEmpty(packageName)) {
            sb.append("App: ").append(packageName).append("\r\n");
        }

        sb.append("\r\n");

        // Download-completed events are not verdicts, so they get no Verdict line and are labelled
        // Event rather than Reason below.
        if (reason != Reason.ApplicationDownloaded &&
                reason != Reason.ProvisioningProfileDownloaded) {
            sb.append("Verdict: ").append(DomainAction.getActionString(action)).append("\r\n");
        }

        // Guards against a null reason, which fromJson never produces but direct assignment of the
        // public field can.
        if (null != reason) {
            if (reason != Reason.ApplicationDownloaded &&
                    reason != Reason.ProvisioningProfileDownloaded) {
                sb.append("Reason: ");
            } else {
                sb.append("Event: ");
            }
            sb.append(reason.description()).append("\r\n");

            switch (reason) {
                case CorporateBlock:
                case DomainBlacklisted:
                    if (!TextUtils.isEmpty(extraInfo1)) {
                        sb.append("Resource: ").append(extraInfo1).append("\r\n");
                    }

                    if (!TextUtils.isEmpty(extraInfo2)) {
                        sb.append("Policy: ").append(extraInfo2).append("\r\n");
                    }

                    break;

                case DisabledCategory:
                    sb.append("Disabled categories: ").append
                            (URLFInfo.describeCodes(disabledCategories)).append("\r\n");
                    if (!TextUtils.isEmpty(extraInfo2)) {
                        sb.append("Trying to pretend: ").append(extraInfo2).append("\r\n");
                    }
                    if (!TextUtils.isEmpty(extraInfo1)) {
                        sb.append("Indications: ").append(extraInfo1).append("\r\n");
                    }
                    break;

                case ZeroPhishingBlocked:
                    if (!TextUtils.isEmpty(extraInfo2)) {
                        sb.append("Trying to pretend: ").append(extraInfo2).append("\r\n");
                    }
                    break;

                case PortScanDetected:
                    if (!TextUtils.isEmpty(extraInfo1)) {
                        if (!TextUtils.isEmpty(extraInfo2)) {
                            sb.append("From: ").append(extraInfo2)
                                    .append(" (IP:").append(extraInfo1).append(")\r\n");
                        } else {
                            sb.append("From: ").append(extraInfo1).append("\r\n");
                        }
                    }

                    break;

                case ApplicationBlocked:
                    if (!TextUtils.isEmpty(extraInfo1)) {
                        sb.append("Connection type: ").append(extraInfo1).append("\r\n");
                    }
                    break;

                case BlockedByLocation:
                    if (!TextUtils.isEmpty(extraInfo1)) {
                        sb.append("Location: ").append(extraInfo1).append("\r\n");
                    }
                    if (!TextUtils.isEmpty(extraInfo2)) {
                        sb.append("Policy: ").append(extraInfo2).append("\r\n");
                    }
                    if (!TextUtils.isEmpty(extraInfo3)) {
                        sb.append("Alt res: ").append(extraInfo3).append("\r\n");
                    }
                    break;

                case ProvisioningProfileDownloaded:
                case ProvisioningProfileDownloadBlocked:
                case ApplicationDownloaded:
                case ApplicationDownloadBlocked:
                case DocumentDownloadBlocked:
                    // The File line is always written for download reasons, even when extraInfo1
                    // is empty; hash and report ID appear only when present.
                    sb.append("File: ").append(extraInfo1).append("\r\n");

                    if (!TextUtils.isEmpty(extraInfo2)) {
                        sb.append("SHA256: ").append(extraInfo2).append("\r\n");
                    }

                    if (!TextUtils.isEmpty(extraInfo3)) {
                        sb.append("TE Report ID: ").append(extraInfo3).append("\r\n");
                    }

                    break;

                default:
                    break;
            }
        }


        sb.append("\r\n");
        // -1 is fromJson's default for a missing risk, so it marks absence.
        if (-1 != risk) {
            sb.append("Risk: ").append(risk).append("\r\n");
        }

        // A value of -1 marks each URLFInfo field as absent; value() is called unguarded, so
        // decider, classification, severity and confidence must be non-null here.
        if (decider.value() != -1) {
            sb.append("Decider: ").append(decider.description()).append("\r\n");
        }

        if (classification.value() != -1) {
            sb.append("Classification: ").append(classification.description()).append("\r\n");
        }

        if (severity.value() != -1) {
            sb.append("Severity: ").append(severity.description()).append("\r\n");
        }

        if (confidence.value() != -1) {
            sb.append("Confidence: ").append(confidence.description()).append("\r\n");
        }

        // Categories are printed through URLFInfo.describeCodes only when the set holds at least
        // one code.
        if (!categories.isEmpty()) {
            sb.append("Categories: ").append(URLFInfo.describeCodes(categories))
                    .append("\r\n");
        }

        return sb.toString();
    }

    /**
     * Reason codes as read from the records' reason field, each with the label toString prints.
     */
    public enum Reason {
        Unknown(-1, "Unknown"),
        CorporateBlock(0, "Corporate Block"),
        DomainBlacklisted(1, "Domain blocklisted"),
        NoInfoReceived(2, "No info received"),
        HighRisk(3, "High risk"),
        InvalidSSLCertificate(4, "Invalid SSL certificate"),
        DisabledCategory(5, "Disabled category"),
        DomainWhitelisted(6, "Domain whitelisted"),
        AllowedByPolicy(7, "Allowed by policy"),
        OpenPhishDomain(8, "Suspected phishing"),
        ApplicationDownloadBlocked(9, "Application download blocked"),
        ProvisioningProfileDownloadBlocked(10, "Provisioning profile download blocked"),
        ZeroPhishingBlocked(11, "Zero Phishing blocked"),
        CertificateRemovedByUser(12, "Certificate removed by user"),
        ApplicationDownloaded(13, "Application downloaded"),
        ProvisioningProfileDownloaded(14, "Provisioning profile downloaded"),
        SSLDomainBlocked(15, "Certificate Serial Number blocked"),
        PortScanDetected(16, "Port Scan Detected"),
        ApplicationBlocked(17, "Application blocked"),
        DocumentDownloadBlocked(18, "Document download blocked"),
        BlockedByLocation(19, "Location blocked");

        private final String description;
        private final int value;

        Reason(int value, String description) {
            this.value = value;
            this.description = description;
        }

        /**
         * Linear scan over all constants; any code without a match, such as 20, returns Unknown,
         * as does -1 itself.
         */
        public static Reason fromInt(int value) {
            for (Reason e : Reason.values()) {
                if (e.value() == value) {
                    return e;
                }
            }

            return Unknown;
        }

        /**
         * Matches the display label, not the constant name, ignoring case: "high risk" gives
         * HighRisk, but "DomainBlacklisted" gives Unknown because that label is "Domain
         * blocklisted". A null text also gives Unknown.
         */
        public static Reason fromString(String text) {
            for (Reason b : Reason.values()) {
                if (b.description.equalsIgnoreCase(text)) {
                    return b;
                }
            }

            return Unknown;
        }

        public String description() {
            return description;
        }

        public int value() {
            return value;
        }
    }
}
