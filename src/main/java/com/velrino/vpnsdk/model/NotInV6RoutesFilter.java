package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;

import java.net.InetAddress;

public final class NotInV6RoutesFilter implements ItemFilter {
    public final NetworkRoutes routes;
    public NotInV6RoutesFilter(NetworkRoutes routes) {
        this.routes = routes;
    }

    @Override
    public final boolean test(Object gateway) {
        return VpnSdkSettings.isNotInV6Routes(routes, (InetAddress) gateway);
    }
}
