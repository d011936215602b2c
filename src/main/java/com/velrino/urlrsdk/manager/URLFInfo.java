/*
 * Declares native entry points for reputation lookups, download tracking and XDR, SASE and proxy
 * settings. The Java code works out the device country and maps lookup codes to enums.
 * detectCountry collects the device languages, then tries the public IP and then the network
 * MCC/MNC matched against a bundled table. The first success reports through
 * UrlReputationSdk.setCountryInfo; if both fail, cached state is reset and an empty country is
 * reported. The static mcc, mnc and lastIp fields persist between runs, so an unchanged IP or
 * network skips the lookup. The nested enums map integer codes and display strings to constants,
 * falling back to Unknown.
 */
package com.velrino.urlrsdk.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.LocalizationBundle;
import com.velrino.vpnsdk.utils.ThreadUtils;

import java.util.Collection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;


public class URLFInfo {

  /**
   * -1 means no MCC/MNC match is in effect; set together on a match, reset when the country is cleared.
   */
  private static volatile int mcc = -1;
  private static volatile int mnc = -1;
  /**
   * Updated only after a lookup yields a country, so a failed lookup is retried next time. Cleared
   * when the country is cleared.
   */
  private static volatile String lastIp = "";

  public static void setTimeout(long timeout) {}

  // set user allowed download item
  native public static void userAllowedDownload(String id, String download_type);
  // set user disable download
  native public static void userDisableDownload(String id, String download_type);
  native public static boolean isUserAllowedDownload(String id, String download_type);

  native public static void fileDownloadStart(String id);
  native public static void fileDownloadEnd(String id, String file, String info);
  native public static void fileDownloadFail(String id, String reason);
  native public static void fileDownloadScanResult(String id, String file, String result, String info);
  native public static void fileScanFail(String id, String reason);
  native public static void fileTEUpload(String id);
  native public static void fileTEWait(String id);

  // TE download management
  native public static void enableXDR(boolean en);
  native public static void cleanXDR(boolean en);
  native public static boolean isEnabledXDR();
  native public static void setUrlfParams(long millis, boolean is_cloud_url);
  native public static void deleteTEDownload(String id);
  native public static int exportAllTEDownloads(String prefix);
  native public static String getTEDownload(String id);
  native public static boolean getXDRInfo(String type, String[] values);

  native public static String getFileSHA256(String file_path);
  native public static String getFileReputationInfo(String ip, String hash, String ioc_cls, boolean is_ml, int tries, String origin);
  native public static String getReputationInfo(String url_json);
  native public static void setProxyRules(String rules_json);
  native public static void setReputationServer(String addr, String port, String ioc_addr, String ioc_port, String fqdn);
  native public static void setCloudInfraInfo(String fqdn, String udsi_addr, String ioc_addr, String code);
  native public static String getReputationStats(String reset, String key);
  native public static String getIPInfo(String ip);
  native public static void setSASEAddressFamilySupport(boolean ipv4, boolean ipv6);
  native public static void setSASEProxy(int lb, String fqdn, int port, int auth, String[] afqdn, String[] p_fps);
  native public static void setDNSPlainFallback(String fqdn_info_server, String ip_info_server);
  native public static boolean testWGConnection(int endpoint, int index);

  native public static void setProxyVendorAddress(String ip, String dnsList, int track, boolean lzCert);

  /**
   * Runs detectCountry on a background thread through ThreadUtils.executeBackground.
   */
  public static void initLocation(Context context) {
    // The lambda captures context, so it stays referenced until detectCountry finishes on the
    // background thread.
    ThreadUtils.executeBackground(
            () -> detectCountry(context)
    );
  }

  public static void detectCountry(Context context) {
    String locales = getDeviceLocales();
    // Short-circuit || runs the MCC/MNC path only when the IP path returns false; a true from
    // either, including the no-change cases, returns early and keeps the last reported country.
    if (locationFromIp(locales) ||
            locationFromMcc(context, locales)) return;
    // Both sources failed: clearing the caches forces the next call to redo both lookups, and an
    // empty IP and country are reported with the locales.
    lastIp = "";
    mcc = -1;
    mnc = -1;
    UrlReputationSdk.setCountryInfo("", "", locales);
  }

