package receiver;

import android.content.BroadcastReceiver;

import app.di.CoreComponentHolder;
import app.receivers.PackageUpdateHolder;
import app.receivers.PackageUpdateListener;

/**
 * Base of the SDK's manifest receivers: they get their fields from the core graph.
 */
public abstract class CoreBroadcastReceiver extends BroadcastReceiver {

    /**
     * The injector of the core graph for this receiver, or null while the SDK has not built its
     * graph yet (the holder throws then).
     */
    protected PackageUpdateListener getUpdateListener() {
        try {
            return CoreComponentHolder.getCoreComponent().createPackageUpdateListener(new PackageUpdateHolder(this));
        } catch (NullPointerException e) {
            return null;
        }
    }
}
