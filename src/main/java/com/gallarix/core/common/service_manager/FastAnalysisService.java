package com.gallarix.core.common.service_manager;

public final class FastAnalysisService extends BaseService {
    private final String jobName = "FAST_ANALYSIS_JOB";

    public FastAnalysisService() {
        // Keep this literal identical to jobName, since getJobType returns the field.
        super("FAST_ANALYSIS_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
