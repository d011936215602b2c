package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class RouteEntryMatcher implements ItemFilter {
    public final IpUtils.Ipv4Subnet entry;
    public RouteEntryMatcher(IpUtils.Ipv4Subnet entry) {
        this.entry = entry;
    }

    @Override
    public final boolean test(Object o) {
        return VpnSdkSettings.isV4RouteWithin(entry, (IpUtils.Ipv4Subnet) o);
    }
}
