package com.gallarix.core.common.service_manager;

public final class RetryMsgQueueService extends BaseService {
    private final String jobName = "RETRY_MSG_QUEUE_JOB";

    public RetryMsgQueueService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("RETRY_MSG_QUEUE_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
