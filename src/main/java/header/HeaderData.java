package header;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The history summary's counters: network scans, new apps and sites scanned (top row); network
 * threats, app threats and sites blocked (bottom row). The history view model fills them from the
 * event log, the summary cards read them.
 */
public final class HeaderData {
    private int networkScans;
    private int newApps;
    private int siteScans;
    private int networkThreats;
    private int appThreats;
    private int blockedSites;

    public HeaderData() {
    }

    public HeaderData(int networkScans, int newApps, int siteScans, int networkThreats, int appThreats,
            int blockedSites) {
        this.networkScans = networkScans;
        this.newApps = newApps;
        this.siteScans = siteScans;
        this.networkThreats = networkThreats;
        this.appThreats = appThreats;
        this.blockedSites = blockedSites;
    }

    /** Each set bit of mask replaces the matching argument by its default, 0. */
    public HeaderData(int networkScans, int newApps, int siteScans, int networkThreats, int appThreats,
            int blockedSites, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : networkScans, (mask & 2) != 0 ? 0 : newApps, (mask & 4) != 0 ? 0 : siteScans,
                (mask & 8) != 0 ? 0 : networkThreats, (mask & 16) != 0 ? 0 : appThreats,
                (mask & 32) != 0 ? 0 : blockedSites);
    }

    public int getNetworkScans() { return networkScans; }
    public void setNetworkScans(int value) { networkScans = value; }
    public int getNewApps() { return newApps; }
    public void setNewApps(int value) { newApps = value; }
    public int getSiteScans() { return siteScans; }
    public void setSiteScans(int value) { siteScans = value; }
    public int getNetworkThreats() { return networkThreats; }
    public void setNetworkThreats(int value) { networkThreats = value; }
    public int getAppThreats() { return appThreats; }
    public void setAppThreats(int value) { appThreats = value; }
    public int getBlockedSites() { return blockedSites; }
    public void setBlockedSites(int value) { blockedSites = value; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeaderData)) return false;
        HeaderData that = (HeaderData) other;
        return networkScans == that.networkScans && newApps == that.newApps && siteScans == that.siteScans
                && networkThreats == that.networkThreats && appThreats == that.appThreats
                && blockedSites == that.blockedSites;
    }

    @Override
    public int hashCode() {
        return ((((networkScans * 31 + newApps) * 31 + siteScans) * 31 + networkThreats) * 31 + appThreats) * 31
                + blockedSites;
    }

    @Override
    public String toString() {
        return "HeaderData(networkScans=" + networkScans + ", newApps=" + newApps + ", siteScans=" + siteScans
                + ", networkThreats=" + networkThreats + ", appThreats=" + appThreats + ", blockedSites="
                + blockedSites + ")";
    }
}
