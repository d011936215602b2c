/*
 * Relays Firebase instance-ID token refreshes to FcmUtils, logging and skipping the refresh when
 * no FcmUtils is set.
 */
package com.velrino.zonealarm.mobilesecurity.FCM;

import com.velrino.zonealarm.mobilesecurity.Logger.LogHelper;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class ZAFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private FcmUtils fcmUtils;

    public ZAFirebaseInstanceIDService(){}


    /**
     * Sets fcmUtils directly, so onTokenRefresh works without onCreate; a later onCreate call
     * overwrites it with the shared instance.
     */
    public ZAFirebaseInstanceIDService(FcmUtils fcmUtilsMock){
        fcmUtils = fcmUtilsMock;
    }

    /**
     * Called when the InstanceID token is updated; passes the refresh on to the FCM utilities.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        LogHelper.info("ZAFirebaseInstanceIDService - onTokenRefresh");
        // Null until onCreate or the injecting constructor sets it.
        if (fcmUtils == null){
            LogHelper.warning("Got null fcmUtils on ZAFirebaseInstanceIDService:onTokenRefresh(), returning");
            return;
        }
        fcmUtils.refreshToken();
    }

    @Override
    public void onCreate() {
        super.onCreate();
       fcmUtils = FcmUtils.getInstance();
    }

}
