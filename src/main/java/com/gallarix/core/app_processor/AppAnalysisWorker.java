package com.gallarix.core.app_processor;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.gallarix.core.app_manager.AndroidAppsWrapper;

import app.log.Logger;

import java.io.IOException;

import w1.AppList;

public class AppAnalysisWorker extends BaseAppAnalysisWorker {

    private static final String TAG = "AppAnalysisWorker";

    /**
     * The key is prefixed with the class name. toInputData and loadAppsToAnalyze must share it for
     * input to be found.
     */
    private static final String INPUT_KEY = AppAnalysisWorker.class.getSimpleName() + ".android_apps_wrapper";

    AppList appListLoader;

    public AppAnalysisWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);

        // appListLoader is filled by injection here and must be set before doWork runs.
        getWorkerComponent().inject(this);
    }

    /**
     * Loads the apps to analyse: from the input data if provided, otherwise all device apps.
     * @param inputData - WorkManager input data
     * @return the wrapper, or null if the device app list could not be loaded
     */
    private AndroidAppsWrapper loadAppsToAnalyze(final Data inputData) {
        String strAppWrapper = inputData.getString(INPUT_KEY);
        // A null and an empty string both fall back to loading every device app.
        if(strAppWrapper != null && ! strAppWrapper.isEmpty()) {
            AndroidAppsWrapper androidAppsWrapper = parseWrapper(strAppWrapper);
            Logger.info("Analysing app provided in input: " + describeApps(androidAppsWrapper));
            return androidAppsWrapper;
        } else { // no app ids were provided in the work request - get all the device apps.
            try {
                AndroidAppsWrapper longAndroidAppsWrapper = appListLoader.loadApps(null, null);
                Logger.info("Analysing app list (" + longAndroidAppsWrapper.getAppList().size() + " apps)");

                return longAndroidAppsWrapper;
            } catch (IOException e) {
                Logger.error("Failed to get all app list", e);
                return null;
            }
        }
    }

    public static Data toInputData(AndroidAppsWrapper appsWrapper) {
        // serialize the apps list to json string in order to add it to the work manager input data
        Gson gson = new Gson();
        String appListStr = gson.toJson(appsWrapper);

        // WorkManager caps the total size of Data, so a very large app list may not fit.
        return new Data.Builder().putString(INPUT_KEY, appListStr).build();
    }

    @Override
    public Result doWork(Data inputData) {
        AndroidAppsWrapper wrapper = loadAppsToAnalyze(inputData);

        // Failing to load the list is reported as success, so WorkManager does not retry it.
        if(wrapper == null) {
            Logger.warn("No apps provided for scan");

            Result result = Result.success();

            return result;
        }

        boolean success = analyzeApps(wrapper);

        if(success) {
            return Result.success();
        } else { // failure to analyse apps
            // The run attempt count is 0 on the first run, so a failed analysis is retried exactly
            // once. A second failure returns success to stop further retries.
            if(getRunAttemptCount() < 1) { // try again next time
                return Result.retry();
            } else { // this was the 2nd time worker tried to run - give up
                return Result.success();
            }
        }
    }
}
