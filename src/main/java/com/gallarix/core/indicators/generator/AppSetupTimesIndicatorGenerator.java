/*
 * Builds the setup-times indicator for one app. The install time comes from the app info, and the
 * update time is looked up in the app list by package name. Both are rendered as UTC text under
 * the keys installed and updated.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.shared.model.AppBasicInfo;

import app.log.Logger;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import apps.AppList;

public final class AppSetupTimesIndicatorGenerator extends BasicIndicatorGenerator {

   public static final String NAME = "APP__SETUP_TIMES";

   static final String PARAM_INSTALLED = "installed";
   static final String PARAM_UPDATED = "updated";

   /**
    * Only letter fields are computed from the time. The "+00:00" suffix is copied literally, and
    * the fields use UTC, which is set below so that they match that suffix.
    */
   private final static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss+00:00", Locale.US);

   static {
      formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
   }

   private final AppList appList;

   public AppSetupTimesIndicatorGenerator(AppList appList) {
      this.appList = appList;
   }

   /**
    * SimpleDateFormat keeps mutable state and is not thread-safe, so the shared formatter is used
    * under a class lock. Any formatting exception is logged and becomes the text error. For
    * example, 0 becomes 1970-01-01 00:00:00+00:00.
    */
   private static String toDateFormat(long timeInMillis) {
      String strInstalledDateTime;
      synchronized (AppSetupTimesIndicatorGenerator.class) {
         try {
            strInstalledDateTime = formatter.format(timeInMillis);
         } catch (Exception e) {
            Logger.error("error in datetime format", e);
            return "error";
         }
      }
      return strInstalledDateTime;
   }

   @Override
   public Map<String, Object> getData(AppBasicInfo appBasicInfo) {

      long updateTime = appList.getUpdateTime(appBasicInfo.getPackageName());

      String installTime = toDateFormat(appBasicInfo.getInstallTime());
      String updateTimeStr = toDateFormat(updateTime);

      // A new map is built on each call, so callers get their own copy of the data.
      Map<String, Object> data = new HashMap<>();

      data.put(PARAM_INSTALLED, installTime);
      data.put(PARAM_UPDATED, updateTimeStr);

      return data;
   }

   @Override
   public String getName() {
      return NAME;
   }
}
