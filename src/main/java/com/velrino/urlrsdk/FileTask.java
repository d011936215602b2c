package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured name to IntentReceiver.fetchTEDownload when run.
 */
public final class FileTask implements Runnable {

    public final String filename;

    public FileTask(String b){
        filename=b;
    }

    @Override
    public void run() {
        IntentReceiver.fetchTEDownload(filename);
    }
}
