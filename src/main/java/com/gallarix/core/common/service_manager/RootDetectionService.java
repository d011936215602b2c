package com.gallarix.core.common.service_manager;

public final class RootDetectionService extends BaseService {
    private final String jobName = "ROOT_DETECTION_JOB";

    public RootDetectionService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("ROOT_DETECTION_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
