package urlscan;

import com.velrino.urlrsdk.UrlReputationSdk;

/**
 * Posted to the main thread with the two parts of a Uri scan, so the listener receives them there.
 */
public final class ScanUriResultTask implements Runnable {
    public final UrlReputationSdk.ReputationInfoListener listener;
    public final String reputation;
    public final String yara;

    public ScanUriResultTask(UrlReputationSdk.ReputationInfoListener listener, String reputation, String yara) {
        this.listener = listener;
        this.reputation = reputation;
        this.yara = yara;
    }

    @Override
    public final void run() {
        UrlScanner.deliverResponse(listener, reputation, yara);
    }
}
