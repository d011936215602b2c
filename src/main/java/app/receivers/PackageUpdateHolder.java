package app.receivers;

import android.content.BroadcastReceiver;

/**
 * The receiver a package update listener is created for.
 */
public class PackageUpdateHolder {
    private final BroadcastReceiver receiver;

    public PackageUpdateHolder(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public BroadcastReceiver getReceiver() {
        return receiver;
    }
}
