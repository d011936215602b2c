package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class RouteEntryInverseMatcher implements ItemFilter {
    public final IpUtils.Ipv4Subnet entry;

    public RouteEntryInverseMatcher(IpUtils.Ipv4Subnet entry) {
        this.entry = entry;
    }

    @Override
    public final boolean test(Object o) {
        return VpnSdkSettings.isV4SubnetOf(entry, (IpUtils.Ipv4Subnet) o);
    }
}
