// Stand-in for the app's modified WireGuard Go backend (wireguard-go in proxy mode, library "wg-go"),
// which is not available here. Called members only: a turned-on tunnel is a handle that remembers its
// config; it opens no sockets and moves no traffic (its counters stay 0, so WgFacade's monitor never
// judges it dead).
package com.velrino.wireguard.backend;

import java.util.HashMap;
import java.util.Map;

public final class GoBackend {
    private static final Map<Integer, String> tunnels = new HashMap<>();
    private static int nextHandle = 0;

    private GoBackend() {
    }

    public static boolean initGoBackend() {
        return true;
    }

    /** Returns the tunnel handle (>= 0), or -1 for an empty config. */
    public static synchronized int wgProxyTurnOn(String config, String listenAddress, String dnsServers, String extra) {
        if (config == null || config.trim().isEmpty()) {
            return -1;
        }
        int handle = nextHandle++;
        tunnels.put(handle, config);
        return handle;
    }

    public static synchronized void wgProxyTurnOff(int handle) {
        tunnels.remove(handle);
    }

    /** No socket of its own to protect. */
    public static int wgProxyGetSocketV4(int handle) {
        return -1;
    }

    public static int wgProxyGetSocketV6(int handle) {
        return -1;
    }

    /** The UAPI-style status lines WgFacade reads; empty for an unknown handle. */
    public static synchronized String wgProxyGetConfig(int handle) {
        if (!tunnels.containsKey(handle)) {
            return "";
        }
        return "tx_bytes=0\nrx_bytes=0\nlast_handshake_time_sec=0\n";
    }

    public static void wgBumpSockets(int handle) {
    }
}
