/*
 * Background task that applies the current zero-phishing flag by starting or stopping
 * ZeroPhishingManager.
 */
package com.velrino.urlrsdk.utils;

public final class ZeroPhishingRestartTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ZeroPhishingController.applyZeroPhishingState();
    }
}
