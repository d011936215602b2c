package items;

import scans.Scannable;

import java.util.List;

/**
 * The Scannables of the worker graph (app list collector, ARP poisoning detector), reset together.
 */
public final class ThreatItemSource {
    private final List<Scannable> scannables;

    public ThreatItemSource(List<Scannable> scannables) {
        this.scannables = scannables;
    }

    public void resetAll() {
        for (Scannable scannable : scannables) {
            scannable.onReset();
        }
    }
}
