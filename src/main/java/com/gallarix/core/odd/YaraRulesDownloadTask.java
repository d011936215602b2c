/*
 * Daily task that keeps local YARA rule files in step with a remote bucket. Each run lists the
 * bucket's files with their modification times and compares them to a JSON map of last-seen times
 * kept in ConfigStore. It downloads each in-use file whose remote time is newer or has no recorded
 * time, then checks the written file with OddService.scanApp. The first failed check rolls back
 * every file replaced in this run and stops without saving the map. After at least one success,
 * the map is saved and the CacheManager is notified.
 */
package com.gallarix.core.odd;

import com.velrino.odd.YaraFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import daily.DailyTask;
import com.gallarix.odd.OddService;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.log.Logger;

import cache.CacheManager;

import javax.inject.Provider;

import app.event.EventSource;

import config.ConfigStore;

import app.typeutil.StringUtils;

public class YaraRulesDownloadTask implements DailyTask {

    private final OddService oddApi;
    private final ConfigStore persistenceManager;
    /**
     * The CacheManager is obtained through the Provider only when at least one file was updated in
     * a run.
     */
    private final Provider<CacheManager> appThreatFactorsProvider;
    private final EventSource localServerService;

    public YaraRulesDownloadTask(final OddService oddApi,
                          final ConfigStore persistenceManager,
                          final Provider<CacheManager> appThreatFactorsProvider,
                          final EventSource localServerService) {
        this.oddApi = oddApi;
        this.persistenceManager = persistenceManager;
        this.appThreatFactorsProvider = appThreatFactorsProvider;
        this.localServerService = localServerService;
    }

    @Override
    public boolean run() throws IOException {
        Logger.debug("Starting Yara rules download chore");

        downloadYaraFiles();

        Logger.debug("Ending Yara rules download chore");
        return true;
    }

    @Override
    public String getTag() {
        return "YARA_RULES_DOWNLOAD";
    }

    private void downloadYaraFiles() throws IOException {
        // Keeps the previous bytes of every file replaced during this run, so a later failure can
        // restore them all, including files that had already passed their scan.
        Map<YaraFile, byte[]> oldFiles = new HashMap<>();

        Map<String, Long> existingFilesMap = loadFilesMap();
        OddService.BucketName oddBucket = getOddBucket();
        boolean filesChanged = false;

        // Get file names and modification times from odd api
        Map<String, Long> newFilesMap = oddApi.listOdd(oddBucket);

        Logger.debug("Downloading yara rules from bucket: " + oddBucket);
        Logger.debug("Existing yara files last updated: " + existingFilesMap);
        Logger.debug("New yara files last updated: " + newFilesMap);

        for (YaraFile yaraFile : YaraFile.values()) {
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

            // Only a strictly newer remote time, or no stored time, triggers a download. A stored
            // 100 and a remote 150 downloads; an equal or older remote time is skipped.
            Long existingFileLastUpdatedDate = existingFilesMap.get(filename);

            // If file not exists in current files map or its modified date is older -> Download it
            if (existingFileLastUpdatedDate == null || existingFileLastUpdatedDate < newLastUpdatedDate) {
                Logger.debug("Processing file: " + filename);
                byte[] fileBytes = oddApi.downloadOdd(oddBucket, filename);
                // The current copy is backed up before the delete, so the new file can take its
                // place and be undone if its scan fails.
                if (persistenceManager.exists(filename)) {
                    oldFiles.put(yaraFile, persistenceManager.readFileBytes(filename));
                    persistenceManager.deleteFile(filename);
                }
                persistenceManager.writeFile(filename, fileBytes);
                // scanApp decides whether the written file is accepted. On false, a file with no
                // earlier copy is deleted so the rejected download does not stay on disk.
                if (!oddApi.scanApp(yaraFile)) {
                    if (!oldFiles.containsKey(yaraFile)) {
                        persistenceManager.deleteFile(filename);
                    }
                    // Returning here skips saveFilesMap and the cache notification, so the stored
                    // times stay unchanged and the next run tries these files again.
                    restoreOldFiles(oldFiles);
                    localServerService.onMessage("YARA_LOADING", filename + " failed");
                    return;
                } else {
                    // The time is recorded only after a successful scan, so the map never holds a
                    // time for a rejected file.
                    existingFilesMap.put(filename, newLastUpdatedDate);
                    localServerService.onMessage("YARA_LOADING", filename + " success");
                    filesChanged = true;
                }
            } else {
                Logger.debug("Yara file exists and up to date: " + filename + ", skipping");
            }
        }

        if (filesChanged) { // if downloaded at least one file
            saveFilesMap(existingFilesMap);
            appThreatFactorsProvider.get().onYaraFilesUpdated();
        }

        Logger.debug("Finished downloading ODD yara files");
    }

    /**
     * Deletes, rewrites and rescans each backed-up file. A failed rescan is only logged, and the
     * loop goes on with the next entry.
     */
    private void restoreOldFiles(Map<YaraFile, byte[]> oldFiles) throws IOException {
        Iterator<Map.Entry<YaraFile, byte[]>> it = oldFiles.entrySet().iterator();
        Map.Entry<YaraFile, byte[]> entry;
        YaraFile key;
        String filename;
        byte[] value;
        while (it.hasNext()) {
            entry = it.next();
            key = entry.getKey();
            filename = key.getFilename();
            value = entry.getValue();
            persistenceManager.deleteFile(filename);
            persistenceManager.writeFile(filename, value);
            boolean restoreSuccess = oddApi.scanApp(key);
            Logger.error("After failure, file " + key + " restored [restoreSuccess=" + restoreSuccess +
                    "]");
        }
        Logger.error("Error in downloading files, old files restored: " + oldFiles.keySet());
    }

    private OddService.BucketName getOddBucket() {
        try {
            // The bucket name is read from ConfigStore on every run, so a changed setting takes
            // effect at the next run.
            String bucketName = persistenceManager.readString(ConfigStore.StringKey.AWS_ODD_BUCKET_NAME);
            return OddService.BucketName.fromBucketName(bucketName);
        } catch (Exception e) {
            Logger.logError("Error parsing odd bucket", e);
        }
        // In case something bad is happening - use production bucket
        return OddService.BucketName.PROD;
    }

    /**
     * Errors are logged and swallowed, so the run still finishes; the next run compares against
     * whatever map the store then holds.
     */
    private void saveFilesMap(Map<String, Long> filesMap) {
        try {
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Gson gson = new Gson();
            String json = gson.toJson(filesMap, type);
            persistenceManager.writeString(ConfigStore.StringKey.YARA_FILES_LAST_MODIFIED_MAP, json);
        } catch (Exception e) {
            Logger.logError("Error saving files map", e);
        }
    }

    /**
     * A missing or empty stored value, or a parse error, gives an empty map, which makes every
     * in-use file count as new and be downloaded.
     */
    private Map<String, Long> loadFilesMap() {
        Map<String, Long> filesMap = new HashMap<>();
        try {
            String json = persistenceManager.readString(ConfigStore.StringKey.YARA_FILES_LAST_MODIFIED_MAP);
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
