package com.velrino.vpnsdk.utils;

import com.velrino.urlrsdk.utils.IpUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * A set of addresses of one family kept as sorted, disjoint IpRanges. CidrMerger merges routes
 * through it; Utils.chooseFreeIPv4Address carves used subnets out of a private range with it.
 */
public class IpRangeSet {

    private final List<IpRange> ranges = new ArrayList<>();

    public IpRangeSet(String cidr) throws UnknownHostException {
        ranges.add(new IpRange(cidr));
    }

    public IpRangeSet(IpUtils.IpSubnet subnet) throws UnknownHostException {
        ranges.add(subnet.getVersion() == IpUtils.IpVersion.V4
                ? new IpRange((IpUtils.Ipv4Subnet) subnet)
                : new IpRange((IpUtils.Ipv6Subnet) subnet));
    }

    /** Adds the range, merging it with every range it overlaps or touches. */
    public void add(IpRange range) throws UnknownHostException {
        IpRange merged = range;
        for (int i = ranges.size() - 1; i >= 0; i--) {
            IpRange r = ranges.get(i);
            if (touches(r, merged)) {
                merged = merged.span(r);
                ranges.remove(i);
            }
        }
        int at = 0;
        while (at < ranges.size() && ranges.get(at).compareRange(merged) < 0) {
            at++;
        }
        ranges.add(at, merged);
    }

    /** Removes the addresses of the subnet. */
    public void remove(IpUtils.Ipv4Subnet subnet) throws UnknownHostException {
        remove(new IpRange(subnet));
    }

    public void remove(IpRange range) throws UnknownHostException {
        List<IpRange> result = new ArrayList<>();
        for (IpRange r : ranges) {
            if (range.contains(r)) {
                continue;
            }
            Object rest = r.subtract(range);
            if (rest instanceof IpRange[]) {
                for (IpRange piece : (IpRange[]) rest) {
                    result.add(piece);
                }
            } else {
                result.add((IpRange) rest);
            }
        }
        ranges.clear();
        ranges.addAll(result);
    }

    public boolean isEmpty() {
        return ranges.isEmpty();
    }

    /** The end of the highest IPv4 range, as a number. */
    public long getUpperBound() {
        return ranges.get(ranges.size() - 1).getEndLong();
    }

    public ListIterator<IpRange> listIterator() {
        return new ArrayList<>(ranges).listIterator();
    }

    private static boolean touches(IpRange a, IpRange b) throws UnknownHostException {
        if (a.intersects(b) || b.intersects(a)) {
            return true;
        }
        if (a.isV4()) {
            return a.getEndLong() + 1 == b.getStartLong() || b.getEndLong() + 1 == a.getStartLong();
        }
        java.math.BigInteger one = java.math.BigInteger.ONE;
        return ((java.math.BigInteger) a.getEnd()).add(one).equals(b.getStart())
                || ((java.math.BigInteger) b.getEnd()).add(one).equals(a.getStart());
    }
}
