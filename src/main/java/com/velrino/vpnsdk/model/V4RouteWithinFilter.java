package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class V4RouteWithinFilter implements ItemFilter {
    public final IpUtils.Ipv4Subnet route;
    public V4RouteWithinFilter(IpUtils.Ipv4Subnet route) {
        this.route = route;
    }

    @Override
    public final boolean test(Object routeCandidate) {
        return VpnSdkSettings.isV4RouteWithin(route, (IpUtils.Ipv4Subnet) routeCandidate);
    }
}
