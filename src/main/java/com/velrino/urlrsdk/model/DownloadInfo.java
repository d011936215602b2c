/*
 * Turns download records stored as a JSON array in a file into DownloadInfo objects and formats
 * each as a readable report. readListFromFile reads the file and passes each array element to
 * fromJson, which Base64-decodes text fields via decodeField and maps numeric codes through the
 * DownloadStatus and Verdict enums. toString then shows either the progress status or, once the
 * download is ready, the verdict and report ID. Fields are public and mutable, and the static date
 * format is the only state shared between instances.
 */
package com.velrino.urlrsdk.model;

import android.text.TextUtils;
import android.util.Base64;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadInfo {
    /**
     * Medium date with short time in the default locale, used by toString for creationTime, which
     * is read as milliseconds since the epoch.
     */
    private static final DateFormat DATE_FORMAT =
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    public String url;
    public String fileName;
    public String contentType;
    public String localFilePath;
    public String teReportId;
    public DownloadStatus status;
    public Verdict verdict;
    public long creationTime;

    /**
     * Missing numeric keys read as 0, so a record without dwn_status becomes added and one without
     * verdict becomes not_ready; a malformed Base64 field throws out of this method.
     */
    public static DownloadInfo fromJson(JSONObject src) throws UnsupportedEncodingException {
        if (null == src) {
            throw new IllegalArgumentException("src == null");
        }

        DownloadInfo result = new DownloadInfo();
        result.url = decodeField(src, "url");
        result.contentType = decodeField(src, "content_type");
        result.fileName = decodeField(src, "file_name");
        result.localFilePath = decodeField(src, "local_file_path");
        result.teReportId = decodeField(src, "te_report_id");

        result.creationTime = src.optLong("creation_time");
        result.status = DownloadStatus.fromInt(src.optInt("dwn_status"));
        result.verdict = Verdict.fromInt(src.optInt("verdict"));

        return result;
    }

    private static String decodeField(JSONObject src, String fieldName)
            throws UnsupportedEncodingException {
        // optString gives an empty string for a missing key, which is returned as is without
        // decoding.
        String result = src.optString(fieldName);

        if (!TextUtils.isEmpty(result)) {
            final byte[] bytes = Base64.decode(result, Base64.DEFAULT);
            result = new String(bytes, "UTF-8");
        }

        return result;
    }

    public static List<DownloadInfo> readListFromFile(File filePath) {
        List<DownloadInfo> result = new ArrayList<>();
        try {
            // Any failure in reading, parsing or decoding is caught below, so the caller gets the
            // records parsed before the failure, or an empty list if the file or array could not
            // be read.
            final String filteredBlocks = FileUtils.readTempFileAsString(filePath.getAbsolutePath());
            JSONArray jsonArray = new JSONArray(filteredBlocks);

            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject object = jsonArray.getJSONObject(i);
                final DownloadInfo b = fromJson(object);
                result.add(b);
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogE("DownloadInfo", "readListFromFile: " + e.toString());
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Date: ").append(DATE_FORMAT.format(new Date(creationTime))).append("\r\n");

        result.append("\r\n");

        // url
        result.append("URL: ").append(url).append("\r\n");

        // file name
        result.append("File name: ").append(fileName).append("\r\n");

        // Content type
        result.append("Content type: ").append(contentType).append("\r\n");

        result.append("\r\n");

        //status
        if (status != DownloadStatus.ready) {
            // A download that is not yet ready has no meaningful verdict, so its status is printed
            // instead.
            result.append("Status: ").append(status.description).append("\r\n");
        } else {
            result.append("Result: ").append(verdict.description).append("\r\n");
            if (!TextUtils.isEmpty(teReportId)) {
                result.append("TE report ID: ").append(teReportId).append("\r\n");
            }
        }

        return result.toString();
    }

    public enum DownloadStatus {
        added("added"),
        failed("failed"),
        in_progress("in progress"),
        ready("ready");

        DownloadStatus(String description) {
            this.description = description;
        }

        public final String description;

        /**
         * Codes 2, 6 and 7 all mean in progress; every other unlisted code, such as 3 or -1, falls
         * to ready, which makes toString print the verdict.
         */
        public static DownloadStatus fromInt(int value) {
            switch (value) {
                case 0:
                    return added;
                case 1:
                    return failed;
                case 6:
                case 7:
                case 2:
                    return in_progress;
                default:
                    return ready;
            }
        }
    }

    public enum Verdict {
        not_ready("not ready"),
        allowed("allowed"),
        too_big("too big"),
        whitelisted("whitelisted"),
        blocked("blocked");

        Verdict(String description) {
            this.description = description;
        }

        public final String description;

        /**
         * Unlisted codes such as 2, 3 or 4 read as blocked; 5 and 6 are the only other named
         * outcomes.
         */
        public static Verdict fromInt(int value) {
            switch (value) {
                case 0:
                    return not_ready;
                case 1:
                    return allowed;
                case 5:
                    return too_big;
                case 6:
                    return whitelisted;
                default:
                    return blocked;
            }
        }
    }
}
