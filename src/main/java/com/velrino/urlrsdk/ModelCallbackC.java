/*
 * TEDownloadListener that forwards the DownloadInfo of every download event to
 * IntentReceiver.notifyDownloadStop.
 */
package com.velrino.urlrsdk;

import com.velrino.urlrsdk.model.DownloadInfo;

public final class ModelCallbackC implements UrlReputationSdk.TEDownloadListener {

    @Override
    public void onDownloadEvent(DownloadInfo info) {
        IntentReceiver.notifyDownloadStop(info);
    }
}
