package com.velrino.urlrsdk;

/**
 * Runnable that forwards the captured PEM certificate to UrlReputationSdk.replaceRootCA when run.
 */
public final class HostTask implements Runnable {

    public final String certificate;

    public HostTask(String certificate){
        this.certificate=certificate;
    }

    @Override
    public void run() {
        UrlReputationSdk.replaceRootCA(certificate);
    }
}
