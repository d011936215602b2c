/*
 * Dagger-style factory that holds one Provider per ConnectivityChangeHandler dependency and builds
 * a handler from them on demand. create wraps the providers, and get pulls one value from each
 * provider and passes them to newInstance, the single place here that calls the handler
 * constructor.
 */
package connectivity;

import android.net.ConnectivityManager;

import config.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.mitm.detection.MitmDetectorBase;
import app.network.BaseNetworkChecker;
import properties.PropertyReporter;

public final class ConnectivityChangeHandlerFactory implements Factory {
  /**
   * Each field supplies the handler constructor argument of the same role; connectivityProvider
   * yields the BaseNetworkChecker.
   */
  private final Provider<ConfigStore> settingsProvider;

  private final Provider<BaseNetworkChecker> connectivityProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<MitmDetectorBase> eventReporterProvider;

  private final Provider<ConnectivityChangeListener> listenerProvider;

  private final Provider<PropertyReporter> propertyReporterProvider;

  public ConnectivityChangeHandlerFactory(Provider<ConfigStore> settingsProvider,
      Provider<BaseNetworkChecker> connectivityProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<MitmDetectorBase> eventReporterProvider,
      Provider<ConnectivityChangeListener> listenerProvider,
      Provider<PropertyReporter> propertyReporterProvider) {
    this.settingsProvider = settingsProvider;
    this.connectivityProvider = connectivityProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.listenerProvider = listenerProvider;
    this.propertyReporterProvider = propertyReporterProvider;
  }

  /**
   * Static so callers holding plain instances can build a handler without providers; argument
   * order matches the handler constructor, which takes the connectivity manager before the event
   * reporter.
   */
  public static ConnectivityChangeHandler newInstance(ConfigStore settings,
      BaseNetworkChecker connectivityProvider,
      ConnectivityManager connectivityManager, MitmDetectorBase eventReporter,
      ConnectivityChangeListener listener, PropertyReporter propertyReporter) {
    return new ConnectivityChangeHandler(settings, connectivityProvider, connectivityManager, eventReporter, listener, propertyReporter);
  }

  public static ConnectivityChangeHandlerFactory create(
      Provider<ConfigStore> settingsProvider,
      Provider<BaseNetworkChecker> connectivityProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<MitmDetectorBase> eventReporterProvider,
      Provider<ConnectivityChangeListener> listenerProvider,
      Provider<PropertyReporter> propertyReporterProvider) {
    return new ConnectivityChangeHandlerFactory(settingsProvider, connectivityProvider, connectivityManagerProvider, eventReporterProvider, listenerProvider, propertyReporterProvider);
  }

  @Override
  public ConnectivityChangeHandler get() {
    return newInstance(settingsProvider.get(), connectivityProvider.get(), connectivityManagerProvider.get(), eventReporterProvider.get(), listenerProvider.get(), propertyReporterProvider.get());
  }
}