  private static boolean locationFromIp(String locales) {
    String myip = UrlReputationSdk.GetMyIP(-1);
    if (TextUtils.isEmpty(myip)) {
      UrlReputationSdk.LogW("URLFInfo", "locationFromIP: failed to get IP");
      return false;
    }
    // Same address as the last successful lookup, ignoring case: the country was already reported,
    // so getIPInfo is skipped and this counts as success.
    if (myip.equalsIgnoreCase(lastIp)) {
      UrlReputationSdk.LogV("URLFInfo", "locationFromIP: no change in IP <"+lastIp+">");
      return true;
    }
    // getIPInfo returns JSON from which only the location field is read; an empty result, empty
    // location or parse failure returns false so the MCC path gets its turn.
    String info = getIPInfo(myip);
    if (TextUtils.isEmpty(info)) {
      UrlReputationSdk.LogW("URLFInfo", "locationFromIP: failed to get IP info");
      return false;
    }
    try {
      // optString yields an empty string when location is absent, which the next check treats as
      // no country.
      String country = new JSONObject(info).optString("location");
      if (!TextUtils.isEmpty(country)) {
        UrlReputationSdk.LogI("URLFInfo", "locationFromIP: IP <"+myip+"> country <"+country+"> <"+locales+">");
        UrlReputationSdk.setCountryInfo(myip, country, locales);
        lastIp = myip;
        return true;
      } else {
        UrlReputationSdk.LogW("URLFInfo", "locationFromIP: <" + info + ">");
      }
    } catch (Throwable ex) {
      UrlReputationSdk.LogE("URLFInfo", "locationFromIP: <"+ex+">");
    }
    return false;
  }

  /**
   * Takes MCC/MNC from the TelephonyManager network operator, else from the system configuration,
   * looks the pair up in the mcc-mnc-table.json asset, and reports the matched entry's iso code
   * with an empty IP.
   */
  private static boolean locationFromMcc(Context context, String locales) {
    int country_mcc = -1;
    int country_mnc = -1;
    Configuration configuration = Resources.getSystem().getConfiguration();
    try {
      TelephonyManager tm_manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      String plmn = tm_manager.getNetworkOperator();
      // The first three characters are the MCC and the rest the MNC; for example "12345" gives 123
      // and 45. Shorter values are skipped, and non-digits make parseInt throw, which the catch
      // below logs.
      if (!TextUtils.isEmpty(plmn) && plmn.length()>=5) {
        country_mcc = Integer.parseInt(plmn.substring(0, 3));
        country_mnc = Integer.parseInt(plmn.substring(3));
      } else {
        UrlReputationSdk.LogW("URLFInfo", "locationFromMCC: no plmn");
      }
    } catch (Throwable ex) {
      UrlReputationSdk.LogW("URLFInfo", "locationFromMCC: MCC/MNC TelephonyManager ex " + ex.toString());
    }
    // The fallback runs when either value is missing or not positive, and it replaces both values
    // together; configuration.mcc and mnc are 0 when undefined, which the next check rejects.
    if (country_mcc <= 0 || country_mnc <= 0)
      try {
        country_mcc = configuration.mcc;
        country_mnc = configuration.mnc;
      } catch (Throwable ex) {
      }
    if (country_mcc <= 0 || country_mnc <= 0) {
      UrlReputationSdk.LogW("URLFInfo", "locationFromMCC: no MCC/MNC <" + country_mcc + "/" + country_mnc + ">");
      return false;
    }
    // Same pair as the last match: the country is already reported, so the table is not read
    // again.
    if (country_mcc == mcc && country_mnc == mnc) {
      UrlReputationSdk.LogV("URLFInfo", "locationFromMCC: no change in MCC/MNC <" + country_mcc + "/" + country_mnc+">");
      return true;
    }
    try {
      // The table is read as an array of entries, each with country, iso and a codes array of
      // mcc/mnc objects; a code lacking mcc or mnc reads as -1 and can never match the positive
      // values found above.
      JSONArray mcc_mnc_pages = new JSONArray(UrlReputationSdk.loadAssetTextAsString(context, "mcc-mnc-table.json"));
      for (int page=0, pages=mcc_mnc_pages.length(); page<pages; page++) {
        JSONObject mcc_mnc_entry = mcc_mnc_pages.getJSONObject(page);
        JSONArray mcc_mnc_codes = mcc_mnc_entry.getJSONArray("codes");
        for (int code=0, codes=mcc_mnc_codes.length(); code<codes; code++) {
          JSONObject mcc_mnc_code = mcc_mnc_codes.getJSONObject(code);
          int m_mcc = mcc_mnc_code.optInt("mcc", -1);
          int m_mnc = mcc_mnc_code.optInt("mnc", -1);
          // The first matching code wins. country and iso are read before the caches change, so a
          // missing key throws to the catch below without caching the pair.
          if (country_mcc == m_mcc && country_mnc == m_mnc) {
            String country = mcc_mnc_entry.getString("country");
            String iso = mcc_mnc_entry.getString("iso");
            URLFInfo.mcc = country_mcc;
            URLFInfo.mnc = country_mnc;
            UrlReputationSdk.LogI("URLFInfo", "locationFromMCC: location from MCC/MNC <"+country_mcc+"/"+country_mnc+">: <"+country+"> <"+iso+"> <"+locales+">");
            UrlReputationSdk.setCountryInfo("", iso, locales);
            return true;
          }
        }
      }
      // No entry matched: logged, then falls through to false so detectCountry resets state.
      UrlReputationSdk.LogW("URLFInfo", "locationFromMCC: not found location from MCC/MNC <"+country_mcc+"/"+country_mnc+">");
    } catch (Throwable ex) {
      UrlReputationSdk.LogE("URLFInfo", "locationFromMCC: MCC/MNC json ex " + ex.toString());
      return false;
    }
    return false;
  }

