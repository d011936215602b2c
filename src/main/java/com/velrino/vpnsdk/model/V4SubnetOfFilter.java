package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class V4SubnetOfFilter implements ItemFilter {
    public final IpUtils.Ipv4Subnet subnet;

    public V4SubnetOfFilter(IpUtils.Ipv4Subnet subnet) {
        this.subnet = subnet;
    }

    @Override
    public final boolean test(Object routeCandidate) {
        return VpnSdkSettings.isV4SubnetOf(subnet, (IpUtils.Ipv4Subnet) routeCandidate);
    }
}
