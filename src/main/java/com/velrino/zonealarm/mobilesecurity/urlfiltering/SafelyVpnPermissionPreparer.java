/*
 * Wraps VpnService.prepare to report the VPN permission state, and keeps in allowed whether the
 * last prepare attempt threw. After an attempt throws, later checks report state 3 without calling
 * prepare until setAllowed(true) resets the flag.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import app.core.AppUtils;
import app.log.Logger;

public class SafelyVpnPermissionPreparer {
    private boolean allowed;

    AppUtils contextHolder;

    SafelyVpnPermissionPreparer(AppUtils contextHolder) {
        this.contextHolder = contextHolder;
        this.allowed = true;
    }

    /**
     * Writes the outcome to successOut[0] and returns prepare's intent, where null means consent
     * is already given. The NullPointerException is rethrown after allowed is cleared, so that
     * call's caller gets the exception rather than state 3.
     */
    private Intent prepareVpn(Context context, boolean[] successOut) {
        if (context == null) {
            Logger.error("safelyPrepareVpn failed - context is null");
        }

        if (!isAllowed()) {
            successOut[0] = false;
            return null;
        }
        Intent intent;
        try {
            intent = VpnService.prepare(context);
            setAllowed(true);
            successOut[0] = true;
        } catch (NullPointerException e) {
            setAllowed(false);
            successOut[0] = false;
            throw e;
        }

        return intent;
    }
    
    public boolean isAllowed() {
        return allowed;
    }

    // 1: permission granted, 2: user consent still needed, 3: check could not be done
    public int getPermissionState() {
        boolean[] success = new boolean[1];
        Intent intent = prepareVpn(contextHolder.getContext(), success);
        if (success[0]) {
            if (intent == null) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }
    
}
