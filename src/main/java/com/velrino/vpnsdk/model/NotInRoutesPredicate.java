package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;

import java.net.InetAddress;

public final class NotInRoutesPredicate implements ItemFilter {
    public final NetworkRoutes routes;
    public NotInRoutesPredicate(NetworkRoutes routes) {
        this.routes = routes;
    }

    @Override
    public final boolean test(Object o) {
        return VpnSdkSettings.isNotInV6Routes(routes, (InetAddress) o);
    }
}
