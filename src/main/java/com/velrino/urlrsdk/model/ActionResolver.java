/*
 * Declares the callbacks a host supplies to the URL reputation code: verdict lookups for domains
 * and URLs, mapping a socket pair to an app UID and package name, and notices for blocked events,
 * loopback, suspected interception, dropped connections and file downloads. It holds no state or
 * logic of its own; every behaviour comes from the implementing class.
 */
package com.velrino.urlrsdk.model;

import java.net.InetSocketAddress;
import java.util.ArrayList;

public interface ActionResolver {
    boolean downloadCRL(String url, String path);

    /**
     * Returns a DomainAction, so an implementation can pair the action code with a reply and block
     * page HTML.
     */
    DomainAction getActionForDomain(String domain, ArrayList<String> pageIndications, int port,
                                    boolean includeHTML);

    String getActionForURL(String url, String firstUrl, String ipAddress, String headers,
                           boolean isOnLoading, int tabID);

    int getUID(int protocol, InetSocketAddress localAddress, InetSocketAddress remoteAddress);

    String getSSLBlockedPage(String host, int port);

    void blockEvent(String sourceApp, long createdDate);

    void loopbackDetected();

    void onMimSuspicion(String domain, int port, String blockMessage, int decider);

    void onConnectionDropped(String destination, String opts, boolean initiatedByClient, int port);

    void downloadAndScanFile(String downloadLink, String userAgent, String filePath,
                             String[] fileMimeType, String[] sha1, String[] sha256,
                             int activityId, boolean isFromEmbeddedBrowser);

    void downloadAndTEFile(String downloadLink, String userAgent, String filePath,
                           String[] fileMimeType, String[] sha1, String[] sha256,
                           int activityId, boolean isFromEmbeddedBrowser);

    void downloadTEStart(String reportUUID);

    void downloadTEFileReady(String reportUUID);

    void downloadTEStop(String reportUUID);

    String suspiciousDownload(String urlAddress, String userAgent, String mimeType,
                              ArrayList<String> downloadParams, int percentDownloaded);

    /**
     * Takes a UID such as one returned by getUID, linking a connection to its app.
     */
    String getPackageName(int uid);
}
