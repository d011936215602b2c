/*
 * Collects the download list off the main thread: holding the UrlReputationSdk class lock, it
 * creates a temp file in the app's files directory and passes its path to the remote service's
 * getHitCount. When the count is positive it parses that file into DownloadInfo objects, then
 * deletes the file and posts the list to the listener on the main thread.
 */
package com.velrino.urlrsdk;

import static com.velrino.urlrsdk.UrlReputationSdk.*;

import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.vpnsdk.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AllDownloadsTask implements Runnable {
    private static final String TAG = "UrlReputationSdk";

    /**
     * Starts empty and is replaced only on a positive count, so a thrown error or a count of zero
     * or less reaches the listener as an empty list.
     */
    List<DownloadInfo> downloads;

    final TEDownloadsListener listener;

    AllDownloadsTask(TEDownloadsListener listener) {
        this.listener = listener;
        this.downloads = new ArrayList<>();
    }

    static public void deliverAllDownloads(AllDownloadsTask task, TEDownloadsListener listener) {
        listener.onTEDownloads(task.downloads);
    }

    @Override
    public void run() {
        synchronized (UrlReputationSdk.class) {
            File tempFile = null;
            try {
                tempFile = File.createTempFile("tmp", ".tmp", ContextHolder.getAppContext().getFilesDir());
                int result = mIRemoteService.getHitCount(tempFile.getAbsolutePath());
                if (result > 0)
                    downloads = DownloadInfo.readListFromFile(tempFile);
            } catch (Throwable e) {
                LogE(TAG, "getAllTEDownloads: " + e);
            } finally {
                // Deletion runs on success and failure alike; tempFile is still null only when
                // createTempFile itself threw.
                if (tempFile != null)
                    //noinspection ResultOfMethodCallIgnored
                    tempFile.delete();
            }
            ThreadUtils.runOnMainThread(() -> deliverAllDownloads(this, listener));
        }
    }
}
