/*
 * Holds one tunnel's configuration: its type, the routes it includes and excludes, its own IPv4
 * and IPv6 networks, DNS parameters, MTU, NAT64 prefixes and whether it is a full tunnel.
 * VpnSdkSettings keeps one instance per TunnelType and reads these fields to build combined
 * routes, DNS lists and the minimum MTU. equals and hashCode cover every field, so two instances
 * compare by content.
 */
package com.velrino.vpnsdk.model;

import android.text.TextUtils;

import com.velrino.urlrsdk.utils.IpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TunnelSettings {
    public final TunnelType type;
    public final NetworkRoutes includedRoutes;
    public final NetworkRoutes excludedRoutes;
    public final IpUtils.Ipv4Subnet ownNetworkV4;
    public final IpUtils.Ipv6Subnet ownNetworkV6;
    public final DnsParams dnsParams;
    public final int mtu;
    public final boolean isFullTunnel;

    /**
     * nat64 is a semicolon-separated list of IPv6 prefixes, e.g. "64:ff9b::/96;2001:db8:1::/96"
     * yields two Ipv6Subnet entries; null or empty leaves the list empty.
     */
    public TunnelSettings(TunnelType type, NetworkRoutes addro, NetworkRoutes exro, IpUtils.Ipv4Subnet practicalNet, IpUtils.Ipv6Subnet sixNet, DnsParams dnsParams, int mtu, String nat64, boolean isFullTunnel) {
        this.type = type;
        this.includedRoutes = addro;
        this.excludedRoutes = exro;
        this.ownNetworkV4 = practicalNet;
        this.ownNetworkV6 = sixNet;
        this.dnsParams = dnsParams;
        this.mtu = mtu;
        this.isFullTunnel = isFullTunnel;
        if (!TextUtils.isEmpty(nat64)) {
            for (String nat : nat64.split(";")) this.nat64.add(new IpUtils.Ipv6Subnet(nat));
        }
    }

    /**
     * Field initializers run before the constructor body, so this list already exists when the
     * constructor fills it even though it is declared below it.
     */
    public final List<IpUtils.Ipv6Subnet> nat64 = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TunnelSettings that = (TunnelSettings) o;
        // includedRoutes and excludedRoutes are dereferenced directly and so must be non-null
        // here, while the other object fields may be null.
        return mtu == that.mtu &&
                isFullTunnel == that.isFullTunnel &&
                type == that.type &&
                includedRoutes.equals(that.includedRoutes) &&
                excludedRoutes.equals(that.excludedRoutes) &&
                Objects.equals(ownNetworkV4, that.ownNetworkV4) &&
                Objects.equals(ownNetworkV6, that.ownNetworkV6) &&
                Objects.equals(dnsParams, that.dnsParams) &&
                Objects.equals(nat64, that.nat64);
    }

    @Override public int hashCode() {
        return Objects.hash(type, includedRoutes, excludedRoutes, ownNetworkV4, ownNetworkV6, dnsParams, mtu, nat64, isFullTunnel);
    }

    @Override public String toString() {
        return "TunnelSettings{type=" + type + ", includedRoutes=" + includedRoutes + ", excludedRoutes=" + excludedRoutes +
                (ownNetworkV4 != null ? ", IPv4=" + ownNetworkV4 : "") +
                (ownNetworkV6 != null ? ", IPv6=" + ownNetworkV6 : "") +
                (dnsParams != null ? ", dnsParams=" + dnsParams : "") +
                ", mtu=" + mtu + (!nat64.isEmpty() ? ", nat64=" + nat64 : "") + ", isFullTunnel=" + isFullTunnel + '}';
    }
}
