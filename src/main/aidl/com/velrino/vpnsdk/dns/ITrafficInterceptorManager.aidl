// The binder between the app process (UrlReputationSdk) and the :externalONPProcess service
// (TrafficInterceptorManager.onBind returns app.service.ServiceAidlImpl). Method names are those
// ServiceAidlImpl implements; what each does is in the comment. The build generates the Java
// interface from it with Debian's `aidl` (tools/android_build.py).
package com.velrino.vpnsdk.dns;

import android.net.Uri;

interface ITrafficInterceptorManager {
    /** debug logs on */
    boolean isPaused();
    /** inspections count after */
    long getDuration(long eventId);
    /** enable XDR */
    void setDebugMode(boolean valid);
    /** SASE internal status */
    int lookupPriority(String ip);
    /** ONP policy from file */
    void unblockHost(String fn);
    /** quiet period */
    void setThreshold(long timeSpan);
    /** block pages from resources */
    boolean isReady();
    /** version string */
    String getStatus();
    /** user disabled download */
    void addRedirect(String uri1, String uri2);
    /** blocks count after */
    long getTimestamp(long startTime);
    /** root CA */
    String resolveDomain(String path);
    /** export all TE downloads */
    int getHitCount(String source);
    /** clean XDR */
    void setEnabled(boolean valid);
    /** app exclusion del */
    void unregisterHost(String app_id);
    /** app exclusion add */
    void blockHost(String app_id);
    /** YARA scan of a file */
    String getRedirect(String file_path);
    /** SASE proxy port */
    int getPriority(String ip);
    /** ONP settings from file */
    void removeHost(String fn);
    /** block pages from DC */
    boolean addDnsEntry(String general, String ssl, String download, String zp,
            String teCode, String teProgress, String teApproved, String teFail);
    /** YARA scan of a Uri */
    String resolveUri(in Uri uri);
    /** SSL inspection apps */
    void setWhitelist(in List<String> uids);
    /** clean blocks */
    void setBufferSize(long eventId);
    /** URL reputation */
    String getHostAddress(String host);
    /** customer id */
    void clearEntry(String cert);
    /** WireGuard proxy port */
    int getState();
    /** clean inspections */
    void setDelay(long eventId);
    /** file logger */
    void setInterceptionEnabled(boolean enable);
    /** custom Safe DNS */
    void addWhitelist(String fn);
    /** YARA rules */
    boolean isBlocked(String location);
    /** TE download */
    String getAlias(String policy_name);
    /** XDR info */
    boolean hasRule(String uri);
    /** user allowed download */
    void putMapping(String uri, String downloadId);
    /** is XDR enabled */
    boolean isConnected();
    /** enable SSL inspection */
    void setDetectionEnabled(boolean valid);
    /** sync domain rules */
    boolean setHostFlag(String host, boolean flag);
    void clearAppExclusions();
    void cleanCertificatesCache();
    boolean isStarted();
    /** cloud-infra info */
    void addFilterRule(String one, String two, String three, String four);
    /** blocks list */
    String getRecordName(long zeroInMsMeansCurrent);
    /** toggle debug logs */
    void setTrafficFlag(boolean start, long timer);
    /** clear reputation cache */
    void setIdleTimeout(long timeout);
    /** natives loaded */
    boolean isHealthy();
    /** certificate common name */
    void flushHost(String cn);
    /** foreground notification id and channel */
    void setHostPriority(int i, String str);
    /** is user allowed download */
    boolean matchesHost(String one, String two);
    /** package SHAs */
    void setRules(in List<String> package_names, in List<String> sha256_hashes);
    /** delete TE download */
    void removeRule(String val);
    /** country info */
    void addRoute(String path, String country, String region);
    /** ONP proxy port */
    int getCount();
    /** init file system */
    void initialize();
    void setStuckDetectionParams(boolean en, int inter, int size, int count);
    /** reset root CA */
    String getResolvedIp(String certificateName);
    /** XDR info of a file */
    String lookupAddress(String type, String info);
    /** file reputation */
    String getRecordValue(String alias, String uid);
    /** block by id */
    String getName(long valueInMsMeansCurrent);
    /** localizations */
    boolean isDnsEnabled();
    void setIntermediateCAAndKey(String cert_pem, String key_pem);
    String signCSR(String csr_pem);
    /** liveness probe (pingRemoteService) */
    void ping();
}
