/*
 * Builds the platform services and app-wide objects that the factories in this package hand out:
 * the application Context, system managers, two private SharedPreferences files and an
 * OnDeviceDetection instance. Most methods take a Context as a parameter, while getAppContext and
 * getWifiManager use the one given to the constructor. The detection object reports through the
 * app's logger and through an EventLogger that is fetched from its Provider each time a callback
 * fires.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.velrino.odd.DetectionCallbacks;
import com.velrino.odd.DeviceState;
import com.velrino.odd.Logger;
import com.velrino.odd.OddException;
import com.velrino.odd.OnDeviceDetection;
import com.velrino.odd.YaraFile;

import javax.inject.Provider;
import app.network.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class AppModule {

  /**
   * Context given at construction; getAppContext and getWifiManager go through its application
   * Context rather than using it directly.
   */
  private final Context context;

  public AppModule(Context context) {
    this.context = context;
  }

  /**
   * @return application Context
   */
  public Context getAppContext() {
    return context.getApplicationContext();
  }

  public ConnectivityManager getConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Package-private. Each callback of the returned object calls loggerProvider.get() when it
   * fires, not when this method runs, and turns the detection outcome into an EventLogger event.
   */
  OnDeviceDetection createOnDeviceDetection(Context context, final Provider<EventLogger> loggerProvider) {
    return new OnDeviceDetection(context, new Logger() {
      @Override
      public void warn(String s) {
        app.log.Logger.info(s);
      }

      @Override
      public void info(String s) {
      }

      @Override
      public void error(String s, Throwable throwable) {
        app.log.Logger.info(s, throwable);
      }

      @Override
      public void debug(String s) {
        app.log.Logger.warn(s);
      }

      @Override
      public void verbose(String s) {
        app.log.Logger.debug(s);
      }
    }, new DetectionCallbacks() {

      @Override
      public void onInitFailed() {
        // Fired when initialisation fails: it records manufacturer and model joined by a space as
        // one value, plus the SDK level, e.g. "X Y" and 33.
        Map<String, Object> eventData = new HashMap();
        eventData.put(EventLogger.EventKey.DEVICE.getValue(), Build.MANUFACTURER + " " + Build.MODEL);
        eventData.put(EventLogger.EventKey.API.getValue(), Build.VERSION.SDK_INT);
        loggerProvider.get().logEvent(EventLogger.EventKey.ODD_ANALYSIS_WITHOUT_YARA_RULES.getValue(), eventData);
      }

      @Override
      public void onYaraFileFailed(YaraFile yaraFile, String s) {
        Map<String, Object> eventData = new HashMap<>();
        // Packs the failing file's enum name and the message into a single value under the VERSION
        // key.
        eventData.put(EventLogger.EventKey.VERSION.getValue(), yaraFile.name() + " " + s);
        loggerProvider.get().logEvent(EventLogger.EventKey.ODD_YARA_RULE_ERROR.getValue(), eventData);
      }

      @Override
      public void onOddException(OddException e) {
        loggerProvider.get().logException(e);
      }

      @Override
      public void onDeviceState(DeviceState deviceState) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(EventLogger.EventKey.RUN_TYPE.getValue(), deviceState.name());
        loggerProvider.get().logEvent(EventLogger.EventKey.ANTI_DEBUGGING.getValue(), eventData);
      }
    });
  }

  public PackageManager getPackageManager(Context context) {
    return context.getPackageManager();
  }

  public WifiManager getWifiManager() {
    return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }

  SharedPreferences getPreferences(Context context) {
    // MODE_PRIVATE keeps the file private to the app, and getTimeoutPreferences opens a file under
    // a different name, so the two stores never share keys.
    return context.getSharedPreferences("com.lacoon", Context.MODE_PRIVATE);
  }

  SharedPreferences getTimeoutPreferences(Context context) {
    return context.getSharedPreferences("com.gallarix.sdk.timeout", Context.MODE_PRIVATE);
  }

}
