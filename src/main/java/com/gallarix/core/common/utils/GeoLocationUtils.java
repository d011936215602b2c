/*
 * Picks the most precise recent last-known location across every location provider, and reports
 * whether location permission is granted and whether location is switched on. getBestLocation
 * checks isPermissionGranted first. It then reads each provider's cached fix, drops fixes older
 * than a window stored in PersistenceManager in minutes, and keeps the fix with the smallest
 * accuracy radius. Errors are logged and swallowed, so callers get null instead of an exception.
 */
package com.gallarix.core.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.gallarix.core.common.prefs.PersistenceManager;

import app.log.Logger;

import java.util.List;

public class GeoLocationUtils {
  private final Context context;
  private final LocationManager locationManager;
  private final PersistenceManager persistenceManager;

  GeoLocationUtils(Context context, LocationManager locationManager,
      PersistenceManager persistenceManager) {
    this.context = context;
    this.locationManager = locationManager;
    this.persistenceManager = persistenceManager;
  }

  /**
   * Returns null when permission is missing, when there are no providers, when every fix is absent
   * or expired, or when an error occurs before any fix is kept.
   */
  public Location getBestLocation() {
    Location bestLocation = null;
    try {
      if (!isPermissionGranted()) {
        Logger.debug("Location permission not granted, returning null");
        return null;
      }
      List<String> providers = locationManager.getAllProviders();
      if (providers.isEmpty()) {
        Logger.debug("No location providers");
        return null;
      }
      // now is read once, so every fix is aged against the same instant. With the setting at 5,
      // the window is 5 * 60000 = 300000 ms, and a fix taken 400000 ms ago is skipped.
      long now = System.currentTimeMillis();
      // location expire time for location (in millis)
      long validityPeriodMillis =
          persistenceManager.getLong(PersistenceManager.Setting.GEO_LOCATION_VALID_TIME_MIN) *
              60000L;
      for (String provider : providers) {
        try {
          Location currentLocation = locationManager.getLastKnownLocation(provider);
          // search for best location recorded by location providers.
          if (currentLocation != null) {
            long locationDelta = (now - currentLocation.getTime());
            // The test is strictly greater, so a fix whose age equals the window exactly still
            // counts as valid.
            if (locationDelta > validityPeriodMillis) {
              Logger.debug(String.format(
                  "Location [%s] is expired. Taken %s millis ago.\n%s ",
                  provider,
                  locationDelta,
                  currentLocation.toString()));
              continue;
            }
            Logger.debug(String
                .format("Location [%s] is valid. Taken %s millis ago.\n%s ", provider,
                    locationDelta,
                    currentLocation.toString()));
            // The first valid fix is kept without comparison. A later fix replaces it only when
            // its accuracy is strictly smaller, so on a tie the provider listed earlier wins.
            if (bestLocation == null) {
              bestLocation = currentLocation;
              continue;
            }
            // a smaller accuracy radius means a more precise location
            if (currentLocation.getAccuracy() < bestLocation.getAccuracy()) {
              Logger.debug(String.format("Location [%s] is better than previous", provider));
              bestLocation = currentLocation;
            }
          } else {
            Logger.info("No location from provider: " + provider);
          }
        } catch (Exception e) {
          // Catching per provider means a failing provider skips only itself, and the loop goes on
          // to the rest.
          Logger.error(String.format("Error getting location [%s]:", provider), e);
        }
      }
    } catch (Exception e) {
      // Returns whatever bestLocation holds at this point, which is null if nothing was kept yet.
      Logger.warn("Failed to getBestLocation", e);
    }
    return bestLocation;
  }

  public static Intent getLocationSettingIntent() {
    return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
  }

  public boolean isPermissionGranted() {
    // Only ACCESS_FINE_LOCATION is passed to the check.
    boolean permissionGranted = Utils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION);
    Logger.debug("Location permission granted: " + permissionGranted);
    return permissionGranted;
  }

  public boolean isGpsOn() {
    // From API 28 the device-wide location switch is read. Before that, location counts as on when
    // either the network provider or the GPS provider is enabled, so a network-only setup also
    // returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return locationManager.isLocationEnabled();
    } else {
      return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
          locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
  }

  public boolean isGpsOff() {
    return !isGpsOn();
  }
}
