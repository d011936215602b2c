/*
 * Maps each CaptivePortalStatus ordinal to a case number: ConnectionFailed 1, NoCaptivePortal 2,
 * CaptivePortalSuspected 3. Each assignment has its own try, so a constant missing at run time
 * leaves its slot at 0.
 */
package com.velrino.vpnsdk.dns;

import com.velrino.urlrsdk.utils.HttpUtils.CaptivePortalStatus;

class ConnectivityReceiverSwitchMap {
    static final int[] captivePortalStatusMap;

    static {
        captivePortalStatusMap = new int[CaptivePortalStatus.values().length];
        try {
            captivePortalStatusMap[CaptivePortalStatus.ConnectionFailed.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            captivePortalStatusMap[CaptivePortalStatus.NoCaptivePortal.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            captivePortalStatusMap[CaptivePortalStatus.CaptivePortalSuspected.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
