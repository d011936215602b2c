package com.gallarix.core.common.jobs;

import android.content.Context;

import java.util.Map;

/**
 * Interface for a class that executes a job.
 */
public interface IJobHandler {

    /**
     * Basic enum describing the possible results of a job handler execution.
     */
    enum JobHandlerResult {
        /**
         * This is the complete set of results executeJob can return. Adding a value means every
         * caller that switches on the result must handle it.
         */
        SUCCESS, FAILURE, RETRY
    }

    /**
     * @return The job handler type associated with this job handler.
     */
    String getJobHandlerType();

    /**
     * Execute the job associated with this job handler.
     *
     * @param params  the job parameters.
     * @param context the context required for the job handler
     * @return the result of the job execution
     */
    JobHandlerResult executeJob(Map<String, ?> params, Context context);
}
