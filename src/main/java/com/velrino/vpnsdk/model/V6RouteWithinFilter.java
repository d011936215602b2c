package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class V6RouteWithinFilter implements ItemFilter {
    public final IpUtils.Ipv6Subnet route;
    public V6RouteWithinFilter(IpUtils.Ipv6Subnet route) {
        this.route = route;
    }

    @Override
    public final boolean test(Object routeCandidate) {
        return VpnSdkSettings.isV6RouteWithin(route, (IpUtils.Ipv6Subnet) routeCandidate);
    }
}
