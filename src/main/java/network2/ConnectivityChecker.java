/*
 * Answers questions about the device's active network: whether it is connected, whether it is
 * mobile or Wi-Fi, and whether a Wi-Fi link uses some security type. It also builds an intent that
 * opens Wi-Fi settings. Each query reads the ConnectivityManager afresh, and the class keeps no
 * state of its own.
 */
package network2;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TransportInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;

import app.log.Logger;

public class ConnectivityChecker {
    private final ConnectivityManager connectivityManager;

    /**
     * NETWORK_OFF is returned whenever no active network is connected.
     */
    public enum NetworkType {
        NETWORK_OFF,
        WIFI,
        CELLULAR
    }

    public ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public Intent createWifiSettingsIntent() {
        Intent wifi;
        // From Android Q a settings panel action is used; older releases fall back to the full
        // Wi-Fi settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifi = new Intent(Settings.Panel.ACTION_WIFI);
        } else {
            wifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
        }
        return wifi;
    }

    public NetworkType getConnectivityType() {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // Type 0 is the mobile transport. Every other connected type, Wi-Fi included, is
            // reported as WIFI.
            if (network.getType() == 0) {
                return NetworkType.CELLULAR;
            }
            return NetworkType.WIFI;
        }
        return NetworkType.NETWORK_OFF;
    }

    public boolean isConnected() {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean isCellular() {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == 0;
    }

    public boolean isWifi() {
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // Unlike getConnectivityType, this checks for type 1 exactly, so another connected type
        // gives false here.
        return network != null && network.isConnected() && network.getType() == 1;
    }

    /**
     * Returns false only when the active network is Wi-Fi and its security type is 0, meaning
     * open. No capabilities, a non-Wi-Fi transport, or any exception all give true.
     */
    public boolean isWifiSecure() {
        try {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if (nc != null) {
                TransportInfo transportInfo = nc.getTransportInfo();
                if (transportInfo instanceof WifiInfo) {
                    return ((WifiInfo) transportInfo).getCurrentSecurityType() != 0;
                }
            }
            return true;
        } catch (Exception e) {
            Logger.e("error checking encryption", e);
            return true;
        }
    }
}
