package com.gallarix.core.common.service_manager;

public final class LogsUploaderService extends BaseService {

    private final String jobName = "LOGS_UPLOADER_JOB";

    public LogsUploaderService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("LOGS_UPLOADER_JOB");
    }


    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
