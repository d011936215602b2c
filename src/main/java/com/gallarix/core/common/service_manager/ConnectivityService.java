package com.gallarix.core.common.service_manager;

public final class ConnectivityService extends BaseService {
    private final String jobName = "CONNECTIVITY_JOB";

    public ConnectivityService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("CONNECTIVITY_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
