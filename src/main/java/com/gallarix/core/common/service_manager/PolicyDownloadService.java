package com.gallarix.core.common.service_manager;

public final class PolicyDownloadService extends BaseService {
    private final String jobName = "POLICY_DOWNLOAD_JOB";

    public PolicyDownloadService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("POLICY_DOWNLOAD_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
