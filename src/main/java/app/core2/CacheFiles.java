/*
 * Keeps text content in the app cache directory as files named type-id.cache. write generates a
 * random UUID as the id and returns it, and read and delete rebuild the file name from the type
 * and that id. Each successful read also sweeps the cache directory and deletes any file, from
 * this class or not, that is older than a day. Failures are logged and reported as null, or only
 * logged for delete.
 */
package app.core2;

import android.content.Context;

import app.log.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class CacheFiles {
    private final Context context;

    public CacheFiles(Context ctx) {
        this.context = ctx;
    }

    private void deleteStaleFiles() {
        // One day in milliseconds: 24 × 60 × 60 × 1000.
        long dayMillis = 86400000;
        // listFiles returns null if the directory is missing or cannot be read, so the sweep is
        // skipped then.
        File[] files = this.context.getCacheDir().listFiles();
        if (files != null) {
            long time = System.currentTimeMillis();
            for (File toCheck : files) {
                long delta = time - toCheck.lastModified();
                // Thanks to short-circuiting, only files older than a day are deleted. A
                // two-day-old file is removed, and a warning is logged only if deleting it fails.
                if (delta > dayMillis && !toCheck.delete()) {
                    Logger.warn("Failed to delete cache file \"" + toCheck.getName() + "\" [age=" + delta + " millis]");
                }
            }
        }
    }

    private String buildFileName(String type, String id) {
        return type + "-" + id + ".cache";
    }

    public void delete(String type, String id) {
        String fileName = buildFileName(type, id);
        File file = new File(this.context.getCacheDir(), fileName);
        if (!file.delete()) {
            Logger.warn("Failed to delete cache file: " + fileName);
        }
    }

    public String read(String type, String id) {
        String fileName = buildFileName(type, id);
        File cachedFile = new File(this.context.getCacheDir(), fileName);
        try {
            String content = FileUtils.readFileToString(cachedFile, "UTF-8");
            // The sweep runs only after a successful read; the content is already in memory, so
            // the file just read may itself be swept if it is over a day old.
            deleteStaleFiles();
            return content;
        } catch (IOException ex) {
            Logger.info("Failed to read cache file \"" + fileName + "\"", ex);
            return null;
        }
    }

    public String write(String type, String content) {
        String id = UUID.randomUUID().toString();
        String fileName = buildFileName(type, id);
        File cacheFile = new File(this.context.getCacheDir(), fileName);
        try {
            // createNewFile returns false if the name exists. The IllegalStateException thrown
            // here is not an IOException, so it escapes to the caller instead of returning null.
            if (!cacheFile.createNewFile()) {
                throw new IllegalStateException("Cache file creation failed");
            }
            FileUtils.writeStringToFile(cacheFile, content, "UTF-8");
            // Callers must keep the type as well as this id, since read and delete need both to
            // rebuild the name.
            return id;
        } catch (IOException ex) {
            Logger.info("Failed to create cache file \"" + fileName + "\"", ex);
            return null;
        }
    }
}
