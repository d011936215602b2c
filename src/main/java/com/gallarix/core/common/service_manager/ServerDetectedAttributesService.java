/*
 * Ties this service to the server-detected-attributes job type, which getJobType reports back.
 */
package com.gallarix.core.common.service_manager;

public final class ServerDetectedAttributesService extends BaseService {
    private final String jobName = "SERVER_DETECTED_ATTRIBUTES_JOB";

    public ServerDetectedAttributesService() {
        // The same literal as jobName, so the base class and getJobType see one job type.
        super("SERVER_DETECTED_ATTRIBUTES_JOB");
    }

    /**
     * @return The job type handled by this service.
     */
    @Override
    public String getJobType() {
        return jobName;
    }
}
