package com.gallarix.core.retry_msg.impl;

import com.velrino.odd.OddYaraFile;
import com.gallarix.core.common.download.S3DownloadResult;
import com.gallarix.core.common.download.S3DownloadUtils;
import app.log.Logger;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.ODDUtils;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.policy.ODDManager;
import com.gallarix.core.retry_msg.OddRetryMsgHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ODDRetrySendMsgHandler implements OddRetryMsgHandler {
    private final S3DownloadUtils mS3DownloadUtils;
    private final ODDManager mODDManager;
    private final ODDUtils mODDUtils;
    private final PersistenceManager mPersistenceManager;

    public ODDRetrySendMsgHandler(S3DownloadUtils s3DownloadUtils, ODDManager oddManager, ODDUtils oddUtils, PersistenceManager persistenceManager) {
        mS3DownloadUtils = s3DownloadUtils;
        mODDManager = oddManager;
        mODDUtils = oddUtils;
        mPersistenceManager = persistenceManager;
    }

    /**
     * A download error schedules a new retry through ODDManager and still returns true.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) {
        Logger.debug("Downloading ODD yara files");
        try {
            downloadODDFiles();
        } catch (Exception e) {
            Logger.error("Downloading error ODD yara files, retrying...\n", e);
            mODDManager.scheduleDownloadRetry();
        }
        return true;
    }

    /**
     * synchronized so that two runs never download and save the same files at once.
     */
    private synchronized void downloadODDFiles() throws Exception {
        Exception lastException = null;

        try {
            String accessKey = mPersistenceManager.getS3AccessKey();
            String secretKey = mPersistenceManager.getS3SecretKey();
            String bucketName = mPersistenceManager.getS3BucketName();
            String bucketPath = mPersistenceManager.getS3BucketPath();
            String endpoint = mPersistenceManager.getS3Endpoint();

            // Every in-use file is tried even after an earlier one fails. downloadFile returns the
            // newest failure instead of throwing.
            for (OddYaraFile yaraFile : OddYaraFile.values()) {
                if (yaraFile.isInUse()) {
                    lastException = downloadFile(lastException,
                            accessKey,
                            secretKey,
                            bucketName,
                            bucketPath,
                            endpoint,
                            yaraFile);
                }
            }

        } catch (Exception e) {
            Logger.error("Error in downloading files", e);
            throw e;

        } finally {
            // the last per-file failure takes precedence over any other exception
            if (lastException != null) {
                throw lastException;
            }
        }

        Logger.debug("Finished downloading ODD yara files");
    }

    /**
     * Returns the exception when this file fails; otherwise it passes lastException back
     * unchanged.
     */
    private Exception downloadFile(Exception lastException,
                                   String accessKey,
                                   String secretKey,
                                   String bucketName,
                                   String bucketPath,
                                   String endpoint,
                                   OddYaraFile yaraFile) {

        String yaraFilename = yaraFile.getFilename();

        try {
            String assetName = yaraFile.name();
            boolean isFilesDeleted = downloadYaraFile(accessKey,
                    secretKey,
                    bucketName,
                    endpoint,
                    yaraFilename,
                    "odd/",
                    bucketPath,
                    mPersistenceManager.getLastModifiedTime(assetName),
                    assetName);

            // Yara rules are reloaded only when saveFile reported true.
            if (isFilesDeleted) {
                mODDUtils.updateYaraRules(yaraFile);
            }

        } catch (Exception e) {
            lastException = e;
            Logger.error("Error in downloading " + yaraFilename, lastException);
        }

        return lastException;
    }

    /**
     * eventType is the asset name that keys the stored last-modified time. Null content means
     * there is nothing new to save.
     */
    private boolean downloadYaraFile(String accessKey, String secretKey, String bucketName, String endpoint, String fileName, String objectPrefix,
                                     String bucketPath, long lastModifiedTime, String eventType) {
        String objectName = objectPrefix + fileName;
        S3DownloadResult s3DownloadResult = mS3DownloadUtils.download(accessKey, secretKey, bucketName,
                endpoint, objectName, bucketPath, lastModifiedTime);
        boolean isFilesDeleted = false;

        String fileContent = s3DownloadResult.getContent();
        if (fileContent != null) {
            Logger.debug(String.format("Last modified yara file: %s. Prev: %s, LastModified: %s",
                    fileName, lastModifiedTime, s3DownloadResult.getLastModified()));
            InputStream yaraFileInputStream = new ByteArrayInputStream(fileContent.getBytes(org.apache.commons.io.Charsets.UTF_8));

            isFilesDeleted = mPersistenceManager.saveFile(yaraFileInputStream, fileName, true);

            // The last-modified time is stored only after saveFile returns true, so a failed save
            // keeps the old time.
            if (isFilesDeleted) {
                mPersistenceManager.setLastModifiedTime(eventType, s3DownloadResult.getLastModified());
            }

            // Closing a ByteArrayInputStream has no effect, so any error here can be ignored.
            try {
                yaraFileInputStream.close();
            } catch (Exception ex) {
                // ignore
            }
        } else {
            Logger.debug("No need to download file " + fileName);
        }

        return isFilesDeleted;
    }
}
