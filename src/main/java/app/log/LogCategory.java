/*
 * Names the subsystems a log line can belong to, each constant carrying a short text tag of two to
 * four characters. Logger passes one of these to LogDispatcher on every call, and
 * LogFormatter.format only checks whether it is LEGACY to decide how the line is laid out.
 */
package app.log;

public enum LogCategory {

    /**
     * Used whenever a Logger method is called without a category; it is the only constant for
     * which LogFormatter.format adds the caller's class and method.
     */
    LEGACY("AP"),

    APPLICATION("APP"),
    APP_INTEGRITY("INTY"),
    ACTIVITY("ACTV"),
    SERVICE("SRVC"),
    LOCALE("LCLE"),
    POLICY("PLC"),
    MAIN_SCREEN("MSCR"),
    PERMISSIONS("PERM"),
    THREATS("TRTS"),
    EVENT_CENTER("EVCR"),
    WORK("WORK"),
    DATALAKE("DTLK"),
    REGISTRATION("PREG"),
    AE("AE"),
    SETTINGS("STNG"),
    CONNECT_REGISTRATION("CREG"),
    CONNECT("CNCT"),
    KNOX("KNOX"),
    STORAGE("STRG"),
    LOGS("LOGS"),
    PROPERTIES("PRPS"),
    NOTIFICATIONS("NTFC"),
    APP_LIST("APPL"),
    TF_DESCRIPTIONS("TFDS"),
    APP_REPORT("APRP"),
    APP_UPLOAD("APUL"),
    HISTORY("HSTR"),
    DEMO("DEMO"),
    PUSH("PSH"),
    TRIAL("TRL"),
    ATO("ATO"),
    NAVIGATION("NAV"),
    CLEANUP("CLN"),
    XDR("XDR"),
    S3("S3"),
    LINK_SCANNING("LNKS"),
    NETWORK("NET"),
    // <--ONP Start-->
    ONP_SUSPENSION("SPND"),
    ONP_AUTO_SUSPENSION("ASPN"),
    ONP_APP_TRAFFIC("APTR"),
    ONP_THREAT_EMULATION("TE"),
    ONP_CONFIG("OCFG"),
    ONP_EVENTS("OEVT"),
    ONP_REPORTS("ORPO"),
    ONP_ZERO_PHISHING("ZP"),
    ONP_PORT_SCANNING("PS"),
    ONP_PROTECTED_DNS("DNS"),
    ONP_DOWNLOAD_PROTECTION("DP"),
    ONP_SSL_INSPECTION("SSLI"),
    ONP_MITM_MITIGATION("MITM"),
    ONP_PRIVATE_ACCESS_VPN("SASE"),
    // <--ONP End-->
    P81("P81"),
    MALICIOUS_SMS("SMSM"),
    ON_BOARDING("OBRD"),
    DEX_LOADER("DEXL"),
    MITM_DETECTION("MITD"),
    WIFI("WIFI"),
    ROOT_DETECTION("ROOT"),
    SDK("SDKG"),
    SDK_SCANS("SDKS"),
    BLOCK_PAGES("BPS3"),
    ;

    /**
     * Fixed per constant at declaration; LogFormatter compares the constant itself, never this
     * string.
     */
    public final String tag;

    LogCategory(String tag) {
        this.tag = tag;
    }
}
