/*
 * Builds three lookup tables that turn an enum constant's ordinal into a case number starting at
 * 1, for InspectionMode, InterceptorResult and CaptivePortalStatus. Each array is sized from
 * values(). Each assignment sits in its own try, so a constant missing at run time raises
 * NoSuchFieldError and leaves that slot at 0 instead of failing class initialization.
 */
package com.velrino.vpnsdk.dns;

import com.velrino.urlrsdk.model.InspectionMode;
import com.velrino.urlrsdk.utils.HttpUtils.CaptivePortalStatus;
import interceptor.InterceptorResult;

class TrafficInterceptorManagerSwitchMap {
    static final int[] captivePortalStatusMap;
    static final int[] interceptorResultMap;
    static final int[] inspectionModeMap;

    static {
        // VPN is 1, INTERNET_INSPECTION 2 and BOTH 3.
        inspectionModeMap = new int[InspectionMode.values().length];
        try {
            inspectionModeMap[InspectionMode.VPN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            inspectionModeMap[InspectionMode.INTERNET_INSPECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            inspectionModeMap[InspectionMode.BOTH.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        // NOT_HANDLED is 1, HANDLED 2 and ERROR 3.
        interceptorResultMap = new int[InterceptorResult.values().length];
        try {
            interceptorResultMap[InterceptorResult.NOT_HANDLED.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            interceptorResultMap[InterceptorResult.HANDLED.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            interceptorResultMap[InterceptorResult.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        // The numbering here differs from ConnectivityReceiverSwitchMap: CaptivePortalSuspected is
        // 2 and NoCaptivePortal 3, the reverse of that class, so the two tables cannot be swapped.
        captivePortalStatusMap = new int[CaptivePortalStatus.values().length];
        try {
            captivePortalStatusMap[CaptivePortalStatus.ConnectionFailed.ordinal()] = 1;
        } catch (NoSuchFieldError e7) {
        }
        try {
            captivePortalStatusMap[CaptivePortalStatus.CaptivePortalSuspected.ordinal()] = 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            captivePortalStatusMap[CaptivePortalStatus.NoCaptivePortal.ordinal()] = 3;
        } catch (NoSuchFieldError e9) {
        }
    }
}
