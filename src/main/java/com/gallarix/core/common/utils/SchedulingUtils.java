/*
 * Scheduling durations in milliseconds; one day is 24 × 60 × 60 × 1000.
 */
package com.gallarix.core.common.utils;

public class SchedulingUtils {

    public static final long HALF_HOUR = 1800000L; //30 * 60 * 1000

    public static final long ONE_DAY = 86400000L;
}
