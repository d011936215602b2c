package com.gallarix.core.common.service_manager;

public final class ApkBackupService extends BaseService {
    private final String jobName = "APK_BACKUP_JOB";

    public ApkBackupService() {
        // Keep this literal equal to jobName, because getJobType returns the field.
        super("APK_BACKUP_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
