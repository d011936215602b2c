package com.gallarix.core.common.service_manager;

public final class ClearDataService extends BaseService {
    private final String jobName = "DATA_CLEAR_JOB";

    public ClearDataService() {
        // Keep this literal equal to jobName, because getJobType returns the field.
        super("DATA_CLEAR_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
