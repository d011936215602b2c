/*
 * Copies a tree of app assets into a directory on disk. copyFolder walks the tree recursively. Any
 * path whose listing has children becomes a directory that is created and descended into. Any path
 * that lists nothing is treated as a gzip file and inflated to the matching target path by
 * copyZipFile. copyFile writes one asset byte for byte, with no decompression. Each method logs
 * failures through UrlReputationSdk.LogE under the caller's tag and returns false instead of
 * throwing.
 */
package com.velrino.urlrsdk.utils;

import android.content.res.AssetManager;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class AssetCopier {

    /**
     * Works depth first, and target paths mirror asset paths joined with File.separator. A failure
     * while listing is caught here and gives false for this branch only.
     */
    public static boolean copyFolder(String TAG, AssetManager am, String assetFolderPath, String targetFolderPath) {
        boolean ret = true;
        try {
            String[] assets = am.list(assetFolderPath);
            // AssetManager lists no children for a plain file, so a leaf asset (or an empty
            // folder) falls to the gzip branch.
            if (assets != null && assets.length != 0) {
                File targetFolder = new File(targetFolderPath);
                targetFolder.mkdirs();

                for (String assetItem : assets) {
                    // Using &= means the remaining siblings are still copied after one fails,
                    // while the overall result stays false.
                    ret &= copyFolder(TAG, am, assetFolderPath + File.separator + assetItem, targetFolderPath + File.separator + assetItem);
                }
                return ret;
            } else {
                return copyZipFile(TAG, am, assetFolderPath, targetFolderPath);
            }
        } catch (Exception e) {
            UrlReputationSdk.LogE(TAG, "copyAssetFolder: <" + assetFolderPath + "> " + e.toString());
            return false;
        }
    }

    /**
     * Creates the target if it is absent, opens it for writing (which truncates it), then streams
     * the asset across. The result is true only if every step, including the flush, completed.
     */
    public static boolean copyFile(String TAG, AssetManager am, String assetFilePath, String targetFilePath) {
        boolean success = false;
        InputStream is = null;
        OutputStream os = null;
        try {
            File outFile = new File(targetFilePath);
            outFile.createNewFile();
            is = am.open(assetFilePath);
            os = new FileOutputStream(targetFilePath);
            FileUtils.copyStream(is, os);
            os.flush();
            success = true;
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "copyAssetPlain: <" + assetFilePath + "> " + e.toString());
        } finally {
            FileUtils.closeQuietly(os);
            FileUtils.closeQuietly(is);
        }
        return success;
    }

    private static boolean copyZipFile(String TAG, AssetManager am, String assetFilePath, String targetFilePath) {
        boolean success = false;
        InputStream is = null;
        GZIPInputStream zis = null;
        OutputStream os = null;
        try {
            File outFile = new File(targetFilePath);
            outFile.createNewFile();
            is = am.open(assetFilePath);
            os = new FileOutputStream(targetFilePath);
            // The raw asset stream is wrapped so its bytes are gunzipped while they are copied.
            // The 1024 is the size of the inflater's input buffer.
            zis = new GZIPInputStream(is, 1024);
            FileUtils.copyStream(zis, os);
            os.flush();
            success = true;
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "copyAssetZip: <" + assetFilePath + "> " + e.toString());
        } finally {
            FileUtils.closeQuietly(os);
            FileUtils.closeQuietly(is);
            FileUtils.closeQuietly(zis);
        }
        return success;
    }
}
