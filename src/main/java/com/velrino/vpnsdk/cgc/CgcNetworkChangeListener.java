/*
 * Forwards network changes and lost connections to CgcStateManager's static handlers; every other
 * network event is ignored.
 */
package com.velrino.vpnsdk.cgc;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import listeners.NetworkEventListener;

public class CgcNetworkChangeListener implements NetworkEventListener {
    @Override
    public boolean onNetworkChange(Context context, List<String> list, boolean suspendCgcConnectivity, Pair<Boolean, Boolean> setCgcFailmode) {
        // None of the arguments are passed on, and false is returned whatever CgcStateManager
        // does.
        CgcStateManager.onNetworkChange();
        return false;
    }

    @Override
    public void onConnectionLost() {
        CgcStateManager.onConnectionLost();
    }

    @Override
    public void onP2PWifiConnected() {

    }

    @Override
    public void onCaptivePortalDetected() {

    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean haveNetworkState() {
        return false;
    }

    /**
     * Gives null rather than a DnsChangeResult for any DNS change.
     */
    public DnsChangeResult onDnsChanged(List<String> list, boolean suspendCgcConnectivity) {
        return null;
    }
}
