package app.security.root;

import android.content.Context;
import android.content.SharedPreferences;

import app.errors.ErrorLogger;
import app.notifications.AlertNotificationManager;
import app.security.SdkManager;
import app.storage.EventDatabase;

/**
 * Builds a new RootChecker on every get() call. Each dependency is pulled fresh from its provider,
 * and nothing is cached between calls.
 */
public final class RootCheckerFactory implements fi.c_2<RootChecker> {
  private final fi.c_2<Context> contextProvider;
  private final fi.c_2<SharedPreferences> prefsProvider;
  private final fi.c_2<SdkManager> scannerProvider;
  private final fi.c_2<AlertNotificationManager> eventBusProvider;
  private final fi.c_2<EventDatabase> reporterProvider;
  private final fi.c_2<ErrorLogger> loggerProvider;

  public RootCheckerFactory(fi.c_2<Context> contextProvider, fi.c_2<SharedPreferences> prefsProvider, fi.c_2<SdkManager> scannerProvider, fi.c_2<AlertNotificationManager> eventBusProvider, fi.c_2<EventDatabase> reporterProvider, fi.c_2<ErrorLogger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.scannerProvider = scannerProvider;
    this.eventBusProvider = eventBusProvider;
    this.reporterProvider = reporterProvider;
    this.loggerProvider = loggerProvider;
  }

  public static RootCheckerFactory create(fi.c_2<Context> contextProvider, fi.c_2<SharedPreferences> prefsProvider, fi.c_2<SdkManager> scannerProvider, fi.c_2<AlertNotificationManager> eventBusProvider, fi.c_2<EventDatabase> reporterProvider, fi.c_2<ErrorLogger> loggerProvider) {
    return new RootCheckerFactory(contextProvider, prefsProvider, scannerProvider, eventBusProvider, reporterProvider, loggerProvider);
  }

  /**
   * Builds directly from the given instances, without going through providers. This lets callers
   * construct a checker outside the provider graph with the same argument order.
   */
  public static RootChecker newInstance(Context context, SharedPreferences prefs, SdkManager scanner, AlertNotificationManager eventBus, EventDatabase reporter, ErrorLogger errorLogger) {
    return new RootChecker(context, prefs, scanner, eventBus, reporter, errorLogger);
  }

  @Override
  public RootChecker get() {
    // Providers are read in constructor order, once per call.
    return newInstance(this.contextProvider.get(), this.prefsProvider.get(), this.scannerProvider.get(), this.eventBusProvider.get(), this.reporterProvider.get(), this.loggerProvider.get());
  }
}
