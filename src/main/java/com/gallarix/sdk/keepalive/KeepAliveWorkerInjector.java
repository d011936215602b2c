package com.gallarix.sdk.keepalive;

import heartbeat.KeepAlive;

public final class KeepAliveWorkerInjector {

    public static void setKeepAlive(SdkKeepAliveWorker instance, KeepAlive keepAlive) {
        instance.keepAlive = keepAlive;
    }
}
