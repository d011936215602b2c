package com.gallarix.core.common.service_manager;

public final class LoadDexService extends BaseService {
    private final String jobName = "LOAD_DEX_JOB";

    public LoadDexService() {
        // Keep this literal equal to jobName, because getJobType returns the field.
        super("LOAD_DEX_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
