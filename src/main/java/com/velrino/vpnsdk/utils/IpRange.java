/*
 * Holds an inclusive span of IPv4 or IPv6 addresses and does set-style arithmetic on it. Each
 * constructor stores the InetAddress bounds plus a numeric form. IPv4 bounds go in the long fields
 * and IPv6 bounds in the BigInteger fields, and the other pair is set to zero. The family is read
 * from the byte length of startAddress, and span, contains, intersects, compareRange and subtract
 * first check that both ranges share it. CIDR inputs go through toCidrBounds to find the first and
 * last address of the block.
 */
package com.velrino.vpnsdk.utils;

import android.util.Pair;

import com.velrino.urlrsdk.utils.IpUtils;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class IpRange {
    private final InetAddress startAddress;
    private final InetAddress endAddress;
    /**
     * Numeric IPv4 bounds, set to zero in the constructors that build IPv6 ranges.
     */
    private final long startLong;
    private final long endLong;
    /**
     * Unsigned IPv6 bounds, set to zero in the constructors that build IPv4 ranges.
     */
    private final BigInteger startBig;
    private final BigInteger endBig;

    public IpRange()  throws UnknownHostException {
        startAddress = InetAddress.getByName("0.0.0.0");
        endAddress = startAddress;
        startLong = (long) 0;
        endLong = (long) 0;
        startBig = new BigInteger("0");
        endBig = new BigInteger("0");
    }

    public IpRange(String cidr) throws UnknownHostException {
        if (cidr.contains("/")) {
            int index = cidr.indexOf("/");
            String addressPart = cidr.substring(0, index);
            String networkPart = cidr.substring(index + 1);
            InetAddress inetAddress = InetAddress.getByName(addressPart);
            int prefixLength = Integer.parseInt(networkPart);

            Pair<byte[], byte[]> cidrBounds = toCidrBounds(inetAddress, prefixLength);
            startAddress = InetAddress.getByAddress(cidrBounds.first);
            endAddress = InetAddress.getByAddress(cidrBounds.second);
            if (cidrBounds.first.length == 4) {
                startLong = Utils.inet2int(startAddress);
                endLong = Utils.inet2int(endAddress);
                startBig = new BigInteger ("0");
                endBig = new BigInteger ("0");
            } else {
                startLong = (long) 0;
                endLong = (long) 0;
                startBig = new BigInteger (1, cidrBounds.first);
                endBig = new BigInteger (1, cidrBounds.second);
            }
        } else {
            // Text without a slash is rejected rather than read as a single address.
            throw new IllegalArgumentException("not a valid CIDR");
        }
    }

    public IpRange(IpUtils.Ipv4Subnet subnet) throws UnknownHostException {
        // The subnet's integer network address is turned into an InetAddress by Utils.int2inet,
        // then both ends are recomputed from the prefix.
        Pair<byte[], byte[]> cidrBounds = toCidrBounds (Utils.int2inet(subnet.getNetworkAddress()), subnet.getPrefixLength());
        startAddress = InetAddress.getByAddress(cidrBounds.first);
        endAddress = InetAddress.getByAddress(cidrBounds.second);
        startLong = Utils.inet2int(startAddress);
        endLong = Utils.inet2int(endAddress);
        startBig = new BigInteger ("0");
        endBig = new BigInteger ("0");
    }

    public IpRange(IpUtils.Ipv6Subnet subnet) throws UnknownHostException {
        startLong = (long) 0;
        endLong = (long) 0;
        // BigInteger.toByteArray can be shorter than 16 bytes or carry a leading sign byte, so
        // Utils.toBytes sizes it to 16 before it becomes an address.
        Pair<byte[], byte[]> cidrBounds = toCidrBounds (InetAddress.getByAddress(Utils.toBytes(subnet.getNetworkAddress().toByteArray(), 16)), subnet.getPrefixLength());
        startAddress = InetAddress.getByAddress(cidrBounds.first);
        endAddress = InetAddress.getByAddress(cidrBounds.second);
        startBig = new BigInteger (1, cidrBounds.first);
        endBig = new BigInteger (1, cidrBounds.second);
    }

    /**
     * Same bound logic as the CIDR string constructor, for an address that is already parsed; the
     * family follows the address length.
     */
    public IpRange(InetAddress address, int prefixLength) throws UnknownHostException {
        Pair<byte[], byte[]> cidrBounds = toCidrBounds (address, prefixLength);
        startAddress = InetAddress.getByAddress(cidrBounds.first);
        endAddress = InetAddress.getByAddress(cidrBounds.second);
        if (cidrBounds.first.length == 4) {
            startLong = Utils.inet2int(startAddress);
            endLong = Utils.inet2int(endAddress);
            startBig = new BigInteger ("0");
            endBig = new BigInteger ("0");
        } else {
            startLong = (long) 0;
            endLong = (long) 0;
            startBig = new BigInteger (1, cidrBounds.first);
            endBig = new BigInteger (1, cidrBounds.second);
        }
    }

    /**
     * The bounds are used as given; span and subtract build their IPv4 results through this
     * constructor.
     */
    public IpRange(long startLong, long endLong) throws UnknownHostException {
        this.startLong = startLong;
        this.endLong = endLong;
        startAddress = Utils.int2inet(startLong);
        endAddress = Utils.int2inet(endLong);
        startBig = new BigInteger("0");
        endBig = new BigInteger("0");
    }

    /**
     * The bounds are kept as given. The addresses come from toByteArray, sized to 16 bytes
     * through Utils.toBytes.
     */
    public IpRange(BigInteger startBig, BigInteger endBig) throws UnknownHostException {
        startLong = (long) 0;
        endLong = (long) 0;
        this.startBig = startBig;
        this.endBig = endBig;
        startAddress = InetAddress.getByAddress(Utils.toBytes(startBig.toByteArray(), 16));
        endAddress = InetAddress.getByAddress(Utils.toBytes(endBig.toByteArray(), 16));
    }

    /**
     * Returns the first and last address of the block that ip falls in, sized to the family's byte
     * length. range is the prefix length.
     */
    private Pair<byte[], byte[]> toCidrBounds(InetAddress ip, int range) {
        int bytes = 4;
        ByteBuffer mask;
        if (ip.getAddress().length == 4) {
            mask = ByteBuffer.allocate(4).putInt(-1);
        } else {
            mask = ByteBuffer.allocate(16).putLong(-1).putLong(-1);
            bytes = 16;
        }

        // The all-ones mask negated is -2^32 for IPv4, and an arithmetic right shift by the prefix
        // leaves ones in the high prefix bits. For /24, -2^32 >> 24 = -256, whose low 32 bits are
        // 255.255.255.0.
        BigInteger subnetMask = (new BigInteger(1, mask.array()).not()).shiftRight(range);
        ByteBuffer ipBuffer = ByteBuffer.wrap(ip.getAddress());
        BigInteger ipVal = new BigInteger(1, ipBuffer.array());
        BigInteger startIp = (ipVal.and(subnetMask));
        BigInteger endIp = startIp.add(subnetMask.not());
        // toByteArray may add a sign byte or drop leading zeros, so both ends are sized to 4 or 16
        // bytes.
        byte[] startIpBytes = Utils.toBytes(startIp.toByteArray(), bytes);
        byte[] endIpBytes = Utils.toBytes(endIp.toByteArray(), bytes);
        return new Pair<>(startIpBytes, endIpBytes);
    }

    public IpRange span(IpRange range) throws UnknownHostException {
        if (isV4() != range.isV4()) {
            throw new IllegalArgumentException("cannot add different families");
        }
        if (startAddress.getAddress().length == 4) {
            return new IpRange(
            Math.min(startLong, range.startLong),
            Math.max(endLong, range.endLong));
        } else {
            return new IpRange(
                    startBig.min(range.startBig),
                    endBig.max(range.endBig));
        }
    }

    /**
     * Orders by start, then by end, so ranges sharing a start sort shorter first. It throws unless
     * both ranges are IPv4 or both are IPv6.
     */
    public int compareRange(IpRange range) {
        if (!isV4() || !range.isV4()) {
            if (!isV6() || !range.isV6()) {
                throw new IllegalArgumentException("cannot compare ranges from different families");
            }
            int v = startBig.compareTo(range.startBig);
            if (v < 0) {
                return -1;
            } else if (v > 0) {
                return 1;
            } else {
                return endBig.compareTo(range.endBig);
            }
        }

        if (startLong < range.startLong) {
            return -1;
        } else if (startLong > range.startLong) {
            return 1;
        } else {
            return Long.compare(endLong, range.endLong);
        }
    }

    /**
     * Inclusive on both ends, so a range contains itself.
     */
    public boolean contains(IpRange range) {
        if (isV4() != range.isV4()) {
            throw new IllegalArgumentException("cannot contain different families");
        }
        if (startAddress.getAddress().length == 4) {
            return startLong <= range.startLong && endLong >= range.endLong;
        } else {
            return startBig.compareTo(range.startBig) <= 0 && endBig.compareTo(range.endBig) >= 0;
        }
    }

    public long getStartLong() {
        return startLong;
    }

    public long getEndLong() {
        return endLong;
    }

    /**
     * Gives a boxed Long for IPv4 and a BigInteger for IPv6; CidrMerger casts it to BigInteger on
     * its IPv6 path.
     */
    public Object getStart() {
        if (startAddress.getAddress().length == 4) {
            return startLong;
        } else {
            return startBig;
        }
    }

    public Object getEnd() {
        if (startAddress.getAddress().length == 4) {
            return endLong;
        } else {
            return endBig;
        }
    }

    /**
     * True when this range's start falls inside range or range's start inside this, with
     * inclusive bounds, so any overlap counts.
     */
    public boolean intersects(IpRange range) {
        if (isV4() != range.isV4()) {
            throw new IllegalArgumentException("cannot intersect different families");
        }
        if (startAddress.getAddress().length == 4) {
            if (startLong >= range.startLong && startLong <= range.endLong) {
                return true;
            }

            if (range.startLong >= startLong && range.startLong <= endLong) {
                return true;
            }

            return false;
        } else {
            if (startBig.compareTo(range.startBig) >= 0 && startBig.compareTo(range.endBig) <= 0) {
                return true;
            }

            if (range.startBig.compareTo(startBig) >= 0 && range.startBig.compareTo(endBig) <= 0) {
                return true;
            }

            return false;
        }
    }

    public boolean isSingleAddress() {
        // Compares only the pair for this range's family, since the other pair is zero.
        return isV4() ? endLong == startLong : endBig.equals(startBig);
    }

    public boolean isV4() {
        return startAddress.getAddress().length == 4;
    }

    public boolean isV6() {
        return startAddress.getAddress().length == 16;
    }

    public Object subtract(IpRange range) throws UnknownHostException {
        if (isV4() != range.isV4()) {
            throw new IllegalArgumentException("cannot subtract different families");
        }

        if (isV4()) {
            if ((startLong > range.endLong) || (endLong < range.startLong)) {
                return this;
            }
        } else {
            if (startBig.compareTo(range.endBig) > 0 || endBig.compareTo(range.startBig) < 0) {
                return this;
            }
        }

        // Checked before contains(range), so equal ranges yield the empty result rather than a
        // split.
        if (range.contains(this)) {
            return new IpRange();
        }

        if (contains(range)) {
            if (startAddress.getAddress().length == 4) {
                if (startLong == range.startLong) {
                    return new IpRange(range.endLong + 1, endLong);
                } else if (endLong == range.endLong) {
                    return new IpRange(startLong, range.startLong - 1);
                } else {
                    return new IpRange[]{new IpRange(startLong, range.startLong-1),
                            new IpRange(range.endLong+1, endLong)};
                }
            } else {
                if (startBig.compareTo(range.startBig) == 0) {
                    return new IpRange(range.endBig.add(new BigInteger("1")), endBig);
                } else if (endBig.compareTo(range.endBig) == 0) {
                    return new IpRange(startBig, range.startBig.subtract(new BigInteger("1")));
                } else {
                    return new IpRange[]{new IpRange(startBig, range.startBig.subtract(new BigInteger("1"))),
                            new IpRange(range.endBig.add(new BigInteger("1")), endBig)};
                }
            }
        }

        if (startAddress.getAddress().length == 4) {
            if (startLong < range.startLong) {
                return new IpRange(startLong, range.startLong - 1);
            } else {
                return new IpRange(range.endLong + 1, endLong);
            }
        } else {
            if (startBig.compareTo(range.startBig) < 0) {
                return new IpRange(startBig, range.startBig.subtract(new BigInteger("1")));
            } else {
                return new IpRange(range.endBig.add(new BigInteger("1")), endBig);
            }
        }
    }
}
