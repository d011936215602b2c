package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class V6SubnetOfFilter implements ItemFilter {
    public final IpUtils.Ipv6Subnet subnet;

    public V6SubnetOfFilter(IpUtils.Ipv6Subnet subnet) {
        this.subnet = subnet;
    }

    @Override
    public final boolean test(Object routeCandidate) {
        return VpnSdkSettings.isV6SubnetOf(subnet, (IpUtils.Ipv6Subnet) routeCandidate);
    }
}
