/*
 * Converts IPv4 addresses between dotted text and unsigned 32-bit values held in a long, and IPv6
 * addresses between text and BigInteger through the com.googlecode.ipv6 library. splitRange and
 * splitRangeIpv6 break an inclusive address range into the largest aligned CIDR blocks. Ipv4Subnet
 * and Ipv6Subnet share the IpSubnet API and store an address as given together with a prefix
 * length. Their network and broadcast addresses are derived on each call, and those feed overlaps,
 * contains and toString. splitDestinations sorts RouteDestination entries into the two subnet
 * lists.
 */
package com.velrino.urlrsdk.utils;

import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.model.Policy;
import com.velrino.vpnsdk.model.RouteDestination;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class IpUtils {

    /**
     * Returns null on any failure from the library, after logging it.
     */
    public static String bigIntegerToIp(BigInteger bi) {
        try {
            return com.googlecode.ipv6.IPv6Address.fromBigInteger(bi).toString();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("IPv6", "BigInteger2IP: (" + bi + ")" + e);
            return null;
        }
    }

    /**
     * On a parse failure this returns ZERO, so a bad string cannot be told apart from "::".
     */
    public static BigInteger ipToBigInteger(String ip) {
        try {
            return com.googlecode.ipv6.IPv6Address.fromString(ip).toBigInteger();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("IPv6", "IP2BigInteger: " + e);
            return BigInteger.ZERO;
        }
    }

    public static long ipToLong(String ipAddress) {
        String[] octets = ipAddress.split("\\.");

        if (octets.length != 4) {
            return 0;
        }

        long result = 0;
        for (int i = 3; i >= 0; i--) {
            long octet = Long.parseLong(octets[3 - i]);
            // i << 3 is 8*i, so the first octet lands in bits 24–31 and the last octet in bits
            // 0–7.
            result |= octet << (i << 3);
        }

        return result;
    }

    // Convert network address from long to String
    public static String longToIp(long ip) {
        return String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                (ip & ~0x00_ff_ff_ffL) >> 24,
                (ip & 0x00_ff_00_00L) >>> 16,
                (ip & 0x00_00_ff_00L) >>> 8,
                ip & 0x00_00_00_ffL);
    }

    /**
     * The arithmetic shift pulls ones down from the top, and the AND keeps the low 32 bits. Prefix
     * 24 gives 0xffffff00, 0 gives 0, and 32 gives 0xffffffff.
     */
    static long prefixToMask(long prefix) {
        return (0xffffffff_00000000L >> prefix) & 0xffffffffL;
    }

    /**
     * None of these helpers wrap at the ends of the range: nextLong(0xffffffff) is 0x100000000,
     * and previousLong(0) is -1.
     */
    public static long nextLong(long ip) {
        return ip + 1;
    }

    public static BigInteger nextBigInteger(BigInteger ip) {
        return ip.add(BigInteger.ONE);
    }

    public static long previousLong(long ip) {
        return ip - 1;
    }

    public static BigInteger previousBigInteger(BigInteger ip) {
        return ip.subtract(BigInteger.ONE);
    }

    public static List<Ipv4Subnet> splitRange(long from, long to) {
        List<Ipv4Subnet> resultList = new ArrayList<>();
        long net = from;

        while (net <= to) {
            // Set the number of likely right zeroes bits.
            int head = 0;
            // When this loop ends, head is the number of trailing zero bits in net (32 for 0),
            // which is the largest block that could start at net.
            for (; head < 32; ++head) {
                // Move the bits up, fill with zeros and check if the ip is still the same
                long between = ((head + 1 < 32) ? ((0xffffffffL << (head + 1)) & 0xffffffffL) : 0L);
                if ((net & between) != net)
                    break;
            }

            // Decrease the size of the network until it fits into the range.
            long last = 0L;
            // Shrinks the block until its last address is within to. head 0 always fits because
            // net <= to, so head never goes below 0.
            while (head >= 0) {

                if (head < 32) {
                    // An int is enough for head <= 31, and head 32 goes to the else branch because
                    // 1 << 32 on an int is 1.
                    int diff = (1 << head) - 1;
                    last = diff | ((0xffffffffL ^ diff) & net);
                } else {
                    last = 0xffffffffL;
                }
                if (last <= to)
                    break;
                --head;
            }

            long netCopy = net;
            int prefixCopy = 32 - head;
            resultList.add(new Ipv4Subnet(netCopy, prefixCopy));
            // The next block starts right after the one just added.
            net = last + 1;
            if (0L == net) {
                break;
            }
        }
        return resultList;
    }

    /**
     * Returns an empty list unless fromIp <= toIp, so equal bounds give a single /128.
     * Errors are swallowed, and whatever was added before a failure is kept.
     */
    public static List<Ipv6Subnet> splitRangeIpv6(BigInteger fromIp, BigInteger toIp) {
        List<Ipv6Subnet> resultList = new ArrayList<>();
        if (fromIp.compareTo(toIp) <= 0) {
            try {
                com.googlecode.ipv6.IPv6Address fromAddress = com.googlecode.ipv6.IPv6Address.fromBigInteger(fromIp);
                com.googlecode.ipv6.IPv6Address toAddress = com.googlecode.ipv6.IPv6Address.fromBigInteger(toIp);
                com.googlecode.ipv6.IPv6AddressRange ipRange = com.googlecode.ipv6.IPv6AddressRange.fromFirstAndLast(fromAddress, toAddress);
                // The library yields the covering subnets. Each is stored through its CIDR text
                // via the Ipv6Subnet(String) constructor.
                Iterator<com.googlecode.ipv6.IPv6Network> iterator = ipRange.toSubnets();
                while (iterator.hasNext()) {
                    com.googlecode.ipv6.IPv6Network ipNetwork = iterator.next();
                    resultList.add(new Ipv6Subnet(ipNetwork.toString()));
                }
            } catch (Throwable ignored) {
            }
        }
        return resultList;
    }

    /**
     * Decides by raw address length: 4 bytes means IPv4, and anything else returns false.
     */
    public static boolean isIpv4(InetAddress inetAddress) {
        if (inetAddress == null) return false;
        return inetAddress.getAddress().length == 4;
    }

    /**
     * Policy.isCidr must accept the text first, then the prefix must be 1–32, so /0 is rejected.
     * Any exception also gives false.
     */
    public static boolean isValidIpv4Cidr(String subnet) {
        try {
            if (!Policy.isCidr(subnet))
                return false;
            int prefixLength = Integer.parseInt(subnet.split("/")[1]);
            if(prefixLength < 1 || prefixLength > 32)
                return false;
        } catch (Throwable ignored){
            return false;
        }
        return true;
    }

    /**
     * Same checks as isValidIpv4Cidr with a 1–128 prefix range. It also requires the address part
     * to parse and to fall within 0..IPv6Address.MAX.
     */
    public static boolean isValidIpv6Cidr(String subnet) {
        try {
            if (!Policy.isCidr(subnet))
                return false;
            String[] parsedCidr = subnet.split("/");
            int prefixLength = Integer.parseInt(parsedCidr[1]);
            if(prefixLength < 1 || prefixLength > 128)
                return false;
            BigInteger address = com.googlecode.ipv6.IPv6Address.fromString(parsedCidr[0]).toBigInteger();
            if(address.compareTo(BigInteger.ZERO) < 0)
                return false;
            if(address.compareTo(com.googlecode.ipv6.IPv6Address.MAX.toBigInteger()) > 0)
                return false;
        } catch (Throwable ignored){
            return false;
        }
        return true;
    }

    /**
     * The base class returns placeholder values (null, or -1 for the prefix); each of the two
     * subclasses overrides every getter.
     */
    public static class IpSubnet {

        public String getAddress() {
            return null;
        }

        /**
         * Wraps a single host as /32 or /128, depending on its raw address length.
         */
        public static IpSubnet of(InetAddress inetAddress) {
            if (IpUtils.isIpv4(inetAddress))
                return new Ipv4Subnet(inetAddress, 32);
            else
                return new Ipv6Subnet(inetAddress, 128);
        }

        public int getPrefixLength() {
            return -1;
        }

        public String getCidr() {
            return null;
        }

        public IpVersion getVersion() {
            return null;
        }

        public InetAddress toInetAddress() throws UnknownHostException {
            return null;
        }
    }

    public enum IpVersion {V4, V6}

    /**
     * The address is kept as given, not masked, in the low 32 bits of a long.
     */
    public static class Ipv4Subnet extends IpSubnet implements Comparable<Ipv4Subnet> {

        final int prefixLength; // subnet's prefix length
        final long address;


        /**
         * A bare address becomes /32. The prefix is not range-checked.
         */
        public Ipv4Subnet(String str) {
            String[] parsed = str.split("/");
            address = ipToLong(parsed[0]);
            prefixLength = parsed.length == 2 ? Integer.parseInt(parsed[1]) : 32;
        }

        public Ipv4Subnet(String str, int prefixLength) {
            this.prefixLength = prefixLength;
            this.address = ipToLong(str);
        }

        public Ipv4Subnet(long address, int prefixLength) {
            this.prefixLength = prefixLength;
            this.address = address;
        }

        public Ipv4Subnet(InetAddress inetAddress, int prefixLength) {
            this.prefixLength = prefixLength;
            this.address = com.velrino.vpnsdk.utils.Utils.inet2int(inetAddress);
        }

        @Override
        public String getAddress() {
            return longToIp(address);
        }

        @Override
        public int getPrefixLength() {
            return prefixLength;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            Ipv4Subnet that = (Ipv4Subnet) o;
            return address == that.address &&
                    prefixLength == that.prefixLength;
        }

        @Override
        public String getCidr() {
            return getAddress() + "/" + getPrefixLength();
        }

        @Override
        public IpVersion getVersion() {
            return IpVersion.V4;
        }

        @Override
        public int hashCode() {
            return Objects.hash(address, prefixLength);
        }

        @Override
        public InetAddress toInetAddress() throws UnknownHostException {
            return com.velrino.vpnsdk.utils.Utils.int2inet(address);
        }

        @Override
        public int compareTo(Ipv4Subnet o) {
            // Orders by address, then by prefix, which matches equals.
            if (address != o.address)
                return Long.valueOf(address).compareTo(o.address);
            return Integer.valueOf(prefixLength).compareTo(o.prefixLength);
        }

        /**
         * Despite the name, returns the result of IpRange.subtract: this subnet's range minus the
         * other subnet's. Returns null if an UnknownHostException is thrown.
         */
        public Object intersect(Ipv4Subnet subnet) {
            try {
                com.velrino.vpnsdk.utils.IpRange ipAddresses = new com.velrino.vpnsdk.utils.IpRange(this);
                com.velrino.vpnsdk.utils.IpRange subnetIpAddresses = new com.velrino.vpnsdk.utils.IpRange(subnet);
                return ipAddresses.subtract(subnetIpAddresses);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        }

        public long getNetworkAddress() {
            return address & prefixToMask(prefixLength);
        }

        public long getBroadcastAddress() {
            long _prefixToMask = prefixToMask(prefixLength);
            // The inverted mask is cut back to 32 bits so that it counts only host bits, for
            // example 0xff for /24.
            long _mask = ~_prefixToMask & 0xffffffffL;
            return getNetworkAddress() + _mask;
        }

        public long getNextAddress() {
            return nextLong(getBroadcastAddress());
        }

        public long getPreviousAddress() {
            return previousLong(getNetworkAddress());
        }

        @Override
        public String toString() {
            if (getPrefixLength() == 32)
                return getCidr();
            return getCidr() + " = [" + longToIp(getNetworkAddress()) + "..." + longToIp(getBroadcastAddress()) + "]";
        }

        public boolean overlaps(Ipv4Subnet subnet) {
            long myAddress = getNetworkAddress();
            long myEndAddress = getBroadcastAddress();
            long otherAddress = subnet.getNetworkAddress();
            long otherEndAddress = subnet.getBroadcastAddress();

            return myAddress <= otherEndAddress && otherAddress <= myEndAddress;
        }

        public boolean contains(InetAddress resolvedIp) {
            long longAddress = com.velrino.vpnsdk.utils.Utils.inet2int(resolvedIp);
            return getNetworkAddress() <= longAddress && longAddress <= getBroadcastAddress();
        }

    }

    /**
     * The address is a BigInteger, stored as given together with its prefix.
     */
    public static class Ipv6Subnet extends IpSubnet implements Comparable<Ipv6Subnet> {
        final int prefixLength; // subnet's prefix length
        final BigInteger address;

        /**
         * The text must contain "/", or reading parsed[1] throws. An unparsable address becomes
         * zero through ipToBigInteger.
         */
        public Ipv6Subnet(String str) {
            String[] parsed = str.split("/");
            address = ipToBigInteger(parsed[0]);
            prefixLength = Integer.parseInt(parsed[1]);
        }

        public Ipv6Subnet(BigInteger address, int prefixLength) {
            this.address = address;
            this.prefixLength = prefixLength;
        }

        public Ipv6Subnet(String addressStr, int prefixLength) {
            this.address = ipToBigInteger(addressStr);
            this.prefixLength = prefixLength;
        }

        /**
         * The address goes through its textual host form before being parsed.
         */
        public Ipv6Subnet(InetAddress inetAddress, int prefixLength) {
            this.address = ipToBigInteger(inetAddress.getHostAddress());
            this.prefixLength = prefixLength;
        }

        @Override
        public String getAddress() {
            return bigIntegerToIp(address);
        }

        @Override
        public int getPrefixLength() {
            return prefixLength;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            Ipv6Subnet that = (Ipv6Subnet) o;
            return prefixLength == that.prefixLength &&
                    address.equals(that.address);
        }

        @Override
        public String getCidr() {
            return getAddress() + "/" + getPrefixLength();
        }

        @Override
        public IpVersion getVersion() {
            return IpVersion.V6;
        }

        @Override
        public int hashCode() {
            return Objects.hash(address, prefixLength);
        }

        @Override
        public InetAddress toInetAddress() throws UnknownHostException {
            return com.googlecode.ipv6.IPv6Address.fromBigInteger(address).toInetAddress();
        }

        @Override
        public int compareTo(Ipv6Subnet o) {
            int result = address.compareTo(o.address);
            if (result != 0)
                return result;
            return Integer.valueOf(prefixLength).compareTo(o.prefixLength);
        }

        @Override
        public String toString() {
            if (getPrefixLength() == 128)
                return getCidr();
            return getCidr() + " = [" + bigIntegerToIp(getNetworkAddress()) + "..." + bigIntegerToIp(getBroadcastAddress()) + "]";
        }

        public Object intersect(Ipv6Subnet subnet) {
            try {
                com.velrino.vpnsdk.utils.IpRange ipAddresses = new com.velrino.vpnsdk.utils.IpRange(this);
                com.velrino.vpnsdk.utils.IpRange subnetIpAddresses = new com.velrino.vpnsdk.utils.IpRange(subnet);
                return ipAddresses.subtract(subnetIpAddresses);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Rebuilds a library network from the CIDR text on each call and takes its first address;
         * getBroadcastAddress takes the last.
         */
        public BigInteger getNetworkAddress() {
            com.googlecode.ipv6.IPv6Network ip = com.googlecode.ipv6.IPv6Network.fromString(getCidr());
            return ip.getFirst().toBigInteger();
        }

        public BigInteger getBroadcastAddress() {
            com.googlecode.ipv6.IPv6Network ip = com.googlecode.ipv6.IPv6Network.fromString(getCidr());
            return ip.getLast().toBigInteger();
        }

        public BigInteger getNextAddress() {
            return nextBigInteger(getBroadcastAddress());
        }

        public BigInteger getPreviousAddress() {
            return previousBigInteger(getNetworkAddress());
        }

        /**
         * Same closed-interval test as the IPv4 version, done with BigInteger comparisons.
         */
        public boolean overlaps(Ipv6Subnet subnet) {
            BigInteger myAddress = getNetworkAddress();
            BigInteger myEndAddress = getBroadcastAddress();
            BigInteger otherAddress = subnet.getNetworkAddress();
            BigInteger otherEndAddress = subnet.getBroadcastAddress();

            return myAddress.compareTo(otherEndAddress) <= 0 && otherAddress.compareTo(myEndAddress) <= 0;
        }

        /**
         * Membership is decided by the library network parsed from this subnet's CIDR text.
         */
        public boolean contains(InetAddress resolvedIp) {
            com.googlecode.ipv6.IPv6Address ip = com.googlecode.ipv6.IPv6Address.fromInetAddress(resolvedIp);
            com.googlecode.ipv6.IPv6Network ipNetwork = com.googlecode.ipv6.IPv6Network.fromString(getCidr());
            return ipNetwork.contains(ip);
        }
    }

    /**
     * Null entries are skipped. Each list keeps the input order, and IPv4 addresses are parsed
     * with ipToLong.
     */
    public static Pair<List<Ipv4Subnet>, List<Ipv6Subnet>> splitDestinations(List<RouteDestination> destinations) {
        List<Ipv4Subnet> v4Destinations = new ArrayList<>();
        List<Ipv6Subnet> v6Destinations = new ArrayList<>();

        for (RouteDestination dest : destinations) {
            if (dest == null)
                continue;
            if (dest.isIPv6())
                v6Destinations.add(new Ipv6Subnet(ipToBigInteger(dest.getAddress()), dest.getPrefix()));
            else
                v4Destinations.add(new Ipv4Subnet(dest.getAddress(), dest.getPrefix()));
        }

        return new Pair<>(v4Destinations, v6Destinations);
    }
}
