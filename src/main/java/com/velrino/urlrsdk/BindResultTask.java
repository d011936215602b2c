/*
 * Runnable that captures a timeout and two boolean flags and, when run, passes them unchanged and
 * in constructor order to BindConnection.notifyBindResult.
 */
package com.velrino.urlrsdk;

public final class BindResultTask implements Runnable {
    public final long timeout;
    public final boolean allowCache;
    public final boolean strict;

    public BindResultTask(long timeout, boolean allowCache, boolean strict) {
        this.timeout = timeout;
        this.allowCache = allowCache;
        this.strict = strict;
    }

    @Override
    public final void run() {
        UrlReputationSdk.BindConnection.notifyBindResult(this.timeout, this.allowCache, this.strict);
    }
}
