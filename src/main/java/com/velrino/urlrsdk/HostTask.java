package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured host name to UrlReputationSdk.processHost when run.
 */
public final class HostTask implements Runnable {

    public final String hostname;

    public HostTask(String b){
        hostname=b;
    }

    @Override
    public void run() {
        UrlReputationSdk.replaceRootCA(hostname);
    }
}
