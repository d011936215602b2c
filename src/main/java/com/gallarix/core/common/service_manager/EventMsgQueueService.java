package com.gallarix.core.common.service_manager;

public final class EventMsgQueueService extends BaseService {
    private final String jobName = "EVENT_MSG_QUEUE_JOB";

    public EventMsgQueueService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("EVENT_MSG_QUEUE_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
