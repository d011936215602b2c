package com.launchdarkly.android;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Package-private, so only classes in this package can implement or use it.
 */
interface UpdateProcessor {
    // Provides a future for when it's started
    ListenableFuture<Void> start();

    void stop();

    boolean isInitialized();
}
