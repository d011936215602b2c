package scans;

import java.util.List;

/**
 * The registry of the SDK's Scannable parts (the list the app hands in through
 * WorkerDelegate.getScannables()); the core graph builds it and passes it to app.event.EventManager.
 */
public class NetworkManager {
    private final List<Scannable> scannables;

    public NetworkManager(List<Scannable> scannables) {
        this.scannables = scannables;
    }
}
