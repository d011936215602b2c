package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured name to IntentReceiver.fetchTEDownloadAlt when run.
 */
public final class StringArgTask implements Runnable {

    public final String filename;

    public StringArgTask(String b){
        filename=b;
    }

    @Override
    public void run() {
        IntentReceiver.fetchTEDownloadAlt(filename);
    }
}
