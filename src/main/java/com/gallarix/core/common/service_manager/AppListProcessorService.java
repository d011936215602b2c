package com.gallarix.core.common.service_manager;

public final class AppListProcessorService extends BaseService {
    private final String jobName = "APP_LIST_PROCESSOR_JOB";

    public AppListProcessorService() {
        // Must stay equal to jobName, which getJobType returns.
        super("APP_LIST_PROCESSOR_JOB");
    }

    /**
     * 60 * 60 * 1000 = 3,600,000 ms. getRetryDelayMillis returns this as the wait before a retry.
     */
    private long interval = 60 * 60 * 1000; // 1 Hour

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }

    /**
     *
     * @return The number of milliseconds to wait before performing a retry.
     */
    @Override
    public long getRetryDelayMillis() {
        return interval;
    }
}
