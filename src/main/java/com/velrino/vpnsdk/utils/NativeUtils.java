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
}
