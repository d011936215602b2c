package app.threat;

import java.util.Objects;

/**
 * Gateway ARP record for a Wi-Fi network, keyed by SSID and BSSID. id is left out of equals,
 * hashCode and toString.
 */
public final class ArpRecordModel {
    public final Long id;
    public final String ssid;
    public final String bssid;
    public final String gwIp;
    public final String gwMac;
    public final Long lastUpdate;

    public ArpRecordModel(final Long id,
                          final String ssid,
                          final String bssid,
                          final String gwIp,
                          final String gwMac,
                          final Long lastUpdate) {
        this.id = id;
        this.ssid = ssid;
        this.bssid = bssid;
        this.gwIp = gwIp;
        this.gwMac = gwMac;
        // hashCode unboxes lastUpdate, so it relies on Defaults.orZero leaving a non-null value
        // here.
        this.lastUpdate = Defaults.orZero(lastUpdate);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ArpRecordModel that = (ArpRecordModel) o;

        if (!Objects.equals(lastUpdate, that.lastUpdate)) {
            return false;
        }
        if (!Objects.equals(ssid, that.ssid)) {
            return false;
        }
        if (!Objects.equals(bssid, that.bssid)) {
            return false;
        }
        if (!Objects.equals(gwIp, that.gwIp)) {
            return false;
        }
        return Objects.equals(gwMac, that.gwMac);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
        result = 31 * result + (gwIp != null ? gwIp.hashCode() : 0);
        result = 31 * result + (gwMac != null ? gwMac.hashCode() : 0);
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves, the same
        // folding Long.hashCode uses.
        result = 31 * result + (int) (lastUpdate ^ (lastUpdate >>> 32));
        return result;
    }


    @Override
    public String toString() {
        return "ArpRecordModel{" +
                "ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", gwIp='" + gwIp + '\'' +
                ", gwMac='" + gwMac + '\'' +
                ", lastUpdate=" + lastUpdate +
                '}';
    }
}
