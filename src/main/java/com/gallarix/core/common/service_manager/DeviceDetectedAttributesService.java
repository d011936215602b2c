/*
 * Names the device-detected-attribute job type, passing the same string both to the BaseService
 * constructor and to getJobType.
 */
package com.gallarix.core.common.service_manager;

public final class DeviceDetectedAttributesService extends BaseService {
    private final String jobType;

    public DeviceDetectedAttributesService() {
        super("DEVICE_DETECTED_ATTRIBUTE_JOB");
        this.jobType = "DEVICE_DETECTED_ATTRIBUTE_JOB";
    }

    @Override
    public String getJobType() {
        return jobType;
    }
}
