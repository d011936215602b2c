package com.velrino.vpnsdk.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Address ranges as the VPN service merges its routes with them. */
@RunWith(RobolectricTestRunner.class)
public class IpRangeTest {

    @Test
    public void aRangeIntersectsARangeItHolds() throws Exception {
        assertTrue(new IpRange("10.0.0.0/24").intersects(new IpRange("10.0.0.16/28")));
        assertTrue(new IpRange("fd00::/64").intersects(new IpRange("fd00::10/124")));
    }
}
