/*
 * Dagger-style factory that builds a NetworkChangeDebouncer around a ConnectivityChangeHandler
 * taken from its provider.
 */
package connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkChangeDebouncerFactory implements Factory {
  private final Provider<ConnectivityChangeHandler> handlerProvider;

  public NetworkChangeDebouncerFactory(Provider<ConnectivityChangeHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  public static NetworkChangeDebouncer newInstance(
      ConnectivityChangeHandler handler) {
    return new NetworkChangeDebouncer(handler);
  }

  public static NetworkChangeDebouncerFactory create(
      Provider<ConnectivityChangeHandler> handlerProvider) {
    return new NetworkChangeDebouncerFactory(handlerProvider);
  }

  @Override
  public NetworkChangeDebouncer get() {
    // Each call creates a new debouncer with its own main-thread Handler and event count.
    return newInstance(handlerProvider.get());
  }
}
