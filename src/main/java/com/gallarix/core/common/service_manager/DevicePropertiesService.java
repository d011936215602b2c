package com.gallarix.core.common.service_manager;

public final class DevicePropertiesService extends BaseService {

    private final String jobName = "DEVICE_PROPERTIES_JOB";

    public DevicePropertiesService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("DEVICE_PROPERTIES_JOB");
    }


    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
