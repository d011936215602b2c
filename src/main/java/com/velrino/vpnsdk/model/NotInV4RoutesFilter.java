package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;

import java.net.InetAddress;

public final class NotInV4RoutesFilter implements ItemFilter {
    public final NetworkRoutes routes;
    public NotInV4RoutesFilter(NetworkRoutes routes) {
        this.routes = routes;
    }

    @Override
    public final boolean test(Object gateway) {
        return VpnSdkSettings.isNotInV4Routes(routes, (InetAddress) gateway);
    }
}
