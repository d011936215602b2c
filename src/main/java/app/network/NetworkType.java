/*
 * Connection kinds returned by getNetworkType; NETWORK_OFF also covers unrecognized transports.
 */
package app.network;

public enum NetworkType {
    NETWORK_OFF,
    WIFI,
    CELLULAR,
    BLUETOOTH,
    ETHERNET
}
