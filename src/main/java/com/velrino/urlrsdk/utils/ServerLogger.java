/*
 * Gathers log files into a zip and uploads a file to a web portal as a multipart/form-data POST,
 * with results reported through a callback. The full send overload hands a ServerLogTask built
 * from the callback to a shared cached thread pool, so sending runs off the caller's thread. The
 * helpers list a directory's files as path/name pairs, dump the current logcat into a file, zip a
 * list of files, and POST a file, treating HTTP 200 as success. The stream helpers copy in
 * 4096-byte chunks and close streams without throwing.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ServerLogger {
    private static final String PORTAL_HOST = "portal.example";
    /**
     * Built from PORTAL_HOST, so the URL and the explicit Host header always name the same host.
     */
    private static final String PORTAL_UPLOAD_URL = "https://" + PORTAL_HOST + "/api/upload_logs";
    /**
     * 15000 ms, used as both the connect timeout and the read timeout.
     */
    private static final int SECONDS_IN_MILLI_15 = 15 * 1000;
    /**
     * The Content-Type header and the body delimiters must use this same string, and it must not
     * appear inside the uploaded bytes.
     */
    private static final String BOUNDARY = "---------------------------14737809831466499882746641449";
    /**
     * The %s takes the file name, and the form field is named zipFile.
     */
    private static final String FILE_CONTENT_DISPOSITION = "Content-Disposition: form-data; name=\"zipFile\"; filename=\"%s\"\r\n";
    private static final String CONTENT_DISPOSITION_PATTERN = "Content-Disposition: form-data; name=";
    private static final String CONTENT_TYPE_PATTERN = "Content-Type:";
    /**
     * Ends with two CRLFs; the blank line separates the part headers from the raw file bytes that
     * follow.
     */
    private static final String BINARY_CONTENT_TYPE = "Content-Type: application/gzip\r\n\r\n";
    private static final String TAG = "ServerLogger";

    /**
     * executor for asynchronous sends
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();


    /**
     * send method return results
     */
    public enum SendResult {
        SUCCESS,
        NO_LOGFILES,
        ZIP_FAILED,
        NO_CONNECTION,
        UPLOAD_FAILED,
        EXCEPTION
    }

    /**
     * send result callback
     */
    public interface ResultCallback {
        void onResult(SendResult result);
    }

    /**
     * zip content destination
     */
    static class ZipSink {}

    /**
     * send method
     *
     * @param appContext        Note: you can use application's context
     * @param callback          optional result callback (if provided, action is asynch)
     */
    public static void send(Context appContext, String descriptiveText, String vendor, ResultCallback callback) {
        // Forwards with no customer id, device id -1, the vendor in the version slot, no type and
        // incremental false.
        send(appContext, descriptiveText, null, -1, vendor, null, false, callback);
    }

    /**
     * send method; does nothing unless a callback is provided
     *
     * @param appContext        Note: you can use application's context
     * @param callback          optional result callback (if provided, action is asynch)
     */
    public static void send(Context appContext, String text, String customerId, long deviceId, String version, String type, boolean incremental,
                            ResultCallback callback) {
        // With no callback nothing is queued and the call returns at once. Otherwise it returns
        // before the task runs, and only the callback reaches the task.
        if (callback != null) {
            executor.submit(new ServerLogTask(callback));
        }
    }

    public static String getVersion(Context appContext) {
        String result = null;

        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // For example package com.app with versionName 1.2 and versionCode 34 gives "com.app
            // 1.2(34)".
            result = appContext.getPackageName() + " " + packageInfo.versionName + "(" + packageInfo.versionCode + ")";
        }
        catch (Throwable throwable) {
            UrlReputationSdk.LogE(TAG, "getVersion " + throwable.toString());
            // A failure yields an empty string rather than null, so callers can concatenate the
            // result directly.
            result = "";
        }

        return result;
    }

    /**
     * reports SUCCESS to the callback, preparing a Looper for the calling thread first
     *
     * @param callback result callback
     */
    public static void notifyResult(ResultCallback callback) {
        try {
            // Gives the worker thread a Looper so callback code that needs one, such as creating a
            // Handler, can run; prepare throws if the thread already has a Looper, which is
            // ignored.
            Looper.prepare();
        }
        catch (Throwable t) {
            //ignore!
        }

        try {
            // Always reports SUCCESS, and exceptions from the callback are swallowed so they never
            // reach the executor thread.
            callback.onResult(SendResult.SUCCESS);
        }
        catch (Throwable t) {
            //ignore!
        }
    }

    /**
     * return {String: file path, String: file name} for each file in the directory
     *
     * @param dir directory to list
     * @return list of pairs, or null on failure
     */
    public static List<Pair<String, String>> collectLogFileNames(File dir) {
        List<Pair<String, String>> result = null;

        try {
            result = new ArrayList<>();

            // listFiles returns null when dir is not a directory or cannot be read, which leaves
            // an empty list. Only the top level is listed, and subdirectories appear as entries
            // too.
            File[] fileList = dir.listFiles();
            if (fileList != null) {
                for (File f : fileList) {
                    result.add(new Pair<>(f.getAbsolutePath(), f.getName()));
                }
            }
        }
        catch (Throwable t) {
            UrlReputationSdk.LogE(TAG, "collectLogFileNames: " + t.toString());
            // null tells a thrown failure, such as a null dir, apart from an empty directory.
            result = null;
        }

        return result;
    }

    /**
     * collect and dump current logcat
     */
    private static void dumpLogcat(List<Pair<String, String>> logFiles, File outputFile) {
        try {
            if (outputFile.exists()) {
                //instead of appending, always start with a new file
                outputFile.delete();
            }

            // If the file cannot be opened, the outer catch swallows the error and nothing is
            // added to logFiles.
            FileOutputStream out = new FileOutputStream(outputFile);
            try {
                Log.i(TAG, "logcat to " + outputFile.getAbsolutePath());
                Process logcat;

                // -d dumps the current buffer and exits, so the readLine loop below reaches end of
                // stream instead of blocking.
                logcat = Runtime.getRuntime().exec("logcat -d");

                BufferedReader in = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    // Each line is written in the platform default charset with CRLF endings.
                    out.write((line + "\r\n").getBytes());
                }
            }
            catch (Throwable t) {
                // A read failure stops the copy, but the file is still closed and whatever was
                // written is kept.
                t.printStackTrace();
            }

            out.close();
            // An empty dump is not added, so callers only see logcat in the list when it produced
            // output.
            if (outputFile.length() > 0) {
                logFiles.add(new Pair<>(outputFile.getAbsolutePath(), outputFile.getName()));
            }
        }
        catch (Throwable t) {
        }
    }

    private static boolean zip(List<Pair<String, String>> fileNames, ZipSink descriptor, File zipFile) {
        boolean result = false;

        if (zipFile.exists()) {
            //instead of appending, always start with a new file
            zipFile.delete();
        }

        ZipOutputStream zos = null;

        try {
            FileOutputStream fos = new FileOutputStream(zipFile);
            zos = new ZipOutputStream(new BufferedOutputStream(fos));

            for (Pair<String, String> pair : fileNames) {
                // writeNextEntry closes each stream. If opening a file throws, the loop stops and
                // result stays false, leaving earlier entries in a partial archive.
                writeNextEntry(pair.second, new FileInputStream(pair.first), zos);
            }

            result = true;
        }
        catch (Throwable t) {
            UrlReputationSdk.LogE(TAG, "zip: failed with " + t.toString());
        }
        finally {
            // Closing the zip stream writes the central directory and closes the underlying file
            // through the buffered chain; an unclosed archive would be unreadable.
            closeQuietly(zos);
			// Runs on every path, success or failure.
			UrlReputationSdk.setFileLoggerEnable(true);
        }

        return result;
    }

    /**
     * write one InputStream to a ZipOutputStream
     *
     * @param entryName name of the zip entry
     * @param inputStream source stream, closed afterwards
     * @param zipOutputStream destination zip stream
     * @return true if the entry was written
     */
    static boolean writeNextEntry(String entryName, InputStream inputStream, ZipOutputStream zipOutputStream) {
        boolean result = false;

        // The entry is named with the bare file name, the second of the pair, so directory paths
        // are not stored in the archive.
        ZipEntry entry = new ZipEntry(entryName);
        try {
            // Each entry must be opened, filled and closed before the next one; closeEntry
            // finishes this entry's compressed data.
            zipOutputStream.putNextEntry(entry);
            copy(inputStream, zipOutputStream);
            zipOutputStream.closeEntry();
            result = true;
        }
        catch (Throwable t) {
            UrlReputationSdk.LogW(TAG, "zip: copy failed " + t.toString());
            result = false;
        }
        finally {
            // Closed whether or not the copy succeeded, so the caller never has to close the
            // stream.
            closeQuietly(inputStream);
        }

        return result;
    }

    /**
     * attempt to upload a log file to the portal
     *
     * Note: not called from UI threads! should be called from an async context / executed on a background thread
     *
     * @param path path of the file to upload
     * @param fileName file name sent to the portal
     * @return true if the portal answered HTTP 200
     */
    static boolean uploadFileToPortal(String path, String fileName) {
        boolean result = false;
        FileInputStream fis = null;
        OutputStream os = null;
        HttpURLConnection connection = null;

        try {
            Charset cs = Charset.defaultCharset();
            connection = (HttpURLConnection) new URL(PORTAL_UPLOAD_URL).openConnection();
            connection.setReadTimeout(SECONDS_IN_MILLI_15);
            connection.setConnectTimeout(SECONDS_IN_MILLI_15);
            connection.setDoOutput(true);
            connection.setRequestProperty("Host", PORTAL_HOST);
            connection.setRequestProperty("Content-Type", String.format("multipart/form-data; boundary=%s", BOUNDARY));

            // The body is a boundary line, the part headers and a blank line, the raw file bytes,
            // then a closing delimiter.
            os = new DataOutputStream(connection.getOutputStream());
            os.write(("--" + BOUNDARY + "\r\n" +
                    String.format(FILE_CONTENT_DISPOSITION, fileName) + BINARY_CONTENT_TYPE).getBytes(cs));

            fis = new FileInputStream(path);
            copy(fis, os);
            // The trailing "--" after the boundary marks the end of the multipart body.
            os.write(("\r\n" + "--" + BOUNDARY + "--" + "\r\n").getBytes(cs));
            os.flush();
            // Closing the stream before getResponseCode finishes sending the request body; the
            // later closeQuietly on the same stream does nothing harmful.
            os.close();

            int responseCode = connection.getResponseCode();
            // Only 200 counts as success; for example 201 or 204 returns false.
            result = (responseCode == HttpURLConnection.HTTP_OK);
            UrlReputationSdk.LogI(TAG, "uploadFileToPortal: HTTP response code " + responseCode);
        }
        catch (Throwable t) {
            UrlReputationSdk.LogE(TAG, "uploadFileToPortal: " + t.toString());
        }
        finally {
            closeQuietly(os);
            closeQuietly(fis);

            // Releases the connection whether the upload succeeded or threw.
            if (connection != null) connection.disconnect();
        }

        return result;
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);

        // For example a 3 GB copy returns -1 even though every byte was written; use copyLarge for
        // the exact count.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }

        return (int) count;
    }

    private static long copyLarge(InputStream input, OutputStream output, byte[] buffer)
            throws IOException {
        long count = 0;
        int n = 0;

        // read returns -1 only at end of stream and may fill less than the buffer, so only n bytes
        // are written each time.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        }
        catch (Throwable t) {
            //ignore
        }
    }

    private static long copyLarge(InputStream input, OutputStream output) throws IOException {
        // A fresh 4096-byte buffer per call means concurrent copies never share a buffer.
        return copyLarge(input, output, new byte[4096]);
    }

    static InputStream toInputStream(String input) {
        return toInputStream(input, Charset.defaultCharset());
    }

    private static InputStream toInputStream(String input, Charset charset) {
        // Encodes the whole string up front with the given charset and serves the bytes from
        // memory.
        return new ByteArrayInputStream(input.getBytes(charset));
    }

    public static void sendFalseNegative(String urlAsFound) {
        try {
            // The bytes use the platform default charset, and NO_WRAP keeps the Base64 on a single
            // line with no line breaks.
            byte[] urlBytes = urlAsFound.getBytes();
            String urlAsBase64 = new String(Base64.encode(urlBytes, Base64.NO_WRAP));
            send(ContextHolder.getAppContext(), urlAsBase64,"FalseNegative", -1L, null, null, false, null);
        }
        catch (Throwable e) {

        }
    }

    public static void sendFalsePositive(String categories, long thresholdScore) {
        try {
            // The category string is Base64-encoded the same single-line way, and thresholdScore
            // goes in the device id slot.
            byte[] urlBytes = categories.getBytes();
            String urlAsBase64 = new String(Base64.encode(urlBytes, Base64.NO_WRAP));
            send(ContextHolder.getAppContext(), urlAsBase64,"FalsePositive", thresholdScore, null, null, false, null);
        }
        catch (Throwable e) {

        }
    }
}
