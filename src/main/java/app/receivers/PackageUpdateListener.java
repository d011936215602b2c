package app.receivers;

import com.gallarix.core.components.receivers.ApkUpdateReceiver;
import com.gallarix.core.components.receivers.ConnectivityChangeReceiver;

/**
 * Fills the fields of the SDK's broadcast receivers from the core graph; a receiver calls the
 * method for its own type when a broadcast arrives.
 */
public interface PackageUpdateListener {
    void injectConnectivity(ConnectivityChangeReceiver receiver);

    void injectApkUpdate(ApkUpdateReceiver receiver);
}
