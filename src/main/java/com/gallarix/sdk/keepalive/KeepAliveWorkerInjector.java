/*
 * Sets the package-private keepAlive field of a SdkKeepAliveWorker from outside the worker class.
 */
package com.gallarix.sdk.keepalive;

import foreground.ForegroundManager;

public final class KeepAliveWorkerInjector {

    public static void setKeepAlive(SdkKeepAliveWorker instance, ForegroundManager keepAlive) {
        instance.keepAlive = keepAlive;
    }
}
