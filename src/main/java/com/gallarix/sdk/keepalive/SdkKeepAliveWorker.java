package com.gallarix.sdk.keepalive;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.b_2;
import androidx.work.c_2;

import com.gallarix.sdk.work.BaseSdkWorker;

import app.component.WorkerRegistry;

import heartbeat.KeepAlive;

public class SdkKeepAliveWorker extends BaseSdkWorker {

    // package-private so that KeepAliveWorkerInjector can set it
    KeepAlive keepAlive;

    public SdkKeepAliveWorker(Context context, WorkerParameters cwp) {
        super(context, cwp);
        WorkerRegistry registry = resolveRegistry();
        if (registry != null) {
            registry.injectKeepAliveWorker(this);
        }
    }

    @Override
    public c_2.a_2 runWork(b_2 input) {
        keepAlive.ping();
        return c_2.a_2.c();
    }
}
