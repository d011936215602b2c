package com.velrino.urlrsdk;

import java.io.File;

/**
 * Keeps the owner task, the file and the listener so deliverXdrResult receives them when run.
 */
public final class ReputationDirTask implements Runnable {
    public final XdrInfoTask owner;
    public final File file;
    private final UrlReputationSdk.XdrInfoListener listener;

    public ReputationDirTask(XdrInfoTask owner, File file, UrlReputationSdk.XdrInfoListener listener) {
        this.owner = owner;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public final void run() {
        XdrInfoTask.deliverXdrResult(this.owner, this.file, this.listener);
    }
}
