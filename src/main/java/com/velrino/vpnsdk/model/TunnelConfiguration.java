/*
 * Describes the result of a tunnel negotiation: either a failure that carries only an error code,
 * or a success that carries included and excluded routes, the tunnel's own address and prefix, a
 * peer, DNS settings, an MTU and an expiry time in seconds. Every field except fullTunnel is
 * final, and addIncludedNetworks and addExcludedNetworks return new copies with extra routes
 * parsed from strings. The Builder produces configurations that never expire, and toSettings turns
 * a configuration into TunnelSettings, where the routes are split by IP family.
 */
package com.velrino.vpnsdk.model;

import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.IpUtils;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.urlrsdk.utils.ReputationUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the parameters of the tunnel negotiation response
 */
public class TunnelConfiguration {
	private static final String TAG = TunnelConfiguration.class.getSimpleName();
	private final Status status;
	private final int error;
	/**
	 * These arrays are null only in a failure configuration; getRoutes and getExcludedRoutes
	 * return an empty list in that case.
	 */
	private final RouteDestination[] includedRoutes;
	private final RouteDestination[] excludedRoutes;
	/**
	 * Stored in seconds; isExpired multiplies it by 1000 before comparing it with the clock.
	 */
	private final long expiration;
	private final IpUtils.IpSubnet omAddr;
	private final String peer;
	private final DnsParams dnsParams;
	private final int tunmtu;
	private final boolean updated;
	private boolean fullTunnel;

	/**
	 * Constructor from error status
	 */
	public TunnelConfiguration(int error) {
		// A failure has no routes and no address; its DNS object holds three null servers and no
		// search domains.
		this.status = Status.FAILURE;
		this.error = error;
		this.includedRoutes = null;
		this.excludedRoutes = null;
		this.expiration = 0;
		this.omAddr = null;
		this.peer = null;
		this.tunmtu = 0;
		this.updated = false;
		dnsParams = new DnsParams(null, null, null, null);
	}

	/**
	 * Constructor from negotiation parameters (long[])
	 */
	public TunnelConfiguration(String[] inSearchDomains, long[] inRoutes, long inExpiration,
							   InetAddress inOmAddr, int inOmNetPrefix, String inPeer,
							   InetAddress inDns1, InetAddress inDns2, InetAddress inDns3,
							   int tunmtu, boolean updated, boolean fullTunnel) {
		this.status = Status.SUCCESS;
		this.error = 0;
		// inRoutes holds (subnet, prefix) pairs; this constructor always starts with no excluded
		// routes.
		this.includedRoutes = long2Routes(inRoutes);
		this.excludedRoutes = new RouteDestination[0];
		this.expiration = inExpiration;
		// A 4-byte address means IPv4. A prefix of 0 is treated as unset and becomes 32 for IPv4
		// or 64 for IPv6, so /0 cannot be set through this constructor.
		if (inOmAddr.getAddress().length == 4)
			this.omAddr = new IpUtils.Ipv4Subnet(inOmAddr, inOmNetPrefix == 0? 32 : inOmNetPrefix);
		else
			this.omAddr = new IpUtils.Ipv6Subnet(inOmAddr, inOmNetPrefix == 0? 64 : inOmNetPrefix);
		this.peer = inPeer;
		this.tunmtu = tunmtu;
		this.updated = updated;
		this.fullTunnel = fullTunnel;
		this.dnsParams = new DnsParams(inSearchDomains, inDns1, inDns2, inDns3);
	}

	/**
	 * Constructor from negotiation parameters (RouteDestination[])
	 */
	private TunnelConfiguration(String[] inSearchDomains, RouteDestination[] includedRoutes, RouteDestination[] excludedRoutes, long inExpiration,
								InetAddress inOmAddr, int inOmNetPrefix, String inPeer,
								InetAddress inDns1, InetAddress inDns2, InetAddress inDns3,
								int tunmtu, boolean updated, boolean fullTunnel) {
		this.status = Status.SUCCESS;
		this.error = 0;
		this.includedRoutes = includedRoutes;
		this.excludedRoutes = excludedRoutes;
		this.expiration = inExpiration;
		// Unlike the public constructor, this one keeps a prefix of 0 as it is.
		if (inOmAddr.getAddress().length == 4)
			this.omAddr = new IpUtils.Ipv4Subnet(inOmAddr, inOmNetPrefix);
		else this.omAddr = new IpUtils.Ipv6Subnet(inOmAddr, inOmNetPrefix);
		this.peer = inPeer;
		this.tunmtu = tunmtu;
		this.updated = updated;
		this. fullTunnel = fullTunnel;
		this.dnsParams = new DnsParams(inSearchDomains, inDns1, inDns2, inDns3);
	}

