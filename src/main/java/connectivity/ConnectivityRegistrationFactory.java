/*
 * Dagger-style factory for ConnectivityRegistration: it stores a Provider for each constructor
 * argument and, on get, pulls one value from each and hands them to newInstance. The hostProvider
 * field supplies the DeviceInfo argument.
 */
package connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import app.core2.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.network.BaseNetworkChecker;

public final class ConnectivityRegistrationFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> hostProvider;

  private final Provider<BaseNetworkChecker> connectivityProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<NetworkChangeDebouncer> debouncerProvider;

  public ConnectivityRegistrationFactory(Provider<Context> contextProvider,
      Provider<DeviceInfo> hostProvider,
      Provider<BaseNetworkChecker> connectivityProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<NetworkChangeDebouncer> debouncerProvider) {
    this.contextProvider = contextProvider;
    this.hostProvider = hostProvider;
    this.connectivityProvider = connectivityProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.debouncerProvider = debouncerProvider;
  }

  /**
   * Argument order matches the ConnectivityRegistration constructor, which builds its watcher
   * immediately, so every dependency must be ready when this runs.
   */
  public static ConnectivityRegistration newInstance(Context context,
      DeviceInfo deviceInfo, BaseNetworkChecker connectivityProvider,
      ConnectivityManager connectivityManager, NetworkChangeDebouncer debouncer) {
    return new ConnectivityRegistration(context, deviceInfo, connectivityProvider, connectivityManager, debouncer);
  }

  public static ConnectivityRegistrationFactory create(
      Provider<Context> contextProvider, Provider<DeviceInfo> hostProvider,
      Provider<BaseNetworkChecker> connectivityProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<NetworkChangeDebouncer> debouncerProvider) {
    return new ConnectivityRegistrationFactory(contextProvider, hostProvider, connectivityProvider, connectivityManagerProvider, debouncerProvider);
  }

  @Override
  public ConnectivityRegistration get() {
    // Each call creates a new registration with its own watcher, so start and stop must be called
    // on the same returned instance to act on the same watcher.
    return newInstance(contextProvider.get(), hostProvider.get(), connectivityProvider.get(), connectivityManagerProvider.get(), debouncerProvider.get());
  }
}
