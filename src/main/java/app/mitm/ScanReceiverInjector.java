/*
 * Sets the receiver's mitmManager field directly to the given detector, without a null check.
 */
package app.mitm;

import com.velrino.za.network.scan.NetworkScanReceiver;

public final class ScanReceiverInjector {

    public static void injectDetector(NetworkScanReceiver receiver, MitmDetector detector) {
        receiver.mitmManager = detector;
    }
}
