package com.gallarix.core.common.service_manager;

public final class StatusUpdatesService extends BaseService {
    private final String jobName = "STATUS_UPDATES_JOB";

    public StatusUpdatesService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("STATUS_UPDATES_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
