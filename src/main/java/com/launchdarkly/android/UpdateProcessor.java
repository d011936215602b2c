package com.launchdarkly.android;

import com.google.common.c.a.h_2;

/**
 * Package-private, so only classes in this package can implement or use it.
 */
interface UpdateProcessor {
    // Provides a future for when it's started
    h_2<Void> start();

    void stop();

    boolean isInitialized();
}
