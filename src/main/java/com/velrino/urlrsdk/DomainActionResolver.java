/*
 * Handles file-download scanning and a set of network callbacks for the SDK. Instance callbacks do
 * no work on the caller's thread: they hand off to ThreadUtils.executeBackground, which then
 * either sends an app broadcast or runs a download pipeline. That pipeline writes the URL body to
 * a temp file, making up to five attempts. It hashes the file with SHA-256 and checks the hash
 * against a whitelist and then a blacklist. Otherwise it asks for a reputation lookup or an
 * asynchronous ThreatEmulation scan, and reports every outcome through URLFInfo. Several callbacks
 * return constants, and getUID and getPackageName map a connection to its owning app.
 */
package com.velrino.urlrsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.urlrsdk.model.ActionResolver;
import com.velrino.urlrsdk.model.DomainAction;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.urlrsdk.utils.ReputationUtils;
import com.velrino.urlrsdk.utils.ThreatEmulation;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.utils.ThreadUtils;
import vpn.NetworkStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields, so each instance method either returns a constant or calls the static
 * helpers below.
 */
public class DomainActionResolver implements ActionResolver, NetworkStateListener {

    private static final String TAG = "DomainActionResolver";

    /**
     * Set as the calling thread's TrafficStats tag for the duration of each download attempt, so
     * that download traffic is counted under its own tag.
     */
    private static final int DOWNLOAD_SOCKET_TAG = 0x52C;

    /**
     * Hashes the bytes of s in the platform default charset and prints the digest as uppercase
     * hex. BigInteger drops leading zero digits, so a digest whose first byte is 0x0A gives a
     * string that starts with "A" and is under 32 characters. A null s throws, because only
     * NoSuchAlgorithmException is caught.
     */
    public static String MD5_Hash(String s) {
        MessageDigest m = null;

        try {
            m = MessageDigest.getInstance("MD5");

            m.update(s.getBytes());

            // Signum 1 makes the digest read as a positive number, so toString(16) never adds a
            // minus sign.
            return new BigInteger(1, m.digest()).toString(16).toUpperCase();
        }
        catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }

        // Reached only when the runtime has no MD5 provider.
        return "--";
    }

    /**
     * Broadcasts the loopback action with no extras. Any Throwable is swallowed, so a failing
     * broadcast never reaches the background task that runs it.
     */
    public static void broadcastIntentAction()
    {
        try {
            Intent intent = new Intent(ContextHolder.getLoopbackEventAction());
            ContextHolder.sendBroadcastToApp(intent);
        }
        catch (Throwable ignored) {}
    }

    /**
     * The domain and event id travel as extras under key names supplied by ContextHolder.
     */
    public static void broadcastTimedEvent(final String domain, final long eventId) {

        try {
            Intent intent = new Intent(ContextHolder.getBlockEventAction());
            intent.putExtra(ContextHolder.getBlockEventDomainAction(), domain);
            intent.putExtra(ContextHolder.getBlockEventIdAction(), eventId);

            ContextHolder.sendBroadcastToApp(intent);
        }
        catch (Throwable ignored) {}
    }

    public static void broadcastPrimaryEvent(final String url) {

        try {
            // The action string is used both as the intent action and as the extra key for the
            // URL. The two sibling methods below follow the same pattern.
            final String action = ContextHolder.getTeDownloadStartAction();

            Intent intent = new Intent(action);
            intent.putExtra(action, url);

            ContextHolder.sendBroadcastToApp(intent);
        }
        catch (Throwable ignored) {}
    }

    /**
     * Sent from downloadTEFileReady, and carries the hash it was given rather than a URL.
     */
    public static void broadcastDomainEvent(final String hash) {

        try {
            final String action = ContextHolder.getTeDownloadFileReadyAction();

            Intent intent = new Intent(action);
            intent.putExtra(action, hash);

            ContextHolder.sendBroadcastToApp(intent);
        }
        catch (Throwable ignored) {}
    }

    public static void broadcastUrlEvent(final String url) {

        try {
            final String action = ContextHolder.getTeDownloadStopAction();

            Intent intent = new Intent(action);
            intent.putExtra(action, url);

            ContextHolder.sendBroadcastToApp(intent);
        }
        catch (Throwable ignored) {}
    }

    /**
     * Runs the whole scan pipeline on the calling thread. downloadAndScanFile calls it from a
     * background task.
     */
    public static void downloadAndScan(final String fName, final String mime, final String url, final String[] headers,
                                       final String[] whitelist, final String[] blacklist, final int flags, final boolean verbose) {
        downloadAndScanIntern(fName, mime, url, headers, whitelist, blacklist, flags, verbose);
    }

    public static void downloadAndTE(final String fName, final String mime, final String url, final String[] headers,
                                     final String[] whitelist, final String[] blacklist, final int flags, final boolean verbose) {
        downloadAndTEIntern(fName, mime, url, headers, whitelist, blacklist, flags, verbose);
    }

    /**
     * Flow: temp file, download, SHA-256, whitelist, blacklist, reputation lookup. A whitelisted
     * or blacklisted hash skips the lookup and is reported with a fixed JSON from ReputationUtils.
     * A failed download reports fileDownloadFail. An empty lookup result or any Throwable reports
     * fileScanFail. Result reports pass the temp file path along with the verdict.
     */
    private static void downloadAndScanIntern(
            final String fName, final String mime, final String url, final String[] headers,
            final String[] whitelist, final String[] blacklist, final int flags, final boolean verbose) {

        // The verbose messages print this key, while the error messages print the URL itself.
        final String hash = LogController.getLogHash(url);

        final Context context = ContextHolder.getAppContext();

        if (verbose) {

            UrlReputationSdk.LogD(TAG, "downloadAndScanFile: <" + hash + "> start");
        }

        File file = null;

        try {

            // The file goes into the app-private files directory. If this call throws, file is
            // still null when the catch block runs.
            file = File.createTempFile("tmp",".tmp", context.getFilesDir());

            if (downloadFile(url, headers, file, verbose, hash)) {

                // Entries are compared with equalsIgnoreCase, so list hashes match whether they
                // are written in upper or lower case hex.
                String sha256 = URLFInfo.getFileSHA256(file.getAbsolutePath());
                UrlReputationSdk.LogD(TAG, "downloadAndScanFile: <" + url + "> download done, sha256 <" + sha256 + ">");

                // The whitelist is checked first, so a hash listed in both arrays is reported as
                // whitelisted. A null array is skipped, but a null entry throws and ends in
                // fileScanFail.
                if (null != whitelist) {

                    for (final String id : whitelist) {

                        if (id.equalsIgnoreCase(sha256)) {
                            UrlReputationSdk.LogD(TAG, "downloadAndScanFile: <" + url + "> download WL, sha256 <" + sha256 + ">");
                            URLFInfo.fileDownloadScanResult(Policy.ScanDocumentMode.scan_document_mode_reputation.CPPDescription(), url,
                                    file.getAbsolutePath(), ReputationUtils.getWhitelistedJson());
                            return;
                        }
                    }
                }

                if (null != blacklist) {

                    for (final String id : blacklist) {

                        if (id.equalsIgnoreCase(sha256)) {
                            UrlReputationSdk.LogD(TAG, "downloadAndScanFile: <" + url + "> download BL, sha256 <" + sha256 + ">");
                            URLFInfo.fileDownloadScanResult(Policy.ScanDocumentMode.scan_document_mode_reputation.CPPDescription(), url,
                                    file.getAbsolutePath(), ReputationUtils.getBlacklistedJson());
                            return;
                        }
                    }
                }

                String result = scanFile(fName, mime, url, flags, sha256, verbose, hash);
                // TextUtils.isEmpty treats the null that scanFile returns after all its attempts
                // the same as an empty string.
                if (TextUtils.isEmpty(result)) {

                    URLFInfo.fileScanFail(Policy.ScanDocumentMode.scan_document_mode_reputation.CPPDescription(), url);

                } else {

                    if (verbose) {

                        UrlReputationSdk.LogD(TAG, "downloadAndScanFile: <" + hash + "> scan done");
                    }

                    URLFInfo.fileDownloadScanResult(Policy.ScanDocumentMode.scan_document_mode_reputation.CPPDescription(),
                            url, file.getAbsolutePath(), result);

                }
            } else {

                UrlReputationSdk.LogE(TAG, "downloadAndScanFile: <" + url + "> FAILED");

                // The failure report carries no file path, so the partial or empty download is
                // removed first.
                file.delete();

                URLFInfo.fileDownloadFail(Policy.ScanDocumentMode.scan_document_mode_reputation.CPPDescription(), url);
            }
        }
        catch (Throwable thr) {

            UrlReputationSdk.LogE(TAG, "downloadAndScanFile: <" + url + "> FAIL " + thr.toString());

            // Needed because createTempFile may throw before file is assigned.
            if (null != file) {

                file.delete();
            }

            URLFInfo.fileScanFail(Policy.ScanDocumentMode.scan_document_mode_reputation.CPPDescription(), url);
        }
    }

    /**
     * Same checks as the scan variant, but reported under the te mode. It also sends progress
     * calls: fileDownloadStart before fetching, fileDownloadEnd with the path after a good
     * download, and fileTEWait before handing off. The verdict arrives in a callback, so this
     * method can return before any result exists.
     */
    private static void downloadAndTEIntern(
            final String fName, final String mime, final String url, final String[] headers,
            final String[] whitelist, final String[] blacklist, final int flags, final boolean verbose) {

        final String hash = LogController.getLogHash(url);

        final Context context = ContextHolder.getAppContext();

        if (verbose) {

            UrlReputationSdk.LogD(TAG, "downloadAndTEFile: <" + hash + "> start");
        }

        File file = null;

        try {

            file = File.createTempFile("tmp",".tmp", context.getFilesDir());

            URLFInfo.fileDownloadStart(url);

            if (downloadFile(url, headers, file, verbose, hash)) {

                URLFInfo.fileDownloadEnd(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(), url, file.getAbsolutePath());

                String sha256 = URLFInfo.getFileSHA256(file.getAbsolutePath());
                UrlReputationSdk.LogD(TAG, "downloadAndTEFile: <" + url + "> download done, sha256 <" + sha256 + ">");

                if (null != whitelist) {

                    for (final String id : whitelist) {

                        if (id.equalsIgnoreCase(sha256)) {

                            UrlReputationSdk.LogD(TAG, "downloadAndTEFile: <" + url + "> download WL, sha256 <" + sha256 + ">");

                            URLFInfo.fileDownloadScanResult(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(), url,
                                    file.getAbsolutePath(), ReputationUtils.getWhitelistedJson());
                            return;
                        }
                    }
                }

                if (null != blacklist) {

                    for (final String id : blacklist) {

                        if (id.equalsIgnoreCase(sha256)) {

                            UrlReputationSdk.LogD(TAG, "downloadAndTEFile: <" + url + "> download BL, sha256 <" + sha256 + ">");

                            URLFInfo.fileDownloadScanResult(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(), url,
                                    file.getAbsolutePath(), ReputationUtils.getBlacklistedJson());
                            return;
                        }
                    }
                }

                URLFInfo.fileTEWait(url);

                // Passes the file path, display name, callback, SERVICE_TE value and URL. If the
                // callback runs after this method has returned, exceptions thrown inside it are
                // outside the catch below.
                ThreatEmulation.scanFileAsync(file.getAbsolutePath(), fName, new ThreatEmulation.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String filePath, ThreatEmulation.ScanResult result) {

                        // Rebuilds the File from the path the scanner hands back; this shadows the
                        // outer file variable.
                        File file = new File(filePath);

                        if (!success) {

                            UrlReputationSdk.LogE(TAG, "downloadAndTEFile: <" + url + "> FAILED");

                            file.delete();

                            URLFInfo.fileScanFail(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(), url);

                        } else {

                            if (verbose) {

                                UrlReputationSdk.LogD(TAG, "downloadAndTEFile: <" + hash + "> REPUTATION <" + result + ">");
                            }

                            // A successful result is serialized with toJson before reporting.
                            URLFInfo.fileDownloadScanResult(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(),
                                    url, file.getAbsolutePath(), result.toJson());

                        }
                    }
                }, ThreatEmulation.ServiceType.SERVICE_TE.value, url);

            } else {

                UrlReputationSdk.LogE(TAG, "downloadAndTEFile: <" + url + "> FAILED");

                file.delete();

                URLFInfo.fileDownloadFail(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(), url);
            }

        }
        catch (Throwable thr) {

            UrlReputationSdk.LogE(TAG, "downloadAndTEFile: <" + url + "> FAIL " + thr.toString());

            if (null != file) {

                file.delete();
            }

            URLFInfo.fileScanFail(Policy.ScanDocumentMode.scan_document_mode_te.CPPDescription(), url);
        }

    }

    /**
     * Calls intern_downloadFile up to five times with no delay between calls, and stops at the
     * first success. Five failures, whether from status codes or exceptions, give false, which
     * means at most five GET requests.
     */
    private static boolean downloadFile(final String url, final String[] headers, final File file,
                                        final boolean verbose, final String hash) {

        for (int i = 0; i < 5; i++) {

            if (intern_downloadFile(url, headers, file, verbose, hash))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * One GET attempt. It returns true only after a 200 response whose whole body has been copied
     * into file. Any other status throws here and is caught, logged, and turned into false. The
     * finally block always closes both streams, disconnects, and restores the thread stats tag.
     */
    private static boolean intern_downloadFile(final String urlStr, final String[] headers, final File file,
                                               final boolean verbose, final String hash) {

        // If the first getAndSetThreadStatsTag call throws, finally sets the tag to this initial
        // -1.
        int defaultStatsTag = -1;

        HttpURLConnection urlConnection = null;
        FileOutputStream fos = null;
        InputStream inputStream = null;

        try {

            defaultStatsTag = TrafficStats.getAndSetThreadStatsTag(DOWNLOAD_SOCKET_TAG);

            URL url = new URL(urlStr);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");

            // Index 0 is skipped, so at least two entries are needed before any header is
            // forwarded.
            if (null != headers && headers.length > 1) {

                for (int i = 1; i < headers.length; i++) {

                    final String header = headers[i];

                    final int pos = header.indexOf(':');
                    // Splits at the first colon: "Accept: text/html" gives name "Accept" and value
                    // "text/html", and "X-A: b:c" keeps the value "b:c". An entry with no colon,
                    // or one starting with a colon such as ":path: /", gives pos -1 or 0 and is
                    // dropped.
                    if (pos > 0) {

                        final String name = header.substring(0, pos).trim();

                        // Headers the connection manages itself are not forwarded
                        if (false == name.equalsIgnoreCase("host") &&
                                false == name.equalsIgnoreCase("connection") &&
                                false == name.equalsIgnoreCase("range") && false == name.equalsIgnoreCase("If-None-Match") &&
                                false == name.equalsIgnoreCase("If-Modified-Since"))
                        {
                            // Leaving out Range and the conditional headers means the server is
                            // not asked for a partial or not-modified reply, which the HTTP_OK
                            // check would reject.
                            final String value = header.substring(pos + 1).trim();

                            urlConnection.setRequestProperty(name, value);
                        }
                    }
                }
            }

            urlConnection.connect();

            if (verbose) {

                UrlReputationSdk.LogD(TAG, "downloadFile: <" + hash + "> connected");
            }

            int result2 = urlConnection.getResponseCode();
            // Only 200 counts as success; 204, 206, 304 and any other code end this attempt.
            if (result2 != HttpURLConnection.HTTP_OK) {

                throw new Exception("downloadFile: <" + hash + "> HTTP " + result2);
            }

            file.delete();

            fos = new FileOutputStream(file);

            inputStream = HttpUtils.getDecodedInputStream(urlConnection);
            // If the copy fails partway, the catch returns false. The next attempt deletes the
            // file again before writing.
            FileUtils.copyStream(inputStream, fos);

            return true;
        }
        catch (Throwable thr) {

            UrlReputationSdk.LogE(TAG, "downloadFile: <" + urlStr + "> FAIL " + thr.toString());
        }
        finally {

            FileUtils.closeQuietly(fos);
            FileUtils.closeQuietly(inputStream);

            if (urlConnection != null) {

                try {

                    urlConnection.disconnect();
                }
                catch (Throwable ignored) { }
            }

            // Puts back the tag the thread had before, so later traffic on this thread is not
            // counted under the download tag.
            TrafficStats.getAndSetThreadStatsTag(defaultStatsTag);
        }

        return false;
    }

    /**
     * Makes up to five reputation lookups and returns the combined JSON from the first one that
     * gives a non-empty answer. A lookup that throws is logged and retried. If all five are empty
     * or throw, the method returns null.
     */
    private static String scanFile(final String fName, final String mime, final String url, final int flags, final String sha256, final boolean verbose, final String hash) {

        // Retry the reputation lookup up to 5 times
        for (int i = 0; i < 5; i++) {
            try {

                String mimeType = mime;
                // With an empty mime, the type is derived from the file name, e.g. fName
                // "report.pdf" is passed to FileUtils.getMimeType. This is redone on each attempt.
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = FileUtils.getMimeType(fName);
                }

                String reputation = URLFInfo.getFileReputationInfo(fName, mimeType, url, false, flags, sha256);
                if (verbose) {

                    UrlReputationSdk.LogD(TAG, "scanFile: <" + hash + "> REPUTATION <" + reputation + ">");
                }

                String yara = null;
                if (verbose) {

                    UrlReputationSdk.LogD(TAG, "scanFile: <" + hash + "> YARA <" + yara + ">");
                }

                if (false == TextUtils.isEmpty(reputation) || false == TextUtils.isEmpty(yara)) {

                    return ReputationUtils.combineReputationJson(reputation, yara);
                }
            }
            catch (Throwable thr) {

                UrlReputationSdk.LogE(TAG, "scanFile: <" + url + "> FAIL " + thr.toString());
            }
        }

        return null;
    }

    /**
     * Maps a uid to a package name, or null. A uid of 0 or below returns null at once, and any
     * Throwable also gives null.
     */
    private static String getPackage(final int uid) {
        try {
            if (uid > 0) {

                PackageManager manager = ContextHolder.getAppContext().getPackageManager();

                String name = manager.getNameForUid(uid);
                // A plain name such as "com.example.app" has no colon and is returned as is. For
                // "shared:10123", the first package from getPackagesForUid is returned, or
                // "shared" if that list is null or empty.
                if (false == TextUtils.isEmpty(name))
                {
                    // For a shared user ID, getNameForUid returns "sharedName:uid". The first
                    // package holding the uid is returned then, else the part before the colon.
                    String[] packages = name.contains(":") ? manager.getPackagesForUid(uid) : null;
                    if (packages != null && packages.length > 0)
                        return packages[0];
                    name = name.split(":")[0];
                    return name;
                }

                // Used only when getNameForUid gives nothing: every installed application is
                // scanned, and the first one with a matching uid wins.
                List<ApplicationInfo> apps = manager.getInstalledApplications(PackageManager.GET_META_DATA);

                for (ApplicationInfo app : apps) {

                    if (uid == (app.uid)) {

                        return app.packageName;
                    }
                }
            }
        }
        catch (Throwable ignored) {

        }

        return null;
    }

    /**
     * Always false; this resolver reports no network state of its own.
     */
    @Override
    public boolean haveNetworkState() {

        return false;
    }

    /**
     * Returns null for every URL, whatever the arguments.
     */
    @Override
    public String getActionForURL(String p0, String p1, String p2, String p3, boolean p4, int p5) {

        return null;
    }

    /**
     * Returns null for every domain.
     */
    @Override
    public DomainAction getActionForDomain(String p0, ArrayList<String> p1, int p2, boolean p3) {

        return null;
    }

    /**
     * Always reports false without fetching anything.
     */
    @Override
    public boolean downloadCRL(String p0, String p1) {

        return false;
    }

    /**
     * Always false, regardless of real connectivity.
     */
    @Override
    public boolean isConnected() {

        return false;
    }

    /**
     * Always null, so no blocked page is produced here.
     */
    @Override
    public String getSSLBlockedPage(String p0, int p1) {

        return null;
    }

    @Override
    public void onCaptivePortalDetected() {

    }

    @Override
    public void onConnectionDropped(String p0, String p1, boolean p2, int p3) {

    }

    @Override
    public void onConnectionLost() {

    }

    /**
     * Returns a new NetworkState with both flags false on each call and ignores the DNS list.
     */
    public NetworkState onDnsChanged(List<String> p0, boolean p1) {

        return new NetworkState(false, false);
    }

    @Override
    public void onMimSuspicion(String p0, int p1, String p2, int p3) {

    }

    @Override
    public void onP2PWifiConnected() {

    }

    /**
     * Its only side effect is passing the given context to URLFInfo.initLocation; it then always
     * returns false.
     */
    @Override
    public boolean onNetworkChange(Context p0, List<String> p1, boolean p2, Pair<Boolean, Boolean> p3) {

        URLFInfo.initLocation(p0);

        return false;
    }

    /**
     * Broadcasts on a background task, so the caller returns before the intent is sent.
     */
    @Override
    public void downloadTEStart(String url) {

        ThreadUtils.executeBackground(() -> broadcastPrimaryEvent(url));
    }

    @Override
    public void downloadTEStop(String url) {

        ThreadUtils.executeBackground(() -> broadcastUrlEvent(url));
    }

    @Override
    public void downloadTEFileReady(String hash) {

        ThreadUtils.executeBackground(() -> broadcastDomainEvent(hash));
    }

    /**
     * Always null, whatever the URL, name or hosts.
     */
    @Override
    public String suspiciousDownload(String url, String fName, String mime, ArrayList<String> hostArray, int flags) {

        return null;
    }

    /**
     * Forwards the domain and event id unchanged to broadcastTimedEvent on a background task.
     */
    @Override
    public void blockEvent(String domain, long eventId) {

        ThreadUtils.executeBackground(() -> broadcastTimedEvent(domain, eventId));
    }

    /**
     * The caller returns at once; the outcome comes later through URLFInfo, not through a return
     * value.
     */
    @Override
    public void downloadAndScanFile(String fName, String mime, String url, String[] headers,
                                    String[] whitelist, String[] blacklist, int flags, boolean verbose) {

        ThreadUtils.executeBackground(() -> downloadAndScan(fName, mime, url, headers, whitelist, blacklist, flags, verbose));
    }

    /**
     * Same hand-off as downloadAndScanFile, but the background task runs the ThreatEmulation
     * pipeline instead.
     */
    @Override
    public void downloadAndTEFile(String fName, String mime, String url, String[] headers,
                                  String[] whitelist, String[] blacklist, int flags, boolean verbose) {

        ThreadUtils.executeBackground(() -> downloadAndTE(fName, mime, url, headers, whitelist, blacklist, flags, verbose));
    }

    /**
     * Looks up which app owns a TCP or UDP connection. Every branch other than a successful lookup
     * returns -1.
     */
    @Override
    public int getUID(int protocol, InetSocketAddress src, InetSocketAddress dst) {

        // getConnectionOwnerUid exists only from API level 29, so earlier devices always get -1.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                // 6 and 17 are the IP protocol numbers for TCP and UDP, the only values
                // getConnectionOwnerUid accepts.
                if (protocol == 6 || protocol == 17) {

                    if (null != src && null != dst) {

                        ConnectivityManager manager = (ConnectivityManager) (ContextHolder.getAppContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE));

                        if (null != manager) {

                            // Returned as given, including the -1 that the platform gives when no
                            // owner is found.
                            int uid = manager.getConnectionOwnerUid(protocol, src, dst);

                            return uid;

                        } else {

                            UrlReputationSdk.LogE(TAG, "getUID: ConnectivityManager == null");

                            return -1;
                        }

                    } else {

                        UrlReputationSdk.LogE(TAG, "getUID: src == null || dst == null");

                        return -1;
                    }

                } else {

                    UrlReputationSdk.LogE(TAG, "getUID: protocol = " + protocol);

                    return -1;
                }
            }
            catch (Throwable thr) {

                UrlReputationSdk.LogE(TAG, "getUID: " + thr.toString());

                return -1;
            }

        } else {

            return -1;
        }
    }

    @Override
    public void loopbackDetected() {

        // Only queues the broadcast; nothing is returned or recorded here.
        ThreadUtils.executeBackground(() -> broadcastIntentAction());
    }

    /**
     * Delegates to getPackage, so a uid of 0 or below, or any lookup failure, gives null.
     */
    @Override
    public String getPackageName(int uid) {

        return getPackage(uid);
    }
}