  /**
   * Appends the English display name of the language, quoted, to a comma-separated list unless
   * that quoted name is already there; for example "" plus an English locale gives 'English', then
   * French gives 'English','French', and a second English region adds nothing.
   */
  private static String appendLanguage(Locale locale, String locales) {
    if (locale != null)  {
      String language = locale.getDisplayLanguage(Locale.ENGLISH);
      if (!TextUtils.isEmpty(language)) {
        String language_quoted = "'" + language + "'";
        if (!locales.contains(language_quoted)) {
          return locales + (!TextUtils.isEmpty(locales) ? "," : "") + language_quoted;
        }
      }
    }
    return locales;
  }

  private static String getDeviceLocales() {
    String locales = "";
    try {
      // Walks the system LocaleList in preference order; any failure keeps whatever was collected
      // so far, possibly an empty string.
      LocaleList languages =  Resources.getSystem().getConfiguration().getLocales();
      for (int i=0, l=languages.size(); i<l; i++) {
        Locale locale = languages.get(i);
        locales = appendLanguage(locale, locales);
      }
    } catch (Throwable ex) { }
    return locales;
  }

  /**
   * Maps source codes both ways: fromInt matches value, and fromString matches description
   * ignoring case, so "custom-ioc" gives IOC; anything else, including null, yields Unknown.
   */
  public enum SourceType {

  Unknown(-1, "Unknown"),
  Reputation(0, "Reputation"),
  IOC(1, "Custom-IOC"),
  ccTld(2, "DomainTLD");

  private final int value;
  private final String description;

  SourceType(int v, String d) {
    value = v;
    description = d;
  }

  static public SourceType fromInt(int n) {
    for (SourceType x : SourceType.values()) {
      if (x.value == n) {
        return x;
      }
    }
    return SourceType.Unknown;
  }

  static public SourceType fromString(String n) {
    for (SourceType x : SourceType.values()) {
      if (x.description.equalsIgnoreCase(n)) {
        return x;
      }
    }
    return SourceType.Unknown;
  }

  public String description() {
    return description;
  }

  public int value() {
    return value;
  }
}

  /**
   * Same lookup pattern as SourceType; fromString("n/a") gives NA, and a value such as 5 gives
   * Unknown.
   */
  static public enum RiskLevel {

    Unknown(-1, "Unknown"),
    NA(0, "N/A"),
    Low(1, "Low"),
    Medium(2, "Medium"),
    High(3, "High"),
    Critical(4, "Critical");

    private final int value;
    private final String description;

    RiskLevel(int v, String d) {
      value = v;
      description = d;
    }

    static public RiskLevel fromInt(int n) {
      for (RiskLevel x : RiskLevel.values()) {
        if (x.value == n) {
          return x;
        }
      }
      return RiskLevel.Unknown;
    }

    static public RiskLevel fromString(String n) {
      for (RiskLevel x : RiskLevel.values()) {
        if (x.description.equalsIgnoreCase(n)) {
          return x;
        }
      }
      return RiskLevel.Unknown;
    }

