/*
 * Reads the device locale through ApiProxy and returns its country, its language or its full
 * locale tag in lower case. On any exception each getter falls back to a fixed US or English
 * value. The language getter also swaps retired ISO language codes for current ones using a static
 * table.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import text.StringUtils;

import app.log.Logger;

import java.util.HashMap;
import java.util.Locale;

public class LocalizationUtils {
  /**
   * Package-private so that LocalizationUtils_MembersInjector can set it after the no-arg
   * constructor runs; it stays null until then.
   */
  Context mContext;

    /**** Map between old ISO locales to exclude and their new ISO locale replacement. ****/
    private static final HashMap<String, String> sOldNewLocale = new HashMap<>();
    static{
        sOldNewLocale.put("iw","he");//Hebrew
        sOldNewLocale.put("in","id");//Indonesian
        sOldNewLocale.put("ji","yi");//Yiddish
    }


  public LocalizationUtils() {
  }

  public LocalizationUtils(Context context) {
    this.mContext = context;
  }

  public String getDeviceCountry() {
    String countryISO;
    try {
      countryISO = ApiProxy.getLocale(mContext).getCountry().toLowerCase();
    } catch (Exception e) {
      // Locale.US gives US, so the fallback country is us.
      countryISO = Locale.US.getCountry().toLowerCase();
      Logger.warn("Error retrieving country");
    }

    return countryISO;
  }

  /**
   * For a device reporting iw, the table lookup gives he, and he is returned. Codes missing from
   * the table get null from the map, which the isNotEmpty check skips. On failure the result is
   * en.
   */
  public String getDeviceLanguage() {
    String languageISO;
    try {
        languageISO = ApiProxy.getLocale(mContext).getLanguage().toLowerCase();

      //if ISO language is old and should be replaced
      String replacment = sOldNewLocale.get(languageISO);
      if (StringUtils.isNotEmpty(replacment)) {
        Logger.debug(String.format("[%s] is old replacing with: [%s] ", languageISO, replacment));
        languageISO = replacment;
      }
    } catch (Exception e) {
      languageISO = Locale.ENGLISH.getLanguage().toLowerCase();
      Logger.warn("Error retrieving language");
    }
    return languageISO;
  }

  public String getDeviceLanguageWithCountry() {
    String languageISO;
    try {
      // Locale.toString joins language and country, so a US English device yields en_us. The
      // fallback is also en_us, and the old-code table is not applied here.
      languageISO = ApiProxy.getLocale(mContext).toString().toLowerCase();
    } catch (Exception e) {
      languageISO = Locale.US.toString().toLowerCase();
      Logger.warn("Error retrieving full language");
    }
    return languageISO;
  }

}
