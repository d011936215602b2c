/*
 * Declares the callbacks a network monitor receives: a network change with context, gateway list,
 * roaming flag and a pair of booleans, plus connectivity queries and lost, captive-portal and P2P
 * Wi-Fi events. NetworkState holds two final boolean flags set only by its constructor.
 */
package vpn;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public interface NetworkStateListener {

    boolean onNetworkChange(Context context, List<String> gateways, boolean isRoaming,
            Pair<Boolean, Boolean> iaFallback);

    boolean isConnected();

    boolean haveNetworkState();

    void onConnectionLost();

    void onCaptivePortalDetected();

    void onP2PWifiConnected();

    class NetworkState {
        public final boolean primary;
        public final boolean secondary;

        public NetworkState(boolean primary, boolean secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }
}
