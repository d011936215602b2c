/*
 * Switches a CGC tunnel between suspended and running, depending on whether the configured
 * internal servers can be reached directly. The constructor reads the server list from JSON. Each
 * network change schedules updateTunnelSuspension, which probes the servers through the native
 * connect call and toggles the tunnel on VpnSdkManager. The suspended flag holds the last state
 * set, so each probe run looks either for a reason to suspend or for a reason to resume.
 */
package com.velrino.vpnsdk.cgc;

import android.content.Context;
import android.util.Pair;

import com.velrino.vpnsdk.VpnSdkManager;
import com.velrino.vpnsdk.utils.ExecutorUtils;

import java.util.List;

import listeners.NetworkEventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CgcLaManager implements NetworkEventListener {
    /**
     * Holds the last suspend or resume this class issued; it starts false, so the first probe run
     * looks for a reachable server.
     */
    private boolean suspended;
    private final VpnSdkManager vpn;
    private final int cgcTunnelId;
    private final ServerAddress[] servers;

    static class ServerAddress {
        public final String host;
        public final int port;

        public ServerAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }


    public CgcLaManager(VpnSdkManager vpn, JSONObject json, int cgcTunnelId) throws JSONException {
        this.suspended = false;
        this.vpn = vpn;
        this.cgcTunnelId = cgcTunnelId;

        // Expects an array of objects with host and port; a missing key or a wrong type throws
        // JSONException out of the constructor. An empty array yields no servers, so the tunnel is
        // never suspended.
        JSONArray serversArray = json.getJSONArray("internalServers");

        ServerAddress[] servers = new ServerAddress[serversArray.length()];

        for (int i = 0; i < serversArray.length(); ++i) {
            JSONObject server = serversArray.getJSONObject(i);
            servers[i] = new ServerAddress(server.getString("host"), server.getInt("port"));
        }

        this.servers = servers;
    }

    public static void updateTunnelSuspension(CgcLaManager laManager) {
        if (!laManager.suspended) {
            // Suspend the tunnel as soon as one internal server is reachable
            for (ServerAddress server : laManager.servers) {
                // Stops at the first success. With servers A and B, if A fails and B connects, B
                // triggers the suspend and no later servers are probed.
                if (nativeTryConnect(server.host, server.port)) {
                    laManager.vpn.suspendTunnel(laManager.cgcTunnelId);
                    laManager.suspended = true;
                    return;
                }
            }
        } else {
            // Resume the tunnel only when no internal server is reachable
            boolean reachable = true;

            for (ServerAddress server : laManager.servers) {
                reachable &= !nativeTryConnect(server.host, server.port);
            }

            if (reachable) {
                laManager.vpn.resumeTunnel(laManager.cgcTunnelId);
                laManager.suspended = false;
            }
        }
    }

    private static native boolean nativeTryConnect(String host, int port);

    @Override
    public boolean onNetworkChange(Context context, List<String> list, boolean suspendCgcConnectivity, Pair<Boolean, Boolean> setCgcFailmode) {
        // Runs the probe through ExecutorUtils, ignores all arguments and always returns false.
        ExecutorUtils.execute(() -> updateTunnelSuspension(this));
        return false;
    }

    @Override
    public void onConnectionLost() {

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

    public DnsChangeResult onDnsChanged(List<String> dnsServers, boolean reportFailure) {
        return new DnsChangeResult(false, false);
    }

    @Override
    public void onP2PWifiConnected() {

    }
}
