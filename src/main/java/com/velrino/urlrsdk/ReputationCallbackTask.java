/*
 * Runnable that pairs a FileReputationTask with a ReputationInfoListener and, when run, passes
 * both to the static FileReputationTask.deliverReputationInfo.
 */
package com.velrino.urlrsdk;

public final class ReputationCallbackTask implements Runnable {
    public final FileReputationTask handler;
    public final UrlReputationSdk.ReputationInfoListener listener;

    public ReputationCallbackTask(FileReputationTask handler, UrlReputationSdk.ReputationInfoListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        FileReputationTask.deliverReputationInfo(this.handler, this.listener);
    }
}
