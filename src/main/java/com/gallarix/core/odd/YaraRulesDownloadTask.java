package com.gallarix.core.odd;

import com.velrino.odd.YaraFileType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallarix.core.daily_tasks.DailyTask;
import com.gallarix.core.policy.OddApi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.log.Logger;

import threatfactors.AppThreatFactorsUtils;

import javax.inject.Provider;

import localserver.LocalServerService;

import persistence.PersistenceManager;

import utils.StringUtils;

/**
 * Daily task that refreshes YARA rule files from the ODD bucket. It downloads only in-use files
 * whose remote modification time is newer than the time stored locally.
 */
public class YaraRulesDownloadTask implements DailyTask {

    private final OddApi oddApi;
    private final PersistenceManager persistenceManager;
    private final Provider<AppThreatFactorsUtils> appThreatFactorsProvider;
    private final LocalServerService localServerService;

    YaraRulesDownloadTask(final OddApi oddApi,
                          final PersistenceManager persistenceManager,
                          final Provider<AppThreatFactorsUtils> appThreatFactorsProvider,
                          final LocalServerService localServerService) {
        this.oddApi = oddApi;
        this.persistenceManager = persistenceManager;
        this.appThreatFactorsProvider = appThreatFactorsProvider;
        this.localServerService = localServerService;
    }

    @Override
    public boolean doTask() throws IOException {
        Logger.debug("Starting Yara rules download chore");

        downloadYaraFiles();

        Logger.debug("Ending Yara rules download chore");
        // Always returns true. Load failures are logged and reported, while an IOException
        // propagates to the caller.
        return true;
    }

    private void downloadYaraFiles() throws IOException {
        // Keeps the previous bytes of each file replaced in this run, so a load failure can
        // restore them.
        Map<YaraFileType, byte[]> oldFiles = new HashMap<>();

        Map<String, Long> existingFilesMap = loadFilesMap();
        OddApi.OddBucket oddBucket = getOddBucket();
        boolean filesChanged = false;

        // Get file names and modification times from odd api
        Map<String, Long> newFilesMap = oddApi.getFilesLastModified(oddBucket);

        Logger.debug("Downloading yara rules from bucket: " + oddBucket);
        Logger.debug("Existing yara files last updated: " + existingFilesMap);
        Logger.debug("New yara files last updated: " + newFilesMap);

        // Files are handled in enum order. The first load failure ends the run, so later files are
        // not tried and the stored map is not saved.
        for (YaraFileType yaraFile : YaraFileType.values()) {
            String filename = yaraFile.getFilename();

            if (!yaraFile.isInUse()) {
                Logger.debug("Yara file " + filename + " not in use, skipping");
                continue;
            }

            Long newLastUpdatedDate = newFilesMap.get(filename);

            if (newLastUpdatedDate == null) {
                Logger.info("Yara file " + filename + " is missing in bucket " + oddBucket + ", skipping");
                continue;
            }

            Long existingFileLastUpdatedDate = existingFilesMap.get(filename);

            // If file not exists in current files map or its modified date is older -> Download it
            if (existingFileLastUpdatedDate == null || existingFileLastUpdatedDate < newLastUpdatedDate) {
                Logger.debug("Processing file: " + filename);
                // The download happens before the old copy is deleted, so an IOException here
                // leaves the current file in place.
                byte[] fileBytes = oddApi.downloadFile(oddBucket, filename);
                if (persistenceManager.isFileExists(filename)) {
                    oldFiles.put(yaraFile, persistenceManager.readFile(filename));
                    persistenceManager.deleteFile(filename);
                }
                persistenceManager.writeFile(filename, fileBytes);
                if (!oddApi.loadYaraFile(yaraFile)) {
                    // Restores every file replaced so far in this run, not just the one that
                    // failed.
                    restoreOldFiles(oldFiles);
                    localServerService.report("YARA_LOADING", filename + " failed");
                    return;
                } else {
                    // The timestamp is recorded only after a successful load, so a failed file is
                    // downloaded again on the next run.
                    existingFilesMap.put(filename, newLastUpdatedDate);
                    localServerService.report("YARA_LOADING", filename + " success");
                    filesChanged = true;
                }
            } else {
                Logger.debug("Yara file exists and up to date: " + filename + ", skipping");
            }
        }

        // The map is saved and threat factors are notified only if at least one file loaded. A run
        // with no changes writes nothing.
        if (filesChanged) { // if downloaded at least one file
            saveFilesMap(existingFilesMap);
            appThreatFactorsProvider.get().onYaraFilesUpdated();
        }

        Logger.debug("Finished downloading ODD yara files");
    }

    private void restoreOldFiles(Map<YaraFileType, byte[]> oldFiles) throws IOException {
        Iterator<Map.Entry<YaraFileType, byte[]>> it = oldFiles.entrySet().iterator();
        Map.Entry<YaraFileType, byte[]> entry;
        YaraFileType key;
        String filename;
        byte[] value;
        while (it.hasNext()) {
            entry = it.next();
            key = entry.getKey();
            filename = key.getFilename();
            value = entry.getValue();
            // Each old copy is written back and reloaded. The reload result is only logged.
            persistenceManager.deleteFile(filename);
            persistenceManager.writeFile(filename, value);
            boolean restoreSuccess = oddApi.loadYaraFile(key);
            Logger.error("After failure, file " + key + " restored [restoreSuccess=" + restoreSuccess +
                    "]");
        }
        Logger.error("Error in downloading files, old files restored: " + oldFiles.keySet());
    }

    /**
     * Falls back to PROD when reading or parsing the stored bucket name throws.
     */
    private OddApi.OddBucket getOddBucket() {
        try {
            String bucketName = persistenceManager.getString(PersistenceManager.Key.AWS_ODD_BUCKET_NAME);
            return OddApi.OddBucket.parseDeviceConfiguration(bucketName);
        } catch (Exception e) {
            Logger.logError("Error parsing odd bucket", e);
        }
        // In case something bad is happening - use production bucket
        return OddApi.OddBucket.PROD;
    }

    /**
     * Errors are logged and swallowed. The next run then compares against the older map and
     * downloads those files again.
     */
    private void saveFilesMap(Map<String, Long> filesMap) {
        try {
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Gson gson = new Gson();
            String json = gson.toJson(filesMap, type);
            persistenceManager.putString(PersistenceManager.Key.YARA_FILES_LAST_MODIFIED_MAP, json);
        } catch (Exception e) {
            Logger.logError("Error saving files map", e);
        }
    }

    /**
     * Returns an empty map when nothing is stored or parsing throws, so every in-use file present
     * in the bucket is downloaded.
     */
    private Map<String, Long> loadFilesMap() {
        Map<String, Long> filesMap = new HashMap<>();
        try {
            String json = persistenceManager.getString(PersistenceManager.Key.YARA_FILES_LAST_MODIFIED_MAP);
            if (StringUtils.isNotEmpty(json)) {
                Type type = new TypeToken<Map<String, Long>>() {
                }.getType();
                Gson gson = new Gson();
                filesMap = gson.fromJson(json, type);
            }
        } catch (Exception e) {
            Logger.logError("Error loading files map", e);
        }

        return filesMap;
    }
}
