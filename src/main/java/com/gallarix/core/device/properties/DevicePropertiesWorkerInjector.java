/*
 * Static setters that fill the detectors, cache and activityTracker fields of a
 * DevicePropertiesWorker by plain assignment. All three must be set before runWork, since
 * processProperties and its helpers use them unchecked.
 */
package com.gallarix.core.device.properties;

import java.util.List;

import app.core2.CacheFiles;
import app.protect.monitor.CategoryMonitor;
import check.Check;

public final class DevicePropertiesWorkerInjector {

    public static void injectDetectors(DevicePropertiesWorker instance, List<Check> value) {
        instance.detectors = value;
    }

    public static void setCacheFiles(DevicePropertiesWorker instance, CacheFiles value) {
        instance.cache = value;
    }

    public static void setCategoryMonitor(DevicePropertiesWorker instance, CategoryMonitor value) {
        instance.activityTracker = value;
    }
}
