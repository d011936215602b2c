package com.gallarix.core.common.service_manager;

public final class UploadSamplesService extends BaseService {
    private final String jobName = "UPLOAD_SAMPLES_JOB";

    public UploadSamplesService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("UPLOAD_SAMPLES_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
