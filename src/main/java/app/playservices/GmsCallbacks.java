package app.playservices;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzj;

/**
 * Binder callbacks delivered by the Play services service broker.
 */
public interface GmsCallbacks extends IInterface {

    /**
     * Sent when the server connection is established.
     *
     * @param serverState Connection status code
     * @param binder      This is an IBinder object that should be used second level of communication.
     * @param data        This is a Bundle that could be used to relay more information about the connection.
     */
    void onServiceConnected(int serverState, IBinder binder, Bundle data);

    /**
     * Sent when the connection post-connection initialization is complete.
     *
     * @param code Status code
     * @param data Extra information
     */
    void onPostInitComplete(int code, Bundle data);

    /**
     * Sent when the server connection is established.
     *
     * @param code          Connection status code
     * @param binder        This is an IBinder object that should be used second level of communication.
     * @param connectionZzj This is a {@link zzj} object that could be used to relay more information about the connection.
     */
    void onServiceConnectedWithInfo(int code, IBinder binder, zzj connectionZzj);
}
