/*
 * Contract for the VPN controller used by this package. It reports whether the VPN is started and
 * takes mode, safe-DNS, TTL and stuck-detection settings, plus ensure, restart and revoke
 * requests.
 */
package com.velrino.vpnsdk.dns;

import android.content.Context;

public interface VpnControl {
	boolean isStarted();

	void setONPProxyMode(boolean proxyMode);

	void handleSetSafeDns(String sourceIp, String ipv4, int port);

	void updateUnderliningNetwork(boolean wiFiConnected);

	void setSetSocks5Mode(boolean s5Mode);

	void doEnsureVPN(Context context);

	void setAllowedTtl(int ttl);

	void setStuckDetectionParams(boolean dnsRequest, int disconnectPeriod,
								int stuckConnectionsNumber, int countPeriod);

	void performRestart();

	void onRevoke();
}
