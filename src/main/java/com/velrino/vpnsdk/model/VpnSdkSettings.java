package com.velrino.vpnsdk.model;

import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.IpUtils;
import com.velrino.urlrsdk.utils.ReputationUtils;
import com.velrino.vpnsdk.utils.CidrMerger;
import com.velrino.vpnsdk.utils.IpRange;
import com.googlecode.ipv6.IPv6Address;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VpnSdkSettings {
    /**
     * Current exclusion set: it starts as the first tunnel's excludedRoutes, is narrowed by
     * addTunnel, is replaced by resetTunnel for URLR, and is rebuilt from the URLR baseline by
     * reCalculateExclusions.
     */
    private NetworkRoutes excludeRoutes;
    /**
     * One settings object per tunnel type; putting a second tunnel of the same type replaces the
     * first. HashMap iteration order is unspecified, which matters where a loop returns on its
     * first match.
     */
    private final Map<TunnelType, TunnelSettings> tunnels = new HashMap<>();
    /**
     * All-zero addresses that getDnsParams compares against to drop unset DNS entries.
     */
    public final static byte[] emptyV4 = new byte[] {0, 0, 0, 0};
    public final static byte[] emptyV6 = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The first tunnel's excluded routes become the starting exclusion set, whatever its type.
     */
    public VpnSdkSettings(TunnelSettings settings0) {
        tunnels.put(settings0.type, settings0);
        excludeRoutes = settings0.excludedRoutes;
    }

    /**
     * Bounds used by getMinMtu: a minimum outside MIN_FRAME..MAX_FRAME is replaced by
     * BEST_GUESS_MTU.
     */
    private static final int MAX_FRAME = 2348;
    private static final int BEST_GUESS_MTU = 1360;
    private static final int MIN_FRAME = 34;

    /**
     * A full-tunnel NEMO tunnel is stored and its own included routes are returned unchanged,
     * without touching the exclusions or adding DNS routes. Every other tunnel goes through
     * addTunnel(settings, true).
     */
    public NetworkRoutes addTunnel(TunnelSettings settings) {
        if (settings.type == TunnelType.NEMO && settings.isFullTunnel) {
            tunnels.put(settings.type, settings);
            return settings.includedRoutes;
        }

        return addTunnel(settings, true);
    }

    /**
     * Stores the tunnel and, when calcExclusions is true, cuts its included routes out of the
     * current exclusions before computing the combined routes. Only this tunnel's DNS servers get
     * host routes added; servers of tunnels added earlier are not rechecked here. With
     * calcExclusions false the exclusions stay as they were.
     */
    public NetworkRoutes addTunnel(TunnelSettings settings, boolean calcExclusions) {
        tunnels.put(settings.type, settings);

        if (calcExclusions) {
            excludeRoutes = calcNewExclusionsFrom(excludeRoutes, settings.includedRoutes);
        }

        return ensureRouteForDns(innerCalculateRoutes(), settings.dnsParams);
    }

    /**
     * Only the type of the argument is used: whatever tunnel of that type is stored gets removed
     * and returned. Throws IllegalArgumentException when no tunnel of that type exists. The
     * exclusions are then rebuilt from the URLR baseline, so a URLR entry must remain in the map.
     */
    public TunnelSettings removeTunnel(TunnelSettings settings) {
        if (tunnels.get(settings.type) == null)
            throw new IllegalArgumentException("can't find tunnel type " + settings.type);

        UrlReputationSdk.LogV("Settings", "removeTunnel: " + settings.type.name());
        TunnelSettings removed = tunnels.remove(settings.type);
        reCalculateExclusions();

        return removed;
    }

    /**
     * Replaces the stored tunnel without recalculating anything. Only for URLR are the exclusions
     * reset to that tunnel's own excludedRoutes, which discards any narrowing done by earlier
     * addTunnel calls.
     */
    public void resetTunnel(TunnelSettings settings) {
        tunnels.put(settings.type, settings);

        if (settings.type == TunnelType.URLR) {
            excludeRoutes = settings.excludedRoutes;
        }
    }

    /**
     * Returns true when no IPv6 route contains the address, including when the route list is
     * empty; ensureRouteForDns uses it to find DNS servers that need a host route.
     */
    public static boolean isNotInV6Routes(NetworkRoutes entries, InetAddress gw6) {
        for (IpUtils.Ipv6Subnet net6: entries.getV6Routes()) {
            if (net6.contains(gw6))
                return false;
        }

        return true;
    }

    public static boolean isNotInV4Routes(NetworkRoutes entries, InetAddress gw4) {
        for (IpUtils.Ipv4Subnet net4: entries.getV4Routes()) {
            if (net4.contains(gw4))
                return false;
        }

        return true;
    }

    // Removes from the exclusions the parts that are covered by the other routes
    static NetworkRoutes calcNewExclusionsFrom(NetworkRoutes localRoutes, NetworkRoutes otherRoutes) {
        List<IpUtils.Ipv4Subnet> currExclusions = new ArrayList<>();

        // An exclusion that no included route overlaps is kept whole. Otherwise it is held in rec
        // as a working list of pieces, and each overlapping included route replaces the pieces it
        // touches with whatever intersect returns.
        List<IpUtils.Ipv4Subnet> remotes = localRoutes.getV4Routes();
        if (!remotes.isEmpty()) {
            for (IpUtils.Ipv4Subnet rip: remotes) {
                Collection<IpUtils.Ipv4Subnet> local = ReputationUtils.filterCollection(otherRoutes.getV4Routes(), route -> isV4RouteWithin(rip, route));
                if (!local.isEmpty()) {
                    List<IpUtils.Ipv4Subnet> rec = new ArrayList<>();
                    rec.add(rip);
                    for (IpUtils.Ipv4Subnet slip: local) {
                        Collection<IpUtils.Ipv4Subnet> came = ReputationUtils.filterCollection(rec, subnet -> isV4SubnetOf(slip, subnet));
                        for (IpUtils.Ipv4Subnet came1: came) {
                            rec.remove(came1);
                            // we may have contained routes - split these routes
                            Object intersection = came1.intersect(slip);
                            // intersect yields either one IpRange, re-added only when it spans
                            // more than one address, or an array of two ranges; each range is
                            // turned back into subnets with splitRange before it joins rec.
                            if (intersection instanceof IpRange) {
                                IpRange intrange = (IpRange)intersection;
                                if (!intrange.isSingleAddress())
                                    rec.addAll(IpUtils.splitRange(intrange.getStartLong(), intrange.getEndLong()));
                            } else {
                                IpRange[] segments = (IpRange[]) intersection;
                                rec.addAll(IpUtils.splitRange(segments[0].getStartLong(), segments[0].getEndLong()));
                                rec.addAll(IpUtils.splitRange(segments[1].getStartLong(), segments[1].getEndLong()));
                            }
                        }
                    }
                    currExclusions.addAll(rec);
                } else {
                    currExclusions.add(rip);
                }
            }
        }

        // Pieces from different exclusions are appended in processing order; sorting puts the
        // result in address order.
        Collections.sort(currExclusions);

        List<IpUtils.Ipv6Subnet> currExclusions6 = new ArrayList<>();
        List<IpUtils.Ipv6Subnet> remotes6 = localRoutes.getV6Routes();
        if (!remotes6.isEmpty()) {
            // Same procedure as the IPv4 loop, using BigInteger bounds and splitRangeIpv6 for the
            // 128-bit ranges.
            for (IpUtils.Ipv6Subnet rip: remotes6) {
                Collection<IpUtils.Ipv6Subnet> local = ReputationUtils.filterCollection(otherRoutes.getV6Routes(), route -> isV6RouteWithin(rip, route));
                if (!local.isEmpty()) {
                    List<IpUtils.Ipv6Subnet> rec = new ArrayList<>();
                    rec.add(rip);
                    for (IpUtils.Ipv6Subnet slip: local) {
                        Collection<IpUtils.Ipv6Subnet> came = ReputationUtils.filterCollection(rec, subnet -> isV6SubnetOf(slip, subnet));
                        for (IpUtils.Ipv6Subnet came1: came) {
                            rec.remove(came1);

                            Object common = came1.intersect(slip);
                            if (common instanceof IpRange) {
                                IpRange intrange = (IpRange)common;
                                if (!intrange.isSingleAddress()) {
                                    rec.addAll(IpUtils.splitRangeIpv6((BigInteger) intrange.getStart(), (BigInteger) intrange.getEnd()));
                                }
                            } else {
                                IpRange[] segments = (IpRange[]) common;
                                rec.addAll(IpUtils.splitRangeIpv6((BigInteger) segments[0].getStart(), (BigInteger) segments[0].getEnd()));
                                rec.addAll(IpUtils.splitRangeIpv6((BigInteger) segments[1].getStart(), (BigInteger) segments[1].getEnd()));
                            }
                        }
                    }
                    currExclusions6.addAll(rec);
                } else {
                    currExclusions6.add(rip);
                }
            }
        }

        Collections.sort(currExclusions6);

        return new NetworkRoutes(currExclusions, currExclusions6);
    }

    /**
     * With no IPv4 exclusions left, each tunnel's included IPv4 routes are passed to
     * CidrMerger.mergeRanges together with the routes gathered so far, and the result is appended.
     * Otherwise the routes are the complement of the exclusions. IPv6 follows the same choice,
     * except that its complement also receives the final IPv4 routes mapped into the URLR tunnel's
     * NAT64 prefixes.
     */
    private NetworkRoutes innerCalculateRoutes() {
        List<IpUtils.Ipv4Subnet> routes4;
        if (excludeRoutes.getV4Routes().isEmpty()) {
            routes4 = new ArrayList<>();
            for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
                routes4.addAll(CidrMerger.mergeRanges(routes4, entry.getValue().includedRoutes.getV4Routes()));
            }
        } else routes4 = invertV4(excludeRoutes.getV4Routes());

        List<IpUtils.Ipv6Subnet> routes6;
        if (excludeRoutes.getV6Routes().isEmpty()) {
            routes6 = new ArrayList<>();
            for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
                routes6.addAll(CidrMerger.mergeRanges(routes6, entry.getValue().includedRoutes.getV6Routes()));
            }
        } else {
            // Requires a URLR tunnel in the map whenever IPv6 exclusions remain, since its nat64
            // list is read directly.
            List<IpUtils.Ipv6Subnet> natRoutes = tunnels.get(TunnelType.URLR).nat64;
            routes6 = invertV6(excludeRoutes.getV6Routes(), natRoutes, routes4);
        }
        return new NetworkRoutes(routes4, routes6);
    }

    public static List<IpUtils.Ipv4Subnet> invertV4(List<IpUtils.Ipv4Subnet> source) {
        List<IpUtils.Ipv4Subnet> res = new ArrayList<>();

        long start = IpUtils.ipToLong("1.0.0.0");
        long end = IpUtils.ipToLong("239.255.255.255");

        List<IpUtils.Ipv4Subnet> fix = new ArrayList<>(source);
        Collections.sort(fix);
        for (IpUtils.Ipv4Subnet ip: fix) {
            res.addAll(IpUtils.splitRange(start, Math.min(end, ip.getPreviousAddress())));
            start = Math.max(start, ip.getNextAddress());
            // Once an exclusion reaches the top of the range, nothing is left to cover, so the
            // loop stops early.
            if (start >= end)
                break;
        }
        res.addAll(IpUtils.splitRange(start, end));
        return res;
    }

    // Routes covering 2000::/3 minus the exclusions, plus the IPv4 routes mapped into each NAT64 prefix
    public static List<IpUtils.Ipv6Subnet> invertV6(List<IpUtils.Ipv6Subnet> source, List<IpUtils.Ipv6Subnet> nat64, List<IpUtils.Ipv4Subnet> ipv4Subnets) {
        List<IpUtils.Ipv6Subnet> subnetList = new ArrayList<>(source);

        Collections.sort(subnetList);

        List<IpUtils.Ipv6Subnet> res = new ArrayList<>();

        IpUtils.Ipv6Subnet start2_3 = new IpUtils.Ipv6Subnet("2000::/3");
        BigInteger start = start2_3.getNetworkAddress();

        BigInteger end = start2_3.getBroadcastAddress();

        BigInteger currEnd = end;
        // Same gap-walking as invertV4 but over BigInteger addresses and without the early exit;
        // start.max(...) keeps start from moving backwards past nested exclusions.
        for (IpUtils.Ipv6Subnet subnet: subnetList) {
            currEnd = end.min(subnet.getPreviousAddress());
            res.addAll(IpUtils.splitRangeIpv6(start, currEnd));
            start = start.max(subnet.getNextAddress());
        }

        res.addAll(IpUtils.splitRangeIpv6(start, end));

        // Add routes for ipv4 coming via NAT64
        if (!nat64.isEmpty()) {
            // Each NAT64 prefix gets one mapped subnet per IPv4 route. A failure while reading a
            // prefix is logged and that prefix's remaining routes are skipped, while the other
            // prefixes are still processed.
            for (IpUtils.Ipv6Subnet nat64_net : nat64) {
                try {
                    // The prefix's address as 16 bytes; convertIpv4To6 uses only its first
                    // prefixLength/8 bytes.
                    byte[] nat64_addr = IPv6Address.fromString(nat64_net.getAddress()).toByteArray();
                    for (IpUtils.Ipv4Subnet ipv4Subnet : ipv4Subnets) {
                        IpUtils.Ipv6Subnet ipv6 = convertIpv4To6(ipv4Subnet, nat64_addr, nat64_net.getPrefixLength());
                        if (ipv6 != null) res.add(ipv6);
                    }
                } catch (Throwable err) {
                    UrlReputationSdk.LogE("invertV6", "nat64: " + err);
                }
            }
        }

        return res;
    }

    // Places the IPv4 address after the NAT64 prefix; the layout depends on the prefix length
    private static IpUtils.Ipv6Subnet convertIpv4To6(IpUtils.Ipv4Subnet ipv4, byte[] nat64, int prefixLength) {
        try {
            InetAddress addr = InetAddress.getByName(ipv4.getAddress());
            byte[] ipv4Addr = addr.getAddress();
            byte[] ipv6Addr = new byte[16];
            Arrays.fill(ipv6Addr, (byte) 0);
            // The prefix bytes are copied first and the IPv4 bytes go after them. For prefix
            // lengths 40 to 64, byte index 8 is left zero and the IPv4 bytes resume after it; e.g.
            // for /48 they land at indexes 6, 7, 9 and 10.
            int numberOfNat64Bytes = prefixLength / 8;
            System.arraycopy(nat64, 0, ipv6Addr, 0, numberOfNat64Bytes);
            if (prefixLength == 32) {
                // | v4(32) |                                    | suffix |
                System.arraycopy(ipv4Addr, 0, ipv6Addr, numberOfNat64Bytes, 4);
            } else if (prefixLength == 40) {
                // | v4(24) | u(8) |                             |  suffix   |
                System.arraycopy(ipv4Addr, 0, ipv6Addr, numberOfNat64Bytes, 3);
                ipv6Addr[numberOfNat64Bytes + 3 + 1] = ipv4Addr[3];
            } else if (prefixLength == 48) {
                // | v4(16) |   u(16)   |                        |  suffix   |
                System.arraycopy(ipv4Addr, 0, ipv6Addr, numberOfNat64Bytes, 2);
                System.arraycopy(ipv4Addr, 2, ipv6Addr, numberOfNat64Bytes + 2 + 1, 2);
            } else if (prefixLength == 56) {
                // | v4( 8) | u(24) |                            |  suffix   |
                ipv6Addr[numberOfNat64Bytes] = ipv4Addr[0];
                System.arraycopy(ipv4Addr, 1, ipv6Addr, numberOfNat64Bytes + 1 + 1, 3);
            } else if (prefixLength == 64) {
                // | v4(32)    |                                 |  suffix   |
                System.arraycopy(ipv4Addr, 0, ipv6Addr, numberOfNat64Bytes + 1, 4);
            } else if (prefixLength == 96) {
                // |           v4(32)                            | suffix |
                System.arraycopy(ipv4Addr, 0, ipv6Addr, numberOfNat64Bytes, 4);
            }

            return new IpUtils.Ipv6Subnet(InetAddress.getByAddress(ipv6Addr), prefixLength + ipv4.getPrefixLength());
        } catch (Throwable e) {
            UrlReputationSdk.LogE("convertIpv4To6", "ipv4: " + e);
        }
        return null;
    }

    /**
     * Rebuilds the exclusions from the URLR baseline and every other tunnel's included routes,
     * then computes the routes; unlike addTunnel, it adds no DNS host routes.
     */
    public NetworkRoutes calculateRoutes() {
        reCalculateExclusions();

        return innerCalculateRoutes();
    }

    /**
     * An address counts as IPv4 when it has 4 bytes; null gives false.
     */
    public static boolean isIpv4(InetAddress ip) {
        if (null == ip)
            return false;

        return ip.getAddress().length == 4;
    }

    public static boolean isIpv4(String ip) {
        if (null == ip)
            return false;

        return ip.contains(".");
    }

    /**
     * Starts from the URLR tunnel's excludedRoutes and cuts out, one tunnel at a time, the
     * included routes of each non-URLR tunnel.
     */
    private void reCalculateExclusions() {
        NetworkRoutes compAll = tunnels.get(TunnelType.URLR).excludedRoutes;
        for (Map.Entry<TunnelType, TunnelSettings> mypair : tunnels.entrySet()) {
            if (mypair.getKey() == TunnelType.URLR)
                continue;
            compAll = calcNewExclusionsFrom(compAll, mypair.getValue().includedRoutes);
        }
        excludeRoutes = compAll;
    }

    /**
     * Adds a /32 route for each IPv4 DNS server and a /128 route for each IPv6 DNS server that no
     * route yet contains. When nothing is missing, or dnsParams is null, the input object itself
     * is returned; otherwise new lists are built and the input is left unchanged.
     */
    public static NetworkRoutes ensureRouteForDns(NetworkRoutes entries, DnsParams dnsParams) {
        if (null == dnsParams)
            return entries;

        Pair<List<InetAddress>, List<InetAddress>> dnsAddrs = partitionByVersion(dnsParams);
        // ipv4
        Collection<InetAddress> v4addrs = ReputationUtils.filterCollection(dnsAddrs.first, address -> isNotInV4Routes(entries, address));
        // ipv6
        Collection<InetAddress> v6addrs = ReputationUtils.filterCollection(dnsAddrs.second, address -> isNotInV6Routes(entries, address));
        if (!v4addrs.isEmpty() || !v6addrs.isEmpty()) {
            List<IpUtils.Ipv4Subnet> local = new ArrayList<>(entries.getV4Routes());
            List<IpUtils.Ipv6Subnet> local6 = new ArrayList<>(entries.getV6Routes());
            for (InetAddress dns: v4addrs) {
                local.add(new IpUtils.Ipv4Subnet(dns, 32));
            }
            for (InetAddress dns: v6addrs) {
                local6.add(new IpUtils.Ipv6Subnet(dns, 128));
            }

            return new NetworkRoutes(local, local6);
        }

        return entries;
    }

    /**
     * Splits DNS servers into an IPv4 list (first) and an IPv6 list (second), skipping nulls;
     * anything that is not 4 bytes long goes into the IPv6 list.
     */
    static Pair<List<InetAddress>, List<InetAddress>> partitionByVersion(DnsParams dns) {
        List<InetAddress> v4list = new ArrayList<>();
        List<InetAddress> v6list = new ArrayList<>();

        for (InetAddress dnsAddr: dns.dnsServers) {
            if (null == dnsAddr) continue;
            if (isIpv4(dnsAddr)) {
                v4list.add(dnsAddr);
            } else {
                v6list.add(dnsAddr);
            }
        }

        return new Pair<>(v4list, v6list);
    }

    /**
     * If any tunnel is a full tunnel, the DNS of the first one met in map order is returned alone;
     * null and all-zero addresses are dropped and the isIpv4/isIpv6 flags are ignored. Otherwise
     * every tunnel's servers are merged, keeping only the requested families, and all search
     * domains are concatenated. Every tunnel consulted must have non-null dnsParams.
     */
    public DnsParams getDnsParams(boolean isIpv4, boolean isIpv6) {
        List<InetAddress> list = new ArrayList<>();
        List<String> domains = new ArrayList<>();

        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            if (entry.getValue().isFullTunnel) {
                DnsParams dns = entry.getValue().dnsParams;
                for (InetAddress addr : dns.dnsServers) {
                    if (null == addr) continue;
                    boolean is4 = isIpv4(addr);
                    if (is4 && !Arrays.equals(addr.getAddress(), emptyV4)) list.add(addr);
                    if (!is4 && !Arrays.equals(addr.getAddress(), emptyV6)) list.add(addr);
                }
                return new DnsParams(list, dns.search_domains, true);
            }
        }

        for (Map.Entry<TunnelType, TunnelSettings> entry: tunnels.entrySet()) {
            DnsParams dns = entry.getValue().dnsParams;
            for (InetAddress dnsAddr: dns.dnsServers) {
                if (null == dnsAddr) continue;
                boolean isIpv4addr = isIpv4(dnsAddr);
                // An IPv4 server is kept only when isIpv4 is requested, and an IPv6 server only
                // when isIpv6 is; passing false for both yields an empty server list but still
                // returns the search domains.
                if (isIpv4 && isIpv4addr && !Arrays.equals(dnsAddr.getAddress(), emptyV4)) list.add(dnsAddr);
                if (isIpv6 && !isIpv4addr && !Arrays.equals(dnsAddr.getAddress(), emptyV6)) list.add(dnsAddr);
            }

            domains.addAll(dns.search_domains);
        }

        return new DnsParams(list, domains, true);
    }

    /**
     * Collects the own IPv4 networks of every tunnel except URLR, skipping tunnels without one.
     */
    public List<IpUtils.Ipv4Subnet> getAllLocalV4() {
        List<IpUtils.Ipv4Subnet> list = new ArrayList<>();
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            if (entry.getKey() == TunnelType.URLR) continue;
            if (entry.getValue().ownNetworkV4 != null) list.add(entry.getValue().ownNetworkV4);
        }
        return list;
    }

    public List<IpUtils.Ipv6Subnet> getAllLocalV6() {
        List<IpUtils.Ipv6Subnet> list = new ArrayList<>();
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            if (entry.getKey() == TunnelType.URLR) continue;
            if (entry.getValue().ownNetworkV6 != null) list.add(entry.getValue().ownNetworkV6);
        }
        return list;
    }

    // Returns the IPv4 network of a full-tunnel NEMO tunnel, or null if there is none
    public IpUtils.IpSubnet getNemoFullTunnelAddress() {
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            // The map holds at most one NEMO entry, so this returns that entry's network when it
            // is a full tunnel.
            if (entry.getKey() == TunnelType.NEMO && entry.getValue().isFullTunnel)
                return entry.getValue().ownNetworkV4;
        }
        return null;
    }

    /**
     * Takes the smallest positive MTU over all tunnels, ignoring non-positive values. If none is
     * positive, the minimum stays Integer.MAX_VALUE and, like any result outside 34..2348, is
     * replaced by 1360. For example, MTUs 1500, 0 and 1400 give 1400, while a lone 20 gives 1360.
     */
    public int getMinMtu() {
        int mtu = Integer.MAX_VALUE;
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            int tunnelMtu = entry.getValue().mtu;
            if (tunnelMtu > 0 && tunnelMtu < mtu)
                mtu = tunnelMtu;
        }
        if (mtu > MAX_FRAME || mtu < MIN_FRAME) {
            UrlReputationSdk.LogW("VpnSettings", "Invalid mtu = " + mtu);
            return BEST_GUESS_MTU;
        }
        return mtu;
    }

    public int getTunnelCount() {
        return tunnels.size();
    }

    /**
     * Same result as checking whether the map has a URLR key.
     */
    public boolean hasUrlr() {
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            if (entry.getKey() == TunnelType.URLR) return true;
        }
        return false;
    }

    /**
     * True when some non-URLR tunnel has its own IPv4 network, the same condition under which
     * getAllLocalV4 is non-empty.
     */
    public boolean isIPv4Available (){
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            if (entry.getKey() == TunnelType.URLR) continue;
            if (entry.getValue().ownNetworkV4 != null) return true;
        }
        return false;
    }

    public boolean isIPv6Available (){
        for (Map.Entry<TunnelType, TunnelSettings> entry : tunnels.entrySet()) {
            if (entry.getKey() == TunnelType.URLR) continue;
            if (entry.getValue().ownNetworkV6 != null) return true;
        }
        return false;
    }

    /**
     * Only tests overlap via routeCandidate.overlaps(route); calcNewExclusionsFrom uses it to find
     * included routes touching an exclusion.
     */
    public static boolean isV4RouteWithin(IpUtils.Ipv4Subnet route, IpUtils.Ipv4Subnet routeCandidate) {
        return routeCandidate.overlaps(route);
    }

    public static boolean isV6RouteWithin(IpUtils.Ipv6Subnet route, IpUtils.Ipv6Subnet routeCandidate) {
        return routeCandidate.overlaps(route);
    }

    public static boolean isV6SubnetOf(IpUtils.Ipv6Subnet subnet, IpUtils.Ipv6Subnet routeCandidate) {
        return routeCandidate.overlaps(subnet);
    }

    /**
     * Same overlap test; calcNewExclusionsFrom uses it to find the working pieces an included
     * route touches.
     */
    public static boolean isV4SubnetOf(IpUtils.Ipv4Subnet subnet, IpUtils.Ipv4Subnet routeCandidate) {
        return routeCandidate.overlaps(subnet);
    }
}
