/*
 * Looks up reputation info for a file path and digest via getFileReputationInfoDirect while
 * holding the UrlReputationSdk class lock. It then posts the resulting string to the listener on
 * the main thread.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import com.velrino.vpnsdk.utils.ThreadUtils;

class FileReputationTask implements Runnable {
    final String filePath;
    final String digest;
    final ReputationInfoListener listener;
    /**
     * Stays null until run sets it; the listener receives whatever value it holds, including null.
     */
    String reputationInfo;

    FileReputationTask(String filePath, String digest, ReputationInfoListener listener) {
        this.filePath = filePath;
        this.digest = digest;
        this.listener = listener;
        this.reputationInfo = null;
    }

    @SuppressWarnings("SameParameterValue")
    static public void deliverReputationInfo(FileReputationTask task, ReputationInfoListener listener) {
        listener.onReputationInfo(task.reputationInfo);
    }

    @Override
    public void run() {
        synchronized (UrlReputationSdk.class) {
            reputationInfo = getFileReputationInfoDirect(filePath, digest);
            // Posted while the lock is held, but the listener runs later on the main thread.
            ThreadUtils.runOnMainThread(() -> deliverReputationInfo(this, listener));
        }
    }
}
