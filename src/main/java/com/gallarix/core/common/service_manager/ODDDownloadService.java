package com.gallarix.core.common.service_manager;

public final class ODDDownloadService extends BaseService {
    private final String jobName = "ODD_DOWNLOAD_JOB";

    public ODDDownloadService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("ODD_DOWNLOAD_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
