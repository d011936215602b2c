package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;

import java.net.InetAddress;

public final class InRoutesPredicate implements ItemFilter {
    public final NetworkRoutes routes;
    public InRoutesPredicate(NetworkRoutes routes) {
        this.routes = routes;
    }

    @Override
    public final boolean test(Object o) {
        return VpnSdkSettings.isNotInV4Routes(routes, (InetAddress) o);
    }
}