    public String description() {
      return description;
    }

    public int value() {
      return value;
    }
  }

  /**
   * Same scale as RiskLevel without Critical, so fromInt(4) gives Unknown here.
   */
  static public enum ConfidenceLevel {

    Unknown(-1, "Unknown"),
    NA(0, "N/A"),
    Low(1, "Low"),
    Medium(2, "Medium"),
    High(3, "High");

    private final int value;
    private final String description;

    ConfidenceLevel(int v, String d) {
      value = v;
      description = d;
    }

    static public ConfidenceLevel fromInt(int n) {
      for (ConfidenceLevel x : ConfidenceLevel.values()) {
        if (x.value == n) {
          return x;
        }
      }
      return ConfidenceLevel.Unknown;
    }

    static public ConfidenceLevel fromString(String n) {
      for (ConfidenceLevel x : ConfidenceLevel.values()) {
        if (x.description.equalsIgnoreCase(n)) {
          return x;
        }
      }
      return ConfidenceLevel.Unknown;
    }

    public String description() {
      return description;
    }

    public int value() {
      return value;
    }
  }

  /**
   * Builds a comma-separated list of quoted labels, taking names from the LocalizationBundle JSON
   * keyed by numeric id; if that JSON fails to parse, an empty object is used and every id prints
   * bare.
   */
  public static String describeCodes(Collection<? extends Object> codes) {
    StringBuilder description = new StringBuilder();
    final String localizations_string = LocalizationBundle.loadLocalizations();
    JSONObject localizations;
    try {
      localizations = new JSONObject(localizations_string);
    } catch (Throwable ex) {
      localizations = new JSONObject();
    }
    for (Object catId : codes) {
      // A String element is parsed, so a non-numeric string throws NumberFormatException out of
      // this method; an Integer element is used as is, and an element of any other type yields id
      // 1.
      final int id = (catId instanceof String) ? Integer.parseInt((String) catId) : 1;
      final int cat_id = (catId instanceof Integer) ? (int) catId : id;
      if (description.length() > 0)
        description.append(", ");
      String name = localizations.optString("" + cat_id);
      description.append("'");
      // A named id reads name(id), otherwise just the id; for ids 6 and 3 where only 3 has the
      // name N, the result is '6', 'N(3)'.
      description.append(TextUtils.isEmpty(name) ? cat_id : (name + "(" + cat_id + ")"));
      description.append("'");
    }
    return description.toString();
  }

  /**
   * Category codes from -1 to 19, each with a display name; lookups work like the other enums.
   * fromString needs the spaced form, so "cnc server" gives CnCServer but "CnCServer" gives
   * Unknown.
   */
  static public enum UrlCategory {
    Unknown(-1, "Unknown"),
    Unclassified(0, "Unclassified"),
    Adware(1, "Adware"),
    VolatileWebsite(2, "Volatile Website"),
    Benign(3, "Benign"),
    CnCServer(4, "CnC Server"),
    CompromisedWebsite(5, "Compromised Website"),
    Phishing(6, "Phishing"),
    InfectingWebsite(7, "Infecting Website"),
    HostingDeprecated(8, "Hosting"),
    Parked(9, "Parked"),
    InfectingURL(10, "Infecting URL"),
    Spam(11, "Spam"),
    Cryptominer(12, "Cryptominer"),
    WebHosting(13, "Web Hosting"),
    FileHosting(14, "File Hosting"),
    Anonymiser(15, "Anonymiser"),
    Scanner(16, "Scanner"),
    Malware(17, "Malware"),
    WebService(18, "Web Service"),
    Malicious(19, "Malicious");

    private final int value;
    private final String description;

    UrlCategory(int v, String d) {
      value = v;
      description = d;
    }

    static public UrlCategory fromInt(int n) {
      for (UrlCategory x : UrlCategory.values()) {
        if (x.value == n) {
          return x;
        }
      }
      return UrlCategory.Unknown;
    }

    static public UrlCategory fromString(String n) {
      for (UrlCategory x : UrlCategory.values()) {
        if (x.description.equalsIgnoreCase(n)) {
          return x;
        }
      }
      return UrlCategory.Unknown;
    }

    public String description() {
      return description;
    }

    public int value() {
      return value;
    }
  }
}
