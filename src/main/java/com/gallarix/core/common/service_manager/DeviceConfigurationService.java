package com.gallarix.core.common.service_manager;

public final class DeviceConfigurationService extends BaseService {
    private final String jobName = "DEVICE_CONFIGURATION_JOB";

    public DeviceConfigurationService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("DEVICE_CONFIGURATION_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
