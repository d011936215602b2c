/*
 * Static wrappers over native calls that count inspections since a start time and delete those up
 * to an end time.
 */
package com.velrino.urlrsdk.model;

public class UrlrInspections {
    private static native long getUrlrInspectionsCount(long startTime);

    private static native void cleanUrlrInspections(long endTime);

    public static void cleanInspections(long endTime) {
        cleanUrlrInspections(endTime);
    }

    public static long getInspectionsCount(long startTime) {
        return getUrlrInspectionsCount(startTime);
    }
}
