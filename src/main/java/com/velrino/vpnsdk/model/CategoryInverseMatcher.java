package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ItemFilter;
import com.velrino.urlrsdk.utils.IpUtils;

public final class CategoryInverseMatcher implements ItemFilter {
    public final IpUtils.Ipv6Subnet category;
    public CategoryInverseMatcher(IpUtils.Ipv6Subnet category) {
        this.category = category;
    }

    @Override
    public final boolean test(Object o) {
        return VpnSdkSettings.isV6RouteWithin(category, (IpUtils.Ipv6Subnet) o);
    }
}
