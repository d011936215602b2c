/*
 * Holds tunnel routes split by IP family, built either from a mixed list of RouteDestination,
 * which IpUtils.splitDestinations separates, or from two ready-made lists. toRouteDestinations
 * turns them back into one mixed list with the IPv4 entries first and then the IPv6 ones, so the
 * order of the original input is not kept.
 */
package com.velrino.vpnsdk.model;

import android.util.Pair;

import com.velrino.urlrsdk.utils.IpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NetworkRoutes {
	private final List<IpUtils.Ipv4Subnet> v4Routes;
	private final List<IpUtils.Ipv6Subnet> v6Routes;

	/**
	 * will split the route list into v4 and v6
	 * 
	 * @param routes
	 *            the routes
	 */
	public NetworkRoutes(List<RouteDestination> routes) {
		Pair<List<IpUtils.Ipv4Subnet>, List<IpUtils.Ipv6Subnet>> pair = IpUtils.splitDestinations(routes);
		v4Routes = pair.first;
		v6Routes = pair.second;
	}

	public NetworkRoutes(List<IpUtils.Ipv4Subnet> v4Routes, List<IpUtils.Ipv6Subnet> v6Routes) {
		// The lists are stored as given, not copied, so later changes by the caller show through
		// the unmodifiable views that the getters return.
		this.v4Routes = v4Routes;
		this.v6Routes = v6Routes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		NetworkRoutes that = (NetworkRoutes) o;
		// Order matters here: the same routes in a different order compare unequal, and hashCode
		// follows the same rule.
		return v4Routes.equals(that.v4Routes) && v6Routes.equals(that.v6Routes);
	}

	public List<IpUtils.Ipv4Subnet> getV4Routes() {
		return Collections.unmodifiableList(v4Routes);
	}

	public List<IpUtils.Ipv6Subnet> getV6Routes() {
		return Collections.unmodifiableList(v6Routes);
	}

	@Override
	public int hashCode() {
		return Objects.hash(v4Routes, v6Routes);
	}

	public List<RouteDestination> toRouteDestinations() {
		List<RouteDestination> destinations = new ArrayList<>();
		for (IpUtils.Ipv4Subnet v4  : v4Routes) {
			destinations.add(new RouteDestination(v4.getAddress(), v4.getPrefixLength()));
		}
		for (IpUtils.Ipv6Subnet v6 : v6Routes) {
			destinations.add(new RouteDestination(v6.getAddress(), v6.getPrefixLength()));
		}
		return destinations;
	}

	@Override
	public String toString() {
		return "NetworkRoutes{" +
				"v4Routes=" + v4Routes +
				", v6Routes=" + v6Routes +
				'}';
	}
}
