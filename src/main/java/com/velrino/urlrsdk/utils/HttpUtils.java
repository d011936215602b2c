/*
 * HTTP helpers built on HttpURLConnection: opening connections directly or through a local proxy,
 * reading the body or error body with the charset from Content-Type, decoding gzip or Brotli
 * bodies, and resolving where a URL redirects to. getRedirectedUrl combines openConnection and
 * getResponseCodeSafely, tags the thread's traffic for the call, and restores the previous tag
 * afterwards. Several methods use @SneakyThrows, so they can throw IOException without declaring
 * it.
 */
package com.velrino.urlrsdk.utils;

import android.net.TrafficStats;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.dns.DnsResponder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

public class HttpUtils {

    public enum CaptivePortalStatus { ConnectionFailed, NoCaptivePortal, CaptivePortalSuspected }

    public static CaptivePortalStatus getCaptivePortalStatus()
    {
        // The native check returns 0 or 1 for a reached network; -1 and any other value are
        // treated as a failed connection.
        switch (DnsResponder.isCaptivePortal()) {
            case 0:
                return CaptivePortalStatus.NoCaptivePortal;
            case 1:
                return CaptivePortalStatus.CaptivePortalSuspected;
            case -1:
            default:
                return CaptivePortalStatus.ConnectionFailed;
        }
    }

    @SneakyThrows
    public static CharSequence readBody(final HttpURLConnection conn) {
        final String charset = getCharset(conn);
        final StringBuilder out = new StringBuilder();
        InputStream in = null;
        try {
            in = conn.getInputStream();
            final InputStreamReader reader = new InputStreamReader(in, charset);
            final char[] buffer = new char[1024];
            // Reading stops once read returns -1 at end of stream; each chunk holds up to 1024
            // chars.
            for (int read; (read = reader.read(buffer)) > 0; ) {
                out.append(buffer, 0, read);
            }
        } finally {
            // The stream is closed even when reading fails midway.
            FileUtils.closeQuietly(in);
        }
        return out;
    }

    public static CharSequence readErrorBody(final HttpURLConnection conn) throws IOException {
        final String charset = getCharset(conn);
        final StringBuilder out = new StringBuilder();
        InputStream in = null;
        try {
            in = conn.getErrorStream();
            // A missing error stream (no error body) gives an empty result rather than an
            // exception.
            if (in == null) {
                return out;
            }
            final InputStreamReader reader = new InputStreamReader(in, charset);
            final char[] buffer = new char[1024];
            for (int read; (read = reader.read(buffer)) > 0;) {
                out.append(buffer, 0, read);
            }
        } finally {
            FileUtils.closeQuietly(in);
        }
        return out;
    }

    /**
     * Returns the value after "charset=". For example, "text/html; charset=ISO-8859-1" gives
     * "ISO-8859-1". Quotes and any parameter after it are dropped. Without the header or the
     * parameter, the result is "UTF-8".
     */
    private static String getCharset(final URLConnection conn) {
        final String contentType = conn.getHeaderField("Content-Type");
        if (contentType != null) {
            final int charsetStart = contentType.indexOf("charset=");
            if (charsetStart >= 0) {
                // 8 is the length of "charset=", so the substring starts at the charset value
                // itself.
                String charset = contentType.substring(charsetStart + 8);
                final int charsetEnd = charset.indexOf(';');
                if (charsetEnd >= 0) {
                    charset = charset.substring(0, charsetEnd);
                }
                return charset.trim().replace("\"", "");
            }
        }
        return "UTF-8";
    }

    public static InputStream getDecodedInputStream(HttpURLConnection connection) throws IOException {
        InputStream decodedInputStream = null;

        String contentEncoding = connection.getContentEncoding();

        if (!TextUtils.isEmpty(contentEncoding)) {
            // Content-Encoding is matched case-insensitively; encodings other than gzip and br
            // fall through to the raw stream.
            if (contentEncoding.equalsIgnoreCase("gzip")) {
                decodedInputStream = new GZIPInputStream(connection.getInputStream());
            } else if (contentEncoding.equalsIgnoreCase("br")) {
                decodedInputStream = new org.brotli.dec.BrotliInputStream(connection.getInputStream());
            }
        }

        if (decodedInputStream == null) {
            decodedInputStream = connection.getInputStream();
        }

        return decodedInputStream;
    }

