/*
 * Watches the configured internal servers and suspends the CGC tunnel while any of them accepts a
 * connection. Each network change schedules a check on TaskRunner. The suspended flag decides
 * which test applies: when running, the first reachable server suspends the tunnel; when
 * suspended, resuming requires every server to be unreachable. The other listener callbacks return
 * false or do nothing.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;
import android.util.Pair;

import com.velrino.vpnsdk.VpnSdkManager;
import com.velrino.vpnsdk.utils.TaskRunner;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suspends the CGC tunnel while one of the internal servers is reachable and resumes it once none is.
 */
public class CgcLaManager implements network.NetworkChangeListener {

    private final int cgcTunnelId;
    private final ServerAddress[] servers;
    private final VpnSdkManager vpn;
    private boolean suspended = false;

    /**
     * Reads internalServers from the tier info as host/port objects; a missing key or wrong type
     * throws JSONException. An empty array means the tunnel is never suspended.
     */
    public CgcLaManager(VpnSdkManager vpn, JSONObject cgcTierInfo, int cgcTunnelId) throws JSONException {
        this.vpn = vpn;
        this.cgcTunnelId = cgcTunnelId;

        JSONArray servers = cgcTierInfo.getJSONArray("internalServers");
        ServerAddress[] sa = new ServerAddress[servers.length()];
        for (int i = 0; i < servers.length(); i++) {
            JSONObject o = servers.getJSONObject(i);
            sa[i] = new ServerAddress(o.getString("host"), o.getInt("port"));
        }
        this.servers = sa;
    }

    /**
     * Stopping at the first reachable server for suspension but requiring all servers closed to
     * resume keeps the tunnel from flapping while only some servers answer.
     */
    private void checkServers() {
        if (!suspended) {
            // look for an open server
            for (ServerAddress server : servers) {
                if (nativeTryConnect(server.host, server.port)) {
                    vpn.suspendTunnel(cgcTunnelId);
                    suspended = true;
                    return;
                }
            }
        } else {
            // make sure all servers are closed
            boolean closed = true;
            for (ServerAddress server : servers) {
                // The compound assignment still evaluates the probe, so every server is tried even
                // after one is found open.
                closed &= !nativeTryConnect(server.host, server.port);
            }
            if (closed) {
                vpn.resumeTunnel(cgcTunnelId);
                suspended = false;
            }
        }
    }

    private static native boolean nativeTryConnect(String host, int port);

    @Override
    public boolean onNetworkChange(Context context, List<String> dnsServers, boolean isMobile, Pair<Boolean, Boolean> previousTetherState) {
        // Runs the blocking connection probes off the calling thread and returns false without
        // waiting for the result.
        TaskRunner.execute(() -> checkServers());
        return false;
    }

    @Override
    public boolean haveNetworkState() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onP2PWifiConnected() {
    }

    @Override
    public void onCaptivePortalDetected() {
    }

    public DnsChangeResult onDnsChanged(List<String> getdDnsAddr, boolean foregroundApp) {
        return new DnsChangeResult(false, false);
    }

    static class ServerAddress {
        public final String host;
        public final int port;

        public ServerAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }
}
