package com.velrino.vpnsdk.model;

import android.os.ParcelFileDescriptor;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.NativeUtils;

/**
 * Tunnel identity plus a connected socket pair. The pair is created in the constructor, so every
 * instance owns two file descriptors.
 */
public class TunnelDetails {

    private static final String TAG = "TunnelDetails";

    public final TunnelType type;

    public final int id;

    public final int priority;

    public final String strId;

    //sockets[0] -> upstream end of the socket pair
    //sockets[1] -> downstream end of the socket pair
    private final int[] sockets = new int[2];

    public TunnelDetails(TunnelType type, int id, int priority, String strId) {
        this.type = type;
        this.id = id;
        this.priority = priority;
        this.strId = strId;
        // Fills sockets with two descriptors from a native socketpair call.
        NativeUtils.socketpair(sockets);
    }

    /**
     * Closes only the downstream end; the upstream descriptor stays open. adoptFd takes ownership
     * of the descriptor, so close releases it. Failures are logged, not thrown.
     */
    public void closeSockets() {
        try {
            ParcelFileDescriptor.adoptFd(sockets[1]).close();
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "sockets[1].close() "+e.toString());
        }
    }

    /**
     * Downstream end of the socket pair.
     */
    public int getDownstream() {
        return sockets[1];
    }

    /**
     * Upstream end of the socket pair.
     */
    public int getUpstream() {
        return sockets[0];
    }
}