    public static String getRedirectedUrl (String url) {
        final String tag = "HttpUtils";
        int oldTag = -1;
        String redirectedUrl = "";
        HttpURLConnection liveConnection = null;

        try {
            URL realUrl = new URL(url);

            // Traffic from this call is counted under tag 1812; the previous tag is restored in
            // the finally block.
            oldTag = TrafficStats.getAndSetThreadStatsTag(1812);

            // Port -1 means no proxy, so the connection goes out directly.
            liveConnection = openConnection(realUrl, -1, Proxy.Type.HTTP);

            // A HEAD request that follows redirects leaves getURL holding the final address
            // without downloading a body.
            liveConnection.setRequestMethod("HEAD");
            liveConnection.setInstanceFollowRedirects(true);
            liveConnection.setRequestProperty("connection", "close");
            liveConnection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(10));
            liveConnection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(10));
            getResponseCodeSafely(liveConnection);

            redirectedUrl = liveConnection.getURL().toString();

            if (!TextUtils.isEmpty(redirectedUrl)) {
                if (redirectedUrl.toLowerCase().startsWith("https://") || redirectedUrl.toLowerCase().startsWith("http://")) {
                    URL realUrl2 = new URL(redirectedUrl);
                    if (realUrl2.sameFile(realUrl)) {
                        redirectedUrl = "";
                    }
                } else {
                    // A final URL whose scheme is neither http nor https is rejected and gives "".
                    UrlReputationSdk.LogW(tag, "getRedirectedUrl: INVALID URL <" + realUrl + ">");
                    redirectedUrl = "";
                }
            } else {
                redirectedUrl = "";
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogE(tag, "getRedirectedUrl: " + e.toString());
            redirectedUrl = "";
        } finally {
            try {
                // If the URL could not be parsed, liveConnection is still null; the resulting
                // exception is swallowed here.
                liveConnection.disconnect();
            } catch (Throwable ex) {
            }
            TrafficStats.getAndSetThreadStatsTag(oldTag);
        }

        return redirectedUrl;
    }

    @SneakyThrows
    public static int getResponseCodeSafely (final HttpURLConnection conn) {
        try {
            // Runtime failures from connect surface to callers as IOException, so one catch covers
            // all connection errors.
            conn.connect();
        } catch (final RuntimeException e) {
            // Report runtime failures of the connection as I/O errors
            throw new IOException(e);
        }
        try {
            // These unchecked failures from parsing the response are wrapped as IOException for
            // the same reason.
            return conn.getResponseCode();
        } catch (NullPointerException | StringIndexOutOfBoundsException | IllegalArgumentException e) {
            throw new IOException(e);
        }
    }

    @SneakyThrows
    public static HttpURLConnection openConnection(final URL url,
                                                   final int port,
                                                   final Proxy.Type type) {
        final URLConnection conn;
        try {
            // A port of 0 or more routes the connection through a proxy of the given type at
            // localhost on that port.
            if (port > -1) {
                conn = url.openConnection(
                        new Proxy(type, new InetSocketAddress("localhost", port)));
            } else {
                conn = url.openConnection();
            }
        } catch (final NullPointerException e) {
            UrlReputationSdk.LogW("HttpUtils", "safelyOpenConnection: Bad URI? " + url);
            throw new IOException(e);
        }
        // Non-HTTP schemes, such as file:, produce a URLConnection of another type and are
        // rejected with an IOException.
        if (conn instanceof HttpURLConnection) {
            return (HttpURLConnection) conn;
        } else {
            throw new IOException();
        }
    }
}