	/**
	 * Constructor from negotiation parameters (DnsParams)
	 */
	private TunnelConfiguration(RouteDestination[] includedRoutes, RouteDestination[] excludedRoutes, DnsParams dnsParams, long inExpiration,
								InetAddress inOmAddr, int inOmNetPrefix, String inPeer,
								int tunmtu, boolean updated, boolean fullTunnel) {
		this.status = Status.SUCCESS;
		this.error = 0;
		this.includedRoutes = includedRoutes;
		this.excludedRoutes = excludedRoutes;
		this.expiration = inExpiration;
		if (inOmAddr.getAddress().length == 4)
			this.omAddr = new IpUtils.Ipv4Subnet(inOmAddr, inOmNetPrefix);
		else this.omAddr = new IpUtils.Ipv6Subnet(inOmAddr, inOmNetPrefix);
		this.peer = inPeer;
		this.tunmtu = tunmtu;
		this.updated = updated;
		this. fullTunnel = fullTunnel;
		this.dnsParams = dnsParams;
	}


	/**
	 * Reads the array as [subnet0, prefix0, subnet1, prefix1, ...]; an odd last element is
	 * ignored, so a length of 5 gives 2 routes. A prefix outside 0..32 makes RouteDestination
	 * throw IllegalArgumentException.
	 */
	private static RouteDestination[] long2Routes(long[] inRoutes) {
		int routesLength = inRoutes.length/2;
		RouteDestination[] routes = new RouteDestination[routesLength];
		if (routesLength != 0) {
			for (int i=0; i< routesLength; i++) {
				routes[i] = new RouteDestination(inRoutes[2*i], inRoutes[2*i+1]);
			}
		}
		return routes;
	}

	private static RouteDestination[] parseRoutes(String[] inRoutes) {
		int routesLength = inRoutes.length;
		RouteDestination[] routes = new RouteDestination[routesLength];
		if (routesLength != 0) {
			int defaultRouteNum = 0;
			for (String route : inRoutes) {

				String[] r = route.split(inRoutes[0].contains("_")? "_" : "/");

				if (r.length != 2) {
					continue;
				}

				try {
					routes[defaultRouteNum] = new RouteDestination(r[0], Integer.parseInt(r[1]));
					defaultRouteNum++;
				} catch (Exception e) {
					// malformed routes are skipped
				}
			}
			routes = Arrays.copyOf(routes, defaultRouteNum);
		}
		return routes;
	}

	public enum Status {
		FAILURE, SUCCESS
	}

	/**
	 * Builds the copy through the private constructor. Only the first three DNS servers are
	 * carried over, and if there are fewer than three the missing slots become null.
	 */
	public TunnelConfiguration addExcludedNetworks(String[] networks) throws UnknownHostException {
		List<InetAddress> dnsServers = dnsParams.dnsServers;
		int dnsSize = dnsServers.size();
		return new TunnelConfiguration(dnsParams.search_domains.toArray(new String[0]),
				includedRoutes, ReputationUtils.concatArrays(excludedRoutes, parseRoutes(networks)),
				expiration, omAddr.toInetAddress(), omAddr.getPrefixLength(),
				peer, dnsSize > 0 ? dnsServers.get(0) : null,
				dnsSize > 1 ? dnsServers.get(1) : null, dnsSize > 2 ? dnsServers.get(2) : null,
				tunmtu, updated, fullTunnel);
	}

	/**
	 * Works like addExcludedNetworks, but adds the parsed routes to the included routes instead.
	 */
	public TunnelConfiguration addIncludedNetworks(String[] networks) throws UnknownHostException {
		List<InetAddress> dnsServers = dnsParams.dnsServers;
		int dnsSize = dnsServers.size();
		return new TunnelConfiguration(dnsParams.search_domains.toArray(new String[0]),
				ReputationUtils.concatArrays(includedRoutes, parseRoutes(networks)), excludedRoutes,
				expiration, omAddr.toInetAddress(), omAddr.getPrefixLength(),
				peer, dnsSize > 0 ? dnsServers.get(0) : null,
				dnsSize > 1 ? dnsServers.get(1) : null, dnsSize > 2 ? dnsServers.get(2) : null,
				tunmtu, updated, fullTunnel);
	}

	public DnsParams getDnsParams() {
		return dnsParams;
	}

	public int getError() {
		return error;
	}

	/**
	 * will return the excluded routes, or an empty list if there are none
	 * 
	 * @return the routes
	 */
	public List<RouteDestination> getExcludedRoutes() {
		if (excludedRoutes == null)
			return Collections.emptyList();
		return Collections.unmodifiableList(Arrays.asList(excludedRoutes));
	}

	public long getExpiration() {
		return expiration;
	}

	public IpUtils.IpSubnet getOmAddr() {
		return omAddr;
	}

	public String getPeer() {
		return peer;
	}

	/**
	 * will return the included routes, or an empty list if there are none
	 * 
	 * @return the routes
	 */
	public List<RouteDestination> getRoutes() {
		if (includedRoutes == null)
			return Collections.emptyList();
		return Collections.unmodifiableList(Arrays.asList(includedRoutes));
	}

	public Status getStatus() {
		return status;
	}

	public int getTunMtu() {
		return tunmtu;
	}

