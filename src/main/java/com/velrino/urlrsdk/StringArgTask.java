package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured name to IntentReceiver.fetchTEDownloadAlt when run.
 */
public final class StringArgTask implements Runnable {

    public final String downloadId;

    public StringArgTask(String downloadId){
        this.downloadId=downloadId;
    }

    @Override
    public void run() {
        IntentReceiver.fetchTEDownloadAlt(downloadId);
    }
}
