package com.gallarix.core.common.service_manager;

public final class ConnectivityChangeService extends BaseService {
    private final String jobName = "CONNECTIVITY_CHANGE_JOB";

    public ConnectivityChangeService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("CONNECTIVITY_CHANGE_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
