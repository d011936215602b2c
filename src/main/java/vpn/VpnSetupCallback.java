/*
 * Callback interface for VPN setup. It reports setup results, connection state changes with a
 * SetupError and loaded connection states, each tagged with one of the six VpnType values.
 */
package vpn;

import com.velrino.urlrsdk.model.ConnectionState;
import com.velrino.vpnsdk.model.SetupResult;

public interface VpnSetupCallback {
    void onSetupComplete(VpnType type, SetupResult result);
    void onConnectionStateChanged(VpnType type, boolean isConnected, SetupError error);
    void onConfigLoaded(VpnType type, ConnectionState state);

    enum SetupError {
        NO_ERROR,
        ERROR,
        ERROR_START_IA
    }

    enum VpnType {
        InvalidType, MitmMitigation, CGC, NEMO, WIREGUARD, NETSKOPE
    }
}
