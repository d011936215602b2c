/*
 * Builds GeoLocationUtils for Dagger. The constructor keeps providers for Context, LocationManager
 * and PersistenceManager. Each get() pulls one value from each provider and passes them to
 * newInstance, which constructs a new GeoLocationUtils every time. create() is the static way to
 * obtain the factory.
 */
package com.gallarix.core.common.utils;

import android.content.Context;
import android.location.LocationManager;

import com.gallarix.core.common.prefs.PersistenceManager;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoLocationUtils_Factory implements Factory<GeoLocationUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public GeoLocationUtils_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public GeoLocationUtils get() {
    return newInstance(contextProvider.get(),
        locationManagerProvider.get(),
        persistenceManagerProvider.get());
  }

  public static GeoLocationUtils_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new GeoLocationUtils_Factory(contextProvider, locationManagerProvider, persistenceManagerProvider);
  }

  /**
   * Works only because this class shares a package with GeoLocationUtils, whose constructor is
   * package-private. Callers in other packages must go through this method or through the factory.
   */
  public static GeoLocationUtils newInstance(Context context, LocationManager locationManager,
      PersistenceManager persistenceManager) {
    return new GeoLocationUtils(context, locationManager, persistenceManager);
  }
}
