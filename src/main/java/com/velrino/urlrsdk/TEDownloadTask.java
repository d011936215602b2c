/*
 * Resolves a report id into a DownloadInfo while holding the UrlReputationSdk class lock. It
 * passes the JSON string from the remote service's getAlias to DownloadInfo.fromJson, then posts
 * the result to the listener on the main thread.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.vpnsdk.utils.ThreadUtils;

import org.json.JSONObject;

class TEDownloadTask implements Runnable {
    private static final String TAG = "UrlReputationSdk";

    final String reportId;
    final TEDownloadListener listener;
    DownloadInfo downloadResult;

    TEDownloadTask(String reportId, TEDownloadListener listener) {
        this.reportId = reportId;
        this.listener = listener;
        this.downloadResult = null;
    }

    static public void deliverTEDownload(TEDownloadTask task, TEDownloadListener listener) {
        listener.onTEDownload(task.downloadResult);
    }

    @Override
    public void run() {
        synchronized (UrlReputationSdk.class) {
            try {
                // Any failure leaves downloadResult null, whether the remote call fails or the
                // reply is not valid JSON. The listener is still called with null, and
                // IntentReceiver's notify helpers then skip the client callback.
                downloadResult = DownloadInfo.fromJson(new JSONObject(mIRemoteService.getAlias(reportId)));
            } catch (Throwable e) {
                LogE(TAG, "getTEDownload: " + e);
            }
            ThreadUtils.runOnMainThread(() -> deliverTEDownload(this, listener));
        }
    }
}
