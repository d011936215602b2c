/* Default answers of the urlr-lib stand-in for the natives urlr.c does not implement: setters store
   nothing, "set/init/start/stop/release/sync" calls report success, other queries report
   false, 0 or null. Generated from the native declarations (javap -s); urlr.c holds the rest. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setIPv4Excluded(JNIEnv *env, jclass cls, jobjectArray a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setIPv6Excluded(JNIEnv *env, jclass cls, jobjectArray a0) { (void)env; }
JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_model_Policy_signCSR(JNIEnv *env, jclass cls, jstring a0) { (void)env; return NULL; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setPortScanDetection(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setSSLPolicy(JNIEnv *env, jclass cls, jboolean a0, jboolean a1, jboolean a2, jboolean a3, jboolean a4, jboolean a5, jobjectArray a6, jintArray a7, jintArray a8, jobjectArray a9, jobjectArray a10, jobjectArray a11, jobjectArray a12) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_enableDownloadThreatCloudScan(JNIEnv *env, jclass cls, jstring a0, jobjectArray a1, jobjectArray a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setAppDownloadPolicy(JNIEnv *env, jclass cls, jboolean a0, jobjectArray a1, jobjectArray a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setDownloadMaxRisk(JNIEnv *env, jclass cls, jint a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setDCUrlReputation(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_setForceSafeSearch(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_appExclusionsAdd(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_appExclusionsDel(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_model_Policy_appExclusionsClear(JNIEnv *env, jclass cls) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_userAllowedDownload(JNIEnv *env, jclass cls, jstring a0, jstring a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_userDisableDownload(JNIEnv *env, jclass cls, jstring a0, jstring a1) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_isUserAllowedDownload(JNIEnv *env, jclass cls, jstring a0, jstring a1) { (void)env; return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_enableXDR(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_cleanXDR(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_isEnabledXDR(JNIEnv *env, jclass cls) { (void)env; return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setUrlfParams(JNIEnv *env, jclass cls, jlong a0, jboolean a1) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getXDRInfo(JNIEnv *env, jclass cls, jstring a0, jobjectArray a1) { (void)env; return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setProxyRules(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setCloudInfraInfo(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2, jstring a3) { (void)env; }
JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getReputationStats(JNIEnv *env, jclass cls, jstring a0, jstring a1) { (void)env; return NULL; }
JNIEXPORT jstring JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_getIPInfo(JNIEnv *env, jclass cls, jstring a0) { (void)env; return NULL; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setSASEAddressFamilySupport(JNIEnv *env, jclass cls, jboolean a0, jboolean a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setSASEProxy(JNIEnv *env, jclass cls, jint a0, jstring a1, jint a2, jint a3, jobjectArray a4, jobjectArray a5) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setDNSPlainFallback(JNIEnv *env, jclass cls, jstring a0, jstring a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_manager_URLFInfo_setProxyVendorAddress(JNIEnv *env, jclass cls, jstring a0, jstring a1, jint a2, jboolean a3) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_setZPServiceKeys(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_setZPMaxRisk(JNIEnv *env, jclass cls, jint a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_setAntiBullying(JNIEnv *env, jclass cls, jboolean a0, jstring a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_urlrsdk_ZeroPhishingManager_setProductCustomization(JNIEnv *env, jclass cls, jstring a0, jstring a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_disableTopicNative(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_enableTopicNative(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_logToFile(JNIEnv *env, jclass cls, jint a0, jstring a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_setLogDir(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_setFileLogLevel(JNIEnv *env, jclass cls, jint a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_setLogListener(JNIEnv *env, jclass cls, jobject a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_clearBroadcastIPs(JNIEnv *env, jclass cls) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_setBroadcastIPs(JNIEnv *env, jclass cls, jintArray a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_init(JNIEnv *env, jclass cls) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_log_LogController_isTopicEnabledNative(JNIEnv *env, jclass cls, jstring a0) { (void)env; return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_log_LogController_setFileLoggerEnableNative(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setSocket(JNIEnv *env, jobject self, jint a0) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_init2(JNIEnv *env, jobject self, jintArray a0, jobject a1) { (void)env; return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_clearDnsServers(JNIEnv *env, jclass cls) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setDnsServers(JNIEnv *env, jclass cls, jobjectArray a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setDataPath(JNIEnv *env, jclass cls, jstring a0, jint a1, jboolean a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setTelemetryProperties(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2, jint a3, jstring a4) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setDNSServers(JNIEnv *env, jclass cls, jobjectArray a0, jboolean a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setDownloadPages(JNIEnv *env, jclass cls, jobject a0, jstring a1, jstring a2, jstring a3, jstring a4) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setTrustedCAs(JNIEnv *env, jclass cls, jobject a0, jstring a1, jstring a2, jboolean a3, jobjectArray a4) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setLocalizations(JNIEnv *env, jclass cls, jstring a0) { (void)env; return JNI_TRUE; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_cleanCertificatesCache(JNIEnv *env, jclass cls) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setClientCertificatesArray(JNIEnv *env, jclass cls, jobjectArray a0, jstring a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setPackages(JNIEnv *env, jclass cls, jintArray a0, jobjectArray a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setPackagesShas(JNIEnv *env, jclass cls, jobjectArray a0, jobjectArray a1) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setSSLInspectionApplications(JNIEnv *env, jclass cls, jintArray a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setGWAddresses(JNIEnv *env, jclass cls, jobjectArray a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setSdk(JNIEnv *env, jobject self, jint a0) { (void)env; }
JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_isIPv6Available(JNIEnv *env, jclass cls, jlong a0) { (void)env; return JNI_FALSE; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setHasPrivateDns(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setNetwork(JNIEnv *env, jclass cls, jlong a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_connected(JNIEnv *env, jobject self) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_connectionLost(JNIEnv *env, jobject self) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setCountryInfo(JNIEnv *env, jclass cls, jstring a0, jstring a1, jstring a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setIPVersionsSupported(JNIEnv *env, jclass cls, jboolean a0, jboolean a1, jstring a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setUrlrTypeScan(JNIEnv *env, jclass cls, jobjectArray a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setCustomerID(JNIEnv *env, jclass cls, jstring a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setSSLWhitelist(JNIEnv *env, jclass cls, jobject a0, jstring a1, jstring a2, jstring a3) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setFakeDNSMap(JNIEnv *env, jclass cls, jobjectArray a0, jobjectArray a1, jboolean a2) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setStuckDetectionParams(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jboolean a3) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setAllowedTtl(JNIEnv *env, jobject self, jint a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_enableSSLInspection(JNIEnv *env, jclass cls, jboolean a0) { (void)env; }
JNIEXPORT void JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_setOurPackageInfo(JNIEnv *env, jclass cls, jint a0, jstring a1, jstring a2) { (void)env; }
JNIEXPORT jint JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getProxyPort(JNIEnv *env, jclass cls) { (void)env; return 0; }
JNIEXPORT jstring JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_getNAT64(JNIEnv *env, jclass cls, jobjectArray a0) { (void)env; return NULL; }
JNIEXPORT jboolean JNICALL Java_com_velrino_vpnsdk_dns_DnsResponder_release(JNIEnv *env, jobject self) { (void)env; return JNI_TRUE; }
JNIEXPORT jlong JNICALL Java_com_velrino_vpnsdk_utils_NativeUtils_getWireguardLogger(JNIEnv *env, jclass cls) { (void)env; return 0; }
