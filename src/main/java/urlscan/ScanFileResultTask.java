package urlscan;

import com.velrino.urlrsdk.UrlReputationSdk;

/**
 * Posted to the main thread with the two parts of a file scan, so the listener receives them there.
 */
public final class ScanFileResultTask implements Runnable {
    public final UrlReputationSdk.ReputationInfoListener listener;
    public final String reputation;
    public final String yara;

    public ScanFileResultTask(UrlReputationSdk.ReputationInfoListener listener, String reputation, String yara) {
        this.listener = listener;
        this.reputation = reputation;
        this.yara = yara;
    }

    @Override
    public final void run() {
        UrlScanner.deliverReply(listener, reputation, yara);
    }
}
