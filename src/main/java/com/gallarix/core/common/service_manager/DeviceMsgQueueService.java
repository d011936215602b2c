package com.gallarix.core.common.service_manager;

public final class DeviceMsgQueueService extends BaseService {
    private final String jobName = "DEVICE_MSG_QUEUE_JOB";

    public DeviceMsgQueueService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("DEVICE_MSG_QUEUE_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
