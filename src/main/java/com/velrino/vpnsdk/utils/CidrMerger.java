/*
 * Combines two lists of IPv4 and IPv6 subnets into one CIDR list. mergeRanges turns each subnet
 * into an IpRange of its family and feeds it to an IpRangeSet. toCidrList then splits each range
 * in that set back into CIDR blocks through IpUtils.
 */
package com.velrino.vpnsdk.utils;

import com.velrino.urlrsdk.utils.IpUtils;

import java.math.BigInteger;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CidrMerger {
    /**
     * When either list is empty, the other list object itself is returned, not a copy. Otherwise
     * the set is seeded with list1's first subnet, which is why the loop below starts at index 1.
     * An UnknownHostException from building a range is rethrown wrapped in a RuntimeException.
     */
    public static <T extends IpUtils.IpSubnet> List<T> mergeRanges(List<T> list1, List<T> list2) {
        if(list1.isEmpty()){
            return list2;
        }
        if(list2.isEmpty()){
            return list1;
        }
        try{
            IpRangeSet rangeSet = new IpRangeSet(list1.get(0));
            for(int i = 1; i < list1.size(); ++i){
                switch(list1.get(i).getVersion()){
                    case V4:
                        rangeSet.add(new IpRange((IpUtils.Ipv4Subnet) list1.get(i)));
                        break;
                    case V6:
                        rangeSet.add(new IpRange((IpUtils.Ipv6Subnet) list1.get(i)));
                        break;
                }
            }
            for(T t : list2){
                switch(t.getVersion()){
                    case V4:
                        rangeSet.add(new IpRange((IpUtils.Ipv4Subnet) t));
                        break;
                    case V6:
                        rangeSet.add(new IpRange((IpUtils.Ipv6Subnet) t));
                        break;
                }
            }
            return toCidrList(rangeSet);
        }  catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Fills a raw list and returns it unchecked as List<T>. The elements are whatever
     * IpUtils.splitRange (long bounds) or splitRangeIpv6 (BigInteger bounds) produce, regardless
     * of the T the caller names.
     */
    public static <T extends IpUtils.IpSubnet> List<T> toCidrList(IpRangeSet set) {
        List rv = new ArrayList<>();
        ListIterator<IpRange> iterator = set.listIterator();
        while (iterator.hasNext()) {
            IpRange r = iterator.next();
            if (r.isV4()) {
                rv.addAll(IpUtils.splitRange(r.getStartLong(), r.getEndLong()));
            } else {
                rv.addAll(IpUtils.splitRangeIpv6((BigInteger) r.getStart(), (BigInteger) r.getEnd()));
            }
        }
        return rv;
    }
}
