package scans;

import java.util.List;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Builds the core graph's NetworkManager from the Scannable list.
 */
public final class NetworkManagerFactory implements Factory<NetworkManager> {
    private final Provider<List<Scannable>> scannablesProvider;

    public NetworkManagerFactory(Provider<List<Scannable>> scannablesProvider) {
        this.scannablesProvider = scannablesProvider;
    }

    public static NetworkManager newInstance(List<Scannable> scannables) {
        return new NetworkManager(scannables);
    }

    public static NetworkManagerFactory create(Provider<List<Scannable>> scannablesProvider) {
        return new NetworkManagerFactory(scannablesProvider);
    }

    @Override
    public NetworkManager get() {
        return newInstance(scannablesProvider.get());
    }
}
