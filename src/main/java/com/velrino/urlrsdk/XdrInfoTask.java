/*
 * Checks for a rule result written to a file while holding the UrlReputationSdk class lock. It
 * deletes any file at filePath, calls the remote service's hasRule with that path, and posts the
 * outcome to the listener on the main thread.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import com.velrino.vpnsdk.utils.ThreadUtils;

import java.io.File;

class XdrInfoTask implements Runnable {
    private static final String TAG = "UrlReputationSdk";

    final String filePath;
    boolean xdrResult;

    final XdrInfoListener listener;

    XdrInfoTask(String filePath, XdrInfoListener listener) {
        this.listener = listener;
        this.filePath = filePath;
        this.xdrResult = false;
    }

    @SuppressWarnings("SameParameterValue")
    static public void deliverXdrResult(XdrInfoTask task, File file, XdrInfoListener listener) {
        LogI(TAG, "getXDRInfo: XDRResult <" + task.xdrResult + ">  files exists <" + file.exists() + ">");

        // Both checks must pass; for example, hasRule returning true with no file written yields
        // false.
        listener.onXdrInfo(task.xdrResult && file.exists());
    }

    @Override
    public void run() {
        synchronized (UrlReputationSdk.class) {
            File fileTo = new File(filePath);
            // Clearing an old file first stops a leftover from an earlier call from satisfying the
            // exists check on delivery.
            if (fileTo.exists())
                //noinspection ResultOfMethodCallIgnored
                fileTo.delete();
            try {
                xdrResult = mIRemoteService.hasRule(filePath);
            } catch (Throwable e) {
                LogE(TAG, "getXDRInfo: " + e);
                // A thrown remote error counts as false, so the listener receives false whatever
                // file is present.
                xdrResult = false;
            }
            ThreadUtils.runOnMainThread(() -> deliverXdrResult(this, fileTo, listener));
        }
    }
}
