/*
 * Provides an okhttp Interceptor made by SecurityModule.createNetworkHelper from the provided
 * ConnectivityManager. get resolves the manager and delegates to provideNetworkState, which throws
 * NullPointerException if no Interceptor comes back.
 */
package app.di;

import android.net.ConnectivityManager;

import okhttp3.Interceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkStateFactory implements Factory<Interceptor> {

  private final SecurityModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkStateFactory(SecurityModule module,
                             Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static Interceptor provideNetworkState(SecurityModule instance,
                                                ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNull(instance.createNetworkHelper(connectivityManager));
  }

  public static NetworkStateFactory create(SecurityModule module,
                                           Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkStateFactory(module, connectivityManagerProvider);
  }

  @Override
  public Interceptor get() {
    // Nothing is cached: each get resolves the manager again and asks createNetworkHelper for an
    // Interceptor, so repeated calls share an instance only if createNetworkHelper returns the
    // same one.
    return provideNetworkState(module, connectivityManagerProvider.get());
  }
}
