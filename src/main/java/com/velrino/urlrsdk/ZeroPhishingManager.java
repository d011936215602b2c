/*
 * Prepares and runs a native zero-phishing component whose files live under
 * <filesDir>/nodejs-project/<ZPFolder>. prepareZP removes the other subdirectories there, copies
 * the nodejs-project asset folder once and writes the block page. startZP prepares on first use,
 * re-checks the files and calls native start only when isRunning reports false. The block page
 * comes from a string cached by saveBlockPageFromDC or updateBlockPageFromDC and rewritten on
 * later resource checks, or else from a named asset. The remaining helpers return the app's icon
 * as a CSS url() data URI and the app's label.
 */
package com.velrino.urlrsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import com.velrino.urlrsdk.utils.AssetCopier;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ZeroPhishingManager {
    private final static String TAG = "ZeroPhishingManager";
    /**
     * Used both as the source asset folder name and as the root directory name under filesDir.
     */
    private final static String AssetsFolder = "nodejs-project";
    /**
     * The only subdirectory kept under the root; prepareZP deletes any other directory, comparing
     * names case-insensitively.
     */
    private final static String ZPFolder = "6.0.22.0-SNAPSHOT";
    private final static String BlockHTML = "block_page_zp.html";
    /**
     * Guards the files under the root directory and blockPageFromDC; nested calls on the same
     * thread re-enter it, which Java monitors allow.
     */
    private final static Object filesLock = new Object();
    /**
     * Set at the start of prepareZP, even if preparation then fails; startZP calls prepareZP only
     * while this is false.
     */
    private volatile static boolean prepared = false;
    /**
     * Last block page stored from a string or file; when non-empty it takes priority over
     * blockAsset on each ensureZPResources call.
     */
    private static String blockPageFromDC = null;

    /**
     * Uses the stored app context and the SDK's configured block asset.
     */
    public static void prepareZP() {
        prepareZP(ContextHolder.getAppContext(), UrlReputationSdk.getZeroPhishingBlockAsset());
    }

    static boolean prepareZP(Context context, String blockAsset) {
        synchronized (filesLock) {
            prepared = true;
            UrlReputationSdk.LogD(TAG, "prepareZP");
            final File rootDir = new File(getRootDataDir(context));

            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }

            // listFiles returns null on an I/O error or when the path is not a directory, and in
            // that case no cleanup happens.
            File[] files = rootDir.listFiles();

            if (files != null) {
                for (File file : files) {
                    // Plain files at the root are left alone; only directories other than ZPFolder
                    // are removed.
                    if (file.isDirectory() && !file.getName().equalsIgnoreCase(ZPFolder)) {
                        UrlReputationSdk.LogD(TAG, "Delete old data: " + file.getName());
                        FileUtils.deleteFolderRecursively(TAG, file);
                    }
                }
            }

            return ensureZPResources(context, blockAsset);
        }
    }

    /**
     * Returns a CSS url('...') around a PNG data URI of the resource, scaled and center-cropped to
     * 50x50. Any failure, including a null bitmap from decodeResource that makes compress throw,
     * keeps the initial data URI.
     */
    public static String ZPIconFromResource(Context context, int resourceId) {
        String dataURI = "data:image/png;base64,iVBORw0KGgo=";//stub
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeResource(context.getResources(), resourceId);
            bmp = fitBitmapToSize(bmp, 50, 50);
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bStream);
            byte[] pictureData = bStream.toByteArray();
            // NO_WRAP keeps the Base64 text on one line, so the data URI has no line breaks inside
            // the CSS string.
            String base64Image = Base64.encodeToString(pictureData, Base64.NO_WRAP);
            dataURI = "data:image/png;base64," + base64Image;
        } catch (Throwable t) {
        }
        return "url('" + dataURI + "')";
    }

    /**
     * Copies the asset folder only when the versioned directory is missing; an existing directory
     * is taken as complete. A failed copy deletes the partial directory and returns false, so a
     * later call retries. Callers hold filesLock.
     */
    private static boolean ensureZPResources(Context context, String blockAsset) {
        final String dataDir = getDataDir(context);

        File zp_dir = new File(dataDir);
        if (!zp_dir.exists()) {
            zp_dir.mkdirs();

            AssetManager am = context.getAssets();
            if (!AssetCopier.copyFolder(TAG, am, AssetsFolder, dataDir)) {
                UrlReputationSdk.LogE(TAG, "EnsureZPResources: FAIL");
                FileUtils.deleteFolderRecursively(TAG, zp_dir);
                return false;
            }
        }

        // A cached block page takes priority over blockAsset and is rewritten on every call;
        // saveBlockPageFromDC re-enters filesLock, which this thread already holds.
        if (!TextUtils.isEmpty(blockPageFromDC)) {
            saveBlockPageFromDC(context, blockPageFromDC);
        } else if (!TextUtils.isEmpty(blockAsset)) {
            updateBlockPage(context, blockAsset);
        }

        return true;
    }

    /**
     * Scales by the larger of the two ratios so the result covers the target, then crops the
     * centre. For example, 100x200 to 50x50 gives ratios 0.5 and 0.25, so the ratio is 0.5; the
     * crop is 100x100 from (0,50), and the output is 50x50. Returns null for a null source.
     */
    private static Bitmap fitBitmapToSize(Bitmap srcImg, int desirewidth, int desireheight) {
        Bitmap fitImg = null;

        if (null == srcImg) {
            return fitImg;
        }

        int originalwidth = srcImg.getWidth();
        int originalHeight = srcImg.getHeight();

        float widthratio = desirewidth / (float) (originalwidth);
        float heightratio = desireheight / (float) (originalHeight);
        float ratio = widthratio > heightratio ? widthratio : heightratio;

        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        int clipWidth = (int) Math.ceil(desirewidth / ratio);
        int clipHeight = (int) Math.ceil(desireheight / ratio);
        // The side that set the ratio keeps its full source length, so float rounding in ceil
        // cannot push the crop past the source edge.
        if (widthratio == ratio) {
            clipWidth = originalwidth;
        }
        if (heightratio == ratio) {
            clipHeight = originalHeight;
        }
        int x = (originalwidth - clipWidth) / 2;
        int y = (originalHeight - clipHeight) / 2;
        fitImg = Bitmap.createBitmap(srcImg, x, y, clipWidth, clipHeight, matrix, true);

        return fitImg;
    }

    /**
     * Reads the app's binary manifest for the application tag's roundIcon attribute, drops its
     * first character and parses the rest as a resource id. If the attribute is absent or anything
     * throws, it uses ApplicationInfo.icon; without ApplicationInfo it returns "".
     */
    public static String getApplicationZPIcon(Context context) {
        XmlResourceParser parser = null;
        try {
            int roundIconRes;

            AssetManager assets = context.getResources().getAssets();
            parser = assets.openXmlResourceParser("AndroidManifest.xml");

            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("application")) {
                        for (int i = 0; i < parser.getAttributeCount(); ++i) {
                            if (parser.getAttributeName(i).equals("roundIcon")) {
                                String roundIcon = parser.getAttributeValue(i);
                                roundIconRes = Integer.parseInt(roundIcon.substring(1));
                                return ZPIconFromResource(context, roundIconRes);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {

        } finally {
            if (parser != null) {
                // Also runs after the early return inside the loop, so the parser is closed on
                // every path.
                parser.close();
            }
        }

        ApplicationInfo ai = context.getApplicationInfo();

        if (null != ai) {
            return ZPIconFromResource(context, ai.icon);
        }

        return "";
    }

    /**
     * Takes the label from labelRes, or from ApplicationInfo.loadLabel when labelRes is zero.
     * PackageManager is asked for the package only when ApplicationInfo is null,
     * and an unknown package gives "".
     */
    public static String getApplicationZPName(Context context) {
        String appName = "";

        ApplicationInfo ai = context.getApplicationInfo();

        if (null != ai) {
            appName = ai.labelRes != 0 ? context.getString(ai.labelRes)
                    : ai.loadLabel(context.getPackageManager()).toString();
        } else {
            PackageManager pm = context.getPackageManager();
            try {
                appName = (String)pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA));
            } catch (final PackageManager.NameNotFoundException e) {
            }
        }

        return appName;
    }

    /**
     * Root is <filesDir>/nodejs-project; this appends ZPFolder to it.
     */
    private static String getDataDir(Context context) {
        return getRootDataDir(context) + File.separator + ZPFolder;
    }

    private static String getRootDataDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + AssetsFolder;
    }

    /**
     * Holds the class monitor and takes filesLock inside it; no shown code takes them in the
     * reverse order. Resources are re-checked only when the native side is not running, and true
     * is returned in both branches.
     */
    public static synchronized boolean startZP(Context context, String blockAsset) {
        if (!prepared) {
            prepareZP(context, blockAsset);
        }

        if (!isRunning()) {
            synchronized (filesLock) {
                ensureZPResources(context, blockAsset);
            }

            start(ZeroPhishingManager.getDataDir(context));
            return true;
        }

        UrlReputationSdk.LogV(TAG, "startZP: already running");
        return true;
    }

    /**
     * Shares the class monitor with startZP, so a stop cannot interleave with a start.
     */
    public static synchronized void stopZP() {
        stop();
    }

    /**
     * Replaces the block page with a copy of the named asset but leaves blockPageFromDC unchanged,
     * so a cached page still takes priority on the next resource check.
     */
    static void updateBlockPage(Context context, String blockAsset) {
        synchronized (filesLock) {
            final String dataDir = getDataDir(context);
            final File bfFile = new File(dataDir, BlockHTML);

            if (!bfFile.exists()) {
                File f = new File(dataDir);
                f.mkdirs();
            } else {
                bfFile.delete();
            }

            UrlReputationSdk.LogD(TAG, "updateBlockPage: " + bfFile.getAbsolutePath());

            AssetManager am = context.getAssets();
            AssetCopier.copyFile(TAG, am, blockAsset, bfFile.getAbsolutePath());
        }
    }

    /**
     * Writes the string using the platform default charset and updates the cache only after the
     * write returns without throwing.
     */
    public static void saveBlockPageFromDC(Context context, String blockPage) {
        synchronized (filesLock) {
            final String dataDir = getDataDir(context);
            final File bfFile = new File(dataDir, BlockHTML);

            if (!bfFile.exists()) {
                File f = new File(dataDir);
                f.mkdirs();
            } else {
                bfFile.delete();
            }

            UrlReputationSdk.LogD(TAG, "saveBlockPageFromDC: " + bfFile.getAbsolutePath());

            try {
                FileUtils.writeBytesToFile(TAG, blockPage.getBytes(), bfFile.getAbsolutePath());
                blockPageFromDC = blockPage;
            } catch (Throwable e) {
                UrlReputationSdk.LogE(TAG, "saveBlockPageFromDC: " + e.toString());
            }
        }
    }

    /**
     * Reads the temp file as UTF-8 into the cache, then moves it into place with renameTo rather
     * than copying it. A read error leaves the cache unchanged.
     */
    public static void updateBlockPageFromDC(Context context, String tmpPath) {
        synchronized (filesLock) {
            final String dataDir = getDataDir(context);
            final File bfFile = new File(dataDir, BlockHTML);

            if (!bfFile.exists()) {
                File f = new File(dataDir);
                f.mkdirs();
            } else {
                bfFile.delete();
            }

            UrlReputationSdk.LogD(TAG, "updateBlockPageFromDC: " + bfFile.getAbsolutePath());

            try {
                byte[] bufferBuf = FileUtils.readFile(TAG, tmpPath);
                String blockPage = new String(bufferBuf, "UTF-8");
                File f = new File(tmpPath);
                f.renameTo(bfFile);
                blockPageFromDC = blockPage;
            } catch (Throwable e) {
                UrlReputationSdk.LogE(TAG, "updateBlockPageFromDC: " + e.toString());
            }
        }
    }

    /**
     * The bodies come from a native library; calling any of these before one is registered throws
     * UnsatisfiedLinkError.
     */
    private static native void start(String dataDir);

    private static native void stop();

    private static native boolean isRunning();

    public static native void setZPServiceKeys(String serverKey, String proxyKey, String discoveryKey);

    public static native void setZPMaxRisk(int maxRisk);

    public static native void setAntiBullying(boolean preventBullying, String bullyingWarning);

    public static native void setProductCustomization(String serialNumber, String tenantBranding);
}
