package wifi;

import java.util.Objects;

/**
 * One Wi-Fi network the device was connected to (BaseNetworkChecker's Wi-Fi history, stored as
 * JSON under LAST_CONNECTED_WIFI_NETWORKS).
 */
public class WifiNetworkEntry {
    private final long timestamp;
    private final String bssid;
    private final String ssid;

    public WifiNetworkEntry(long timestamp, String bssid, String ssid) {
        this.timestamp = timestamp;
        this.bssid = bssid;
        this.ssid = ssid;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WifiNetworkEntry)) {
            return false;
        }
        WifiNetworkEntry other = (WifiNetworkEntry) o;
        return Objects.equals(bssid, other.bssid) && Objects.equals(ssid, other.ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bssid, ssid);
    }
}
