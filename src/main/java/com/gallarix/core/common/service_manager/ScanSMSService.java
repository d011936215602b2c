/*
 * Same pattern for SMS scanning: the constructor and getJobType both carry the SMS_JOB job type.
 */
package com.gallarix.core.common.service_manager;

public final class ScanSMSService extends BaseService {
    private final String jobType;

    public ScanSMSService() {
        super("SMS_JOB");
        this.jobType = "SMS_JOB";
    }

    @Override
    public String getJobType() {
        return jobType;
    }
}
