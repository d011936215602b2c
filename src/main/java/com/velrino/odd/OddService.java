/*
 * Bound Android service whose every bind returns one shared binder; onCreate builds the detection
 * object that binder uses, with logger and callbacks that discard everything.
 */
package com.velrino.odd;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.gallarix.common.service.OddServiceStub;

public class OddService extends Service {

    private final OddServiceStub binder = new ServiceBinder(this);
    OnDeviceDetection detection;

    /**
     * Packs a code and text under "result" and "description"; ServiceBinder uses codes 0, 1 and 2.
     */
    static Bundle resultBundle(int result, String description) {
        Bundle r = new Bundle();
        r.putInt("result", result);
        r.putString("description", description);
        return r;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Logger logger = new NoOpLogger();
        // detection must exist before any getBundle call, since the binder reads it without a null
        // check.
        detection = new OnDeviceDetection(applicationContext, logger, new NoOpCallbacks());
    }
}
