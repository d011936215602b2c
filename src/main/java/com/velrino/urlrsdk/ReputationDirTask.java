package com.velrino.urlrsdk;

import java.io.File;

/**
 * Keeps the owner task and the file so deliverXdrResult receives both when run.
 */
public final class ReputationDirTask implements Runnable {
    public final XdrInfoTask owner;
    public final File file;

    public ReputationDirTask(XdrInfoTask owner, File file, UrlReputationSdk.XdrInfoListener listener) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        XdrInfoTask.deliverXdrResult(this.owner, this.file, null);
    }
}
