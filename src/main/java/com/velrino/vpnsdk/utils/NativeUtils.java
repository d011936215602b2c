package com.velrino.vpnsdk.utils;

public class NativeUtils {

    /*
    * Create a random local port
    * */
    public static native int randomLocalPort();

    /*
     * Gets the pointer to JNI WireguardLogger
	**/
    public static native long getWireguardLogger();

    /**
     * Fills fds with the two ends of a new connected stream socket pair (TunnelDetails' tunnel
     * ends).
     */
    public static native void socketpair(int[] fds);
}