	/**
	 * The expiration is in seconds, so a value of 100 becomes 100000 ms before it is compared with
	 * the current time.
	 */
	public boolean isExpired() {
		return expiration * 1000 < System.currentTimeMillis();
	}

	public boolean isFullTunnel() {
		return fullTunnel;
	}

	public boolean isUpdated() {
		return updated;
	}

	/**
	 * Reads the NAT64 prefix from the app context on every call. The version of omAddr decides
	 * which of the IPv4 and IPv6 subnet arguments gets the address, and the other one is null.
	 */
	public TunnelSettings toSettings(TunnelType tunnelType, boolean addNat64, boolean addSyntheticIpv4) {
		String nat64Prefix = NetworkUtils2.getNat64Prefix2(ContextHolder.getAppContext(), addNat64, addSyntheticIpv4);
		List<RouteDestination> includedRoutesList = Arrays.asList(includedRoutes);

		return new TunnelSettings(
				tunnelType,
				new NetworkRoutes(includedRoutesList),
				new NetworkRoutes(Arrays.asList(excludedRoutes)),
				omAddr.getVersion() == IpUtils.IpVersion.V4? (IpUtils.Ipv4Subnet)omAddr : null,
				omAddr.getVersion() == IpUtils.IpVersion.V6? (IpUtils.Ipv6Subnet)omAddr : null,
				dnsParams,
				tunmtu,
				nat64Prefix,
				fullTunnel);
	}

	/**
	 * Collects routes, DNS servers and search domains in the order they are added. Route arguments
	 * are checked at once by RouteDestination, while DNS names are only resolved in build.
	 */
	public static class Builder {
		final List<RouteDestination> includeRoutes = new ArrayList<>();
		final List<RouteDestination> excludeRoutes = new ArrayList<>();
		final List<String> dnsServers = new ArrayList<>();
		final List<String> searchDomains = new ArrayList<>();
		String sessionName;
		int mtu = 0;
		InetAddress omAddr;
		int omNetPrefix;
		String peer;

		/**
		 * The largest number of seconds that isExpired can multiply by 1000 without overflowing a
		 * long, so a built configuration never reports as expired.
		 */
		private static final long MAX_EXPIRATION = Long.MAX_VALUE / 1000;

		/**
		 * Sets the prefix to 32 whatever the address family.
		 */
		public Builder setOmAddr(String omAddr) throws UnknownHostException {
			this.omAddr = InetAddress.getByName(omAddr);
			this.omNetPrefix = 32;
			return this;
		}

		public Builder setOmAddr(String omAddr, int omNetPrefix) throws UnknownHostException {
			this.omAddr = InetAddress.getByName(omAddr);
			this.omNetPrefix = omNetPrefix;
			return this;
		}

		private DnsParams buildDnsParams() {
			// The DNS list always has three entries, nulls included, because toInetAddress returns
			// an array of fixed size.
			return new DnsParams(Arrays.asList(toInetAddress(dnsServers)), searchDomains, true);
		}

		/**
		 * Returns exactly three slots, filled in list order. A failed lookup leaves its slot null
		 * but still uses it up, because the index is advanced before getByName runs; any slots
		 * left over are also null.
		 */
		static InetAddress[] toInetAddress(List<String> dnsAddresses) {
			InetAddress[] servers = new InetAddress[3];
			int dnsServerCount = 0;
			for (String dnsAddress : dnsAddresses) {
				if (dnsServerCount == 3) {
					break;
				}
				try {
					servers[dnsServerCount++] = InetAddress.getByName(dnsAddress);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
			return servers;
		}

		public Builder addDnsServer(String dnsServerIp) {
			dnsServers.add(dnsServerIp);
			return this;
		}

		public Builder addExcludeRoute(String networkAddress, int prefixLength) {
			excludeRoutes.add(new RouteDestination(networkAddress, prefixLength));
			return this;
		}

		public Builder addRoute(String networkAddress, int prefixLength) {
			includeRoutes.add(new RouteDestination(networkAddress, prefixLength));
			return this;
		}

		public Builder addSearchDomain(String searchDomain) {
			searchDomains.add(searchDomain);
			return this;
		}

		/**
		 * The result is always a success with updated and fullTunnel set to false. omAddr must be
		 * set first, because the constructor reads the length of its address.
		 */
		public TunnelConfiguration build() {
			return new TunnelConfiguration(
					includeRoutes.toArray(new RouteDestination[0]),
					excludeRoutes.toArray(new RouteDestination[0]),
					buildDnsParams(),
					MAX_EXPIRATION,
					omAddr,
					omNetPrefix,
					peer,
					mtu,
					false,
					false);
		}

		public Builder setMtu(int mtu) {
			this.mtu = mtu;
			return this;
		}

		public Builder setPeer(String peer) {
			this.peer = peer;
			return this;
		}

		public Builder setSessionName(String sessionName) {
			this.sessionName = sessionName;
			return this;
		}
	}

}
