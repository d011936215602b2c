/*
 * Runnable that defers IntentReceiver.fetchTEDownloadAlt for the download id captured at
 * construction.
 */
package com.velrino.urlrsdk;

public final class TEDownloadAltFetchTask implements Runnable {

    public final String downloadId;

    public TEDownloadAltFetchTask(String downloadId){
        this.downloadId=downloadId;
    }

    @Override
    public void run() {
        IntentReceiver.fetchTEDownloadAlt(downloadId);
    }
}
