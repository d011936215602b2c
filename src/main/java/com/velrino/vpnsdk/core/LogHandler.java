/*
 * Routes native log lines to UrlReputationSdk logging under the tag VpnSdk, choosing the level
 * from a numeric code.
 */
package com.velrino.vpnsdk.core;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.interfaces.LogListener;

public class LogHandler implements LogListener {

    private final static String TAG = "VpnSdk";

    @Override
    public void onLog(int tag, String logMessage) {
        // Codes 1 to 5 map to error, warning, info, debug and verbose; any other code is dropped
        // silently.
        switch (tag) {
            case 1:
                UrlReputationSdk.LogE(TAG, logMessage);
                break;
            case 2:
                UrlReputationSdk.LogW(TAG, logMessage);
                break;
            case 3:
                UrlReputationSdk.LogI(TAG, logMessage);
                break;
            case 4:
                UrlReputationSdk.LogD(TAG, logMessage);
                break;
            case 5:
                UrlReputationSdk.LogV(TAG, logMessage);
                break;
        }

    }
}
