/*
 * Dagger factory that builds a RootChecker from six providers. get resolves every provider on each
 * call and returns a new RootChecker. Any sharing of instances therefore depends on how the
 * providers and this factory are bound, not on this class.
 */
package app.security.root;

import android.content.Context;
import android.content.SharedPreferences;

import app.errors.ErrorLogger;
import app.notifications.ZaNotificationManager;
import app.security.SdkManager;
import app.storage.EventDatabase;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RootCheckerFactory implements Factory<RootChecker> {
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<SdkManager> scannerProvider;
  private final Provider<ZaNotificationManager> eventBusProvider;
  private final Provider<EventDatabase> reporterProvider;
  private final Provider<ErrorLogger> loggerProvider;

  public RootCheckerFactory(Provider<Context> contextProvider, Provider<SharedPreferences> prefsProvider, Provider<SdkManager> scannerProvider, Provider<ZaNotificationManager> eventBusProvider, Provider<EventDatabase> reporterProvider, Provider<ErrorLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.scannerProvider = scannerProvider;
    this.eventBusProvider = eventBusProvider;
    this.reporterProvider = reporterProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Static entry used to build the factory; it only stores the providers, and no provider is
   * resolved until get runs.
   */
  public static RootCheckerFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> prefsProvider, Provider<SdkManager> scannerProvider, Provider<ZaNotificationManager> eventBusProvider, Provider<EventDatabase> reporterProvider, Provider<ErrorLogger> loggerProvider) {
    return new RootCheckerFactory(contextProvider, prefsProvider, scannerProvider, eventBusProvider, reporterProvider, loggerProvider);
  }

  /**
   * Plain construction from already resolved dependencies, in the same order as the RootChecker
   * constructor; get delegates here.
   */
  public static RootChecker newInstance(Context context, SharedPreferences prefs, SdkManager scanner, ZaNotificationManager eventBus, EventDatabase reporter, ErrorLogger errorLogger) {
    return new RootChecker(context, prefs, scanner, eventBus, reporter, errorLogger);
  }

  @Override
  public RootChecker get() {
    // Each provider's get is called once per call, in constructor order.
    return newInstance(this.contextProvider.get(), this.prefsProvider.get(), this.scannerProvider.get(), this.eventBusProvider.get(), this.reporterProvider.get(), this.loggerProvider.get());
  }
}
