/*
 * TEDownloadListener that forwards the DownloadInfo of every download event to
 * IntentReceiver.notifyDownloadFileReady.
 */
package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.DownloadInfo;

public final class ModelCallbackA implements UrlReputationSdk.TEDownloadListener {

    @Override
    public void onDownloadEvent(DownloadInfo info) {
        IntentReceiver.notifyDownloadFileReady(info);
    }
}
