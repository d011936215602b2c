/*
 * TEDownloadListener that forwards the DownloadInfo of every download event to
 * IntentReceiver.notifyDownloadStart.
 */
package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.DownloadInfo;

public final class ModelCallbackB implements UrlReputationSdk.TEDownloadListener {

    @Override
    public void onDownloadEvent(DownloadInfo info) {
        IntentReceiver.notifyDownloadStart(info);
    }
}
