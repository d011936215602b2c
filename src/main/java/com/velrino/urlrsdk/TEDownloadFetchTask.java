/*
 * Runnable that defers IntentReceiver.fetchTEDownload for the download id captured at
 * construction.
 */
package com.velrino.urlrsdk;

public final class TEDownloadFetchTask implements Runnable {

    public final String downloadId;

    public TEDownloadFetchTask(String downloadId){
        this.downloadId=downloadId;
    }

    @Override
    public void run() {
        IntentReceiver.fetchTEDownload(downloadId);
    }
}
