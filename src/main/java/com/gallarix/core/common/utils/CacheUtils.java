/*
 * Stores text blobs as UTF-8 files in the app cache directory, named prefix-id.cache with a random
 * UUID as the id. putCache writes a blob and returns the id that getCache and deleteCache use to
 * rebuild the same name. getCacheFileNames, getAllCache and deleteCaches work on whole file names
 * instead. A successful single read, and every batch read, also sweeps the directory for old
 * files, and most failures are logged and become null or skipped entries.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import files.FileUtils;

public class CacheUtils {
    private static final String CHARSET = "UTF-8";
    private static final long ONE_DAY = 1000L * 60 * 60 * 24;

    private final Context context;

    public CacheUtils(final Context context) {
        this.context = context;
    }

    /**
     * Deletes every file in the cache directory, whatever its name, that was last modified more
     * than one day (86,400,000 ms) ago; failed deletes are only logged.
     */
    private void cleanLeftovers() {
        File[] files = context.getCacheDir().listFiles();

        if (files == null) {
            return;
        }

        long now = System.currentTimeMillis();

        for (File f : files) {
            long age = now - f.lastModified();

            if (age > ONE_DAY) {
                if (!f.delete()) {
                    Logger.warn("Failed to delete cache file \"" + f.getName() + "\" [age=" + age + " millis]");
                }
            }
        }
    }

    /**
     * For example, prefix "upload" and id "abc" give "upload-abc.cache".
     */
    private String getFileName(final String prefix, final String cacheId) {
        return prefix + "-" + cacheId + ".cache";
    }

    public void deleteCache(final String prefix, final String cacheId) {
        String fileName = getFileName(prefix, cacheId);

        File file = new File(context.getCacheDir(), fileName);
        // File.delete also returns false for a missing file, so a file that is already gone is
        // logged the same way.
        if (!file.delete()) {
            Logger.warn("Failed to delete cache file: " + fileName);
        }
    }

    public void deleteCaches(final List<String> cacheFileNames) {
        File cacheDir = context.getCacheDir();

        for (String fileName : cacheFileNames) {
            File file = new File(cacheDir, fileName);
            if (!file.delete()) {
                Logger.warn("Failed to delete cache file: " + fileName);
            }
        }
    }

    /**
     * Expects bare names inside the cache directory, such as those from getCacheFileNames.
     * Unreadable files are logged and skipped, so the result can be shorter than the input and its
     * positions need not line up with it. The age sweep runs afterwards even if every read failed.
     */
    public List<String> getAllCache(final List<String> cacheFileNames) {
        List<String> cache = new ArrayList<>();
        File cacheDir = context.getCacheDir();

        for (String fileName : cacheFileNames) {
            File file = new File(cacheDir, fileName);
            try {
                cache.add(FileUtils.readText(file, CHARSET));
            } catch (IOException e) {
                Logger.errorWithCause("Failed to read cache file \"" + fileName + "\"", e);
            }
        }

        cleanLeftovers();

        return cache;
    }

    /**
     * Returns null on a read error, and the age sweep runs only after a successful read.
     */
    public String getCache(final String prefix, final String cacheId) {
        String fileName = getFileName(prefix, cacheId);

        File file = new File(context.getCacheDir(), fileName);
        try {
            String contents = FileUtils.readText(file, CHARSET);
            cleanLeftovers();
            return contents;
        } catch (IOException e) {
            Logger.errorWithCause("Failed to read cache file \"" + fileName + "\"", e);
            return null;
        }
    }

    public List<String> getCacheFileNames(final String prefix) {
        List<String> cacheFileNames = new ArrayList<>();

        File[] files = context.getCacheDir().listFiles();

        // A null result, as opposed to an empty list, means the directory could not be listed.
        if (files == null) {
            Logger.error("Failed to list cache files");
            return null;
        }

        for (File f : files) {
            String fileName = f.getName();
            // This is a plain prefix match on the whole name, so prefix "up" also matches files of
            // prefix "upload".
            if (fileName.startsWith(prefix)) {
                cacheFileNames.add(fileName);
            }
        }

        return cacheFileNames;
    }

    /**
     * Returns null when the write fails. An existing file raises IllegalStateException, which is
     * not caught here.
     */
    public String putCache(final String prefix, final String contents) {

        // The random id gives each new file its own name, so createNewFile returning false means a
        // file with that name already exists.
        String cacheId = UUID.randomUUID().toString();

        String fileName = getFileName(prefix, cacheId);
        File file = new File(context.getCacheDir(), fileName);

        try {
            if (!file.createNewFile()) {
                throw new IllegalStateException("Cache file creation failed");
            }

            FileUtils.writeText(file, contents, CHARSET);
        } catch (IOException e) {
            Logger.errorWithCause("Failed to create cache file \"" + fileName + "\"", e);
            return null;
        }

        return cacheId;
    }
}
