package com.velrino.odd;

import java.util.Set;

/**
 * The ODD is for on device detection. This is the part that analyze an APK and give analysis result based
 * on Yara scan.
 */
class Analyzer {

    /**
     * Handle returned by the native init. Every native call takes it.
     */
    private final long nativeHandle;
    private volatile boolean destroyed;


    Analyzer(String apkPath, String yaraFile) {
        this.nativeHandle = init(apkPath, yaraFile);
        this.destroyed = false;

    }

    private native long init(String apkPath, String yaraFile);

    private native void destroy(long handle);

    private native boolean run(long handle, Set<String> indicators, StringBuilder degraded);


    /**
     * Release the native handle
     */
    final void release() {
        // The lock and flag make release idempotent, so a repeated or concurrent call never
        // destroys the handle twice.
        synchronized (this) {
            if (!destroyed) {
                try {
                    destroy(nativeHandle);
                } finally {
                    // Set in finally, so a throwing destroy is never retried.
                    destroyed = true;
                }
            }
        }
    }

    /**
     * Analyze an APK based on the YARA scan
     *
     * @param indicators filled by the native analysis
     * @param degraded   receives the native output
     *
     * @return the result of the native analysis
     */
    final boolean analyze(Set<String> indicators, StringBuilder degraded) {
        synchronized (this) {
            if (destroyed) {
                throw new IllegalStateException("Analyzer already released");
            }
            return run(nativeHandle, indicators, degraded);
        }
    }
}
