package app.di;

import android.net.ConnectivityManager;

import com.gallarix.client.ScanRequest;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ScanRequest, the type DetectorFactory and ScannerFactory take, using the module's
 * createNetworkHelper.
 */
public final class NetworkStateFactory implements Factory<ScanRequest> {

  private final GallarixModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkStateFactory(GallarixModule module,
                             Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static ScanRequest provideNetworkState(GallarixModule instance,
                                                ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNull(instance.createNetworkHelper(connectivityManager));
  }

  public static NetworkStateFactory create(GallarixModule module,
                                           Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkStateFactory(module, connectivityManagerProvider);
  }

  @Override
  public ScanRequest get() {
    // connectivityManagerProvider is queried on every get(), so each ScanRequest is built from the
    // manager supplied at that moment.
    return provideNetworkState(module, connectivityManagerProvider.get());
  }
}
