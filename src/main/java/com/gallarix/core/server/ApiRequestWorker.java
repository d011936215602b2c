/*
 * Sends a JSON body by POST to a gateway URL as a WorkManager job, and retries failed attempts. A
 * caller builds the job's input with createInputData, which parks the JSON in CacheUtils and
 * passes on only its cache key and the relative URL. doWork reads both back, resolves the full URL
 * through vpnSettingsProvider and executes the request. The cache entry is deleted when the job
 * ends, by success or by final failure, but it is kept across retries.
 */
package com.gallarix.core.server;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.gallarix.core.common.utils.CacheUtils;
import com.gallarix.core.common.work.BaseCoreWorker;
import com.gallarix.core.configuration.VPNSettingsProvider;

import app.log.Logger;

import ajax.HttpRequest;
import ajax.AjaxUtils;

public class ApiRequestWorker extends BaseCoreWorker {

    private static final String TAG = ApiRequestWorker.class.getSimpleName();

    private static final String INPUT_DATA_API_RELATIVE_URL = TAG + ".input_data_api_relative_url";
    private static final String INPUT_DATA_JSON_CACHE_UUID = TAG + ".input_data_json_cache_uuid";

    CacheUtils cacheUtils;

    AjaxUtils simpleAjaxUtils;

    VPNSettingsProvider vpnSettingsProvider;

    public ApiRequestWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // Fills cacheUtils, simpleAjaxUtils and vpnSettingsProvider; they stay null until this
        // runs, so it must come before doWork.
        getWorkerComponent().inject(this);
    }

    private void clearCache(Data inputData) {
        String uuid = inputData.getString(INPUT_DATA_JSON_CACHE_UUID);
        if (uuid != null) {
            cacheUtils.deleteCache(TAG, uuid);
        }
    }

    public static Data createInputData(CacheUtils cacheUtils, String apiRelativeUrl, String json) {
        Data.Builder builder = new Data.Builder();
        builder.putString(INPUT_DATA_API_RELATIVE_URL, apiRelativeUrl);
        // Only the cache key goes into Data, so the JSON size is not bound by WorkManager's limit
        // on Data.
        String uuid = cacheUtils.putCache(TAG, json);
        builder.putString(INPUT_DATA_JSON_CACHE_UUID, uuid);
        return builder.build();
    }

    private String requireApiRelativeUrl(Data inputData) {
        String apiRelativeUrl = inputData.getString(INPUT_DATA_API_RELATIVE_URL);
        if ((apiRelativeUrl == null) || (apiRelativeUrl.isEmpty())) {
            throw new IllegalArgumentException("No API relative url provided in input data [key=" + INPUT_DATA_API_RELATIVE_URL + "]");
        }
        return apiRelativeUrl;
    }

    private String requireJson(Data inputData) {
        String uuid = inputData.getString(INPUT_DATA_JSON_CACHE_UUID);
        if ((uuid == null) || (uuid.isEmpty())) {
            throw new IllegalArgumentException("No uuid provided in input data [key=" + INPUT_DATA_JSON_CACHE_UUID + "]");
        }
        String json = cacheUtils.getCache(TAG, uuid);
        // An entry that was already deleted or never stored fails here like any other error, so it
        // takes the retry path below.
        if ((json == null) || (json.isEmpty())) {
            throw new IllegalArgumentException("No json cache for uuid " + uuid);
        }

        return json;
    }


    @Override
    public ListenableWorker.Result doWork(Data inputData) {
        try {
            String relativeUrl = requireApiRelativeUrl(inputData);
            String json = requireJson(inputData);
            Logger.info("Executing API request to relative url: " + relativeUrl);

            String url = vpnSettingsProvider.formatGwUrl(relativeUrl);

            HttpRequest request =
                    new HttpRequest.HttpRequestBuilder()
                            .url(url)
                            .post()
                            .body(json)
                            .build();

            simpleAjaxUtils.execute(request);
            // The cache is cleared only after execute returns; if execute throws, the entry stays
            // for the next attempt.
            clearCache(inputData);
            return ListenableWorker.Result.success();
        } catch (Exception ex) {
            Logger.error("Failed to execute post request", ex);
            // getRunAttemptCount starts at 0, so attempts 0, 1 and 2 retry and attempt 3 gives up:
            // at most four runs in total.
            if (getRunAttemptCount() < 3) {
                return ListenableWorker.Result.retry();
            }
            clearCache(inputData);
            return ListenableWorker.Result.failure();
        }
    }
}
