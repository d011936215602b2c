/*
 * Dagger factory that builds a new ForegroundObserver around the provided
 * ForegroundNotificationHelper on each get call. It does not register the observer.
 */
package app.core;

import app.foreground.ForegroundNotificationHelper;

import dagger.internal.Factory;

public final class ForegroundObserver_Factory implements Factory<ForegroundObserver> {
  private final Factory<ForegroundNotificationHelper> deviceHandlerProvider;

  public ForegroundObserver_Factory(Factory<ForegroundNotificationHelper> deviceHandlerProvider) {
    this.deviceHandlerProvider = deviceHandlerProvider;
  }

  @Override
  public ForegroundObserver get() {
    // The returned observer is inert until registerObserver is called on it.
    return newInstance(deviceHandlerProvider.get());
  }

  public static ForegroundObserver_Factory create(
          Factory<ForegroundNotificationHelper> deviceHandlerProvider) {
    return new ForegroundObserver_Factory(deviceHandlerProvider);
  }

  public static ForegroundObserver newInstance(ForegroundNotificationHelper zaForegroundHandler) {
    return new ForegroundObserver(zaForegroundHandler);
  }
}
