/*
 * Joins a version name and a version code with a slash; for example, "2.1" and 7 give "2.1/7".
 */
package com.gallarix.core.common.utils;

public class ClientVersionUtil {

    public static String formatClientVersion(final String versionName, final int versionCode) {
        return versionName + "/" + versionCode;
    }
}
