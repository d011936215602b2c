/*
 * Loads the urlr-lib native library once and then pushes the app context, log directory, DNS data
 * path, CA settings, customer id and tenant values into LogController, DnsResponder and URLFInfo.
 * A volatile flag makes later calls return at once. Two thin wrappers pass reputation queries to
 * URLFInfo, one first applying an optional Policy. Any failure during loading is caught, logged
 * and reported as false.
 */
package com.velrino.urlrsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.LogFileWriter;
import com.velrino.vpnsdk.dns.DnsResponder;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.utils.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper class to load JNI methods in wrapper and init SDK parameters in
 * native part
 */
public class NativeLoader {
    /**
     * Set only after every setup step in loadNative has finished; read without locking.
     */
    private volatile static boolean loaded = false;

    /**
     * Fallback for when ContextHolder has no context: reflectively calls the static
     * ActivityThread.currentApplication with a null receiver; reflection errors propagate to
     * loadNative's catch.
     */
    private static Application getCurrentApplication() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> activityThreadClass =
                Class.forName("android.app.ActivityThread");
        Method method = activityThreadClass.getMethod("currentApplication");
        return (Application) method.invoke(null, (Object[]) null);
    }

    public static String getFileReputation(String filePath, String fileName) {
        // Passes the path, its MIME type from FileUtils and the display name with fixed remaining
        // arguments; the parameter is reused to hold the result.
        filePath = URLFInfo.getFileReputationInfo(filePath, FileUtils.getMimeType(filePath), "", true, -1, fileName);

        return filePath;
    }

    public static String getReputation(String url, Policy policy) {
        // With a null policy, setPolicy is skipped and the lookup runs without changing any policy
        // set earlier.
        if (null != policy) {
            Policy.setPolicy(
            	Utils.toStringArray(policy.getAllowList()),
            	Utils.toStringArray(policy.getBlockList()),
            	Utils.toStringArray(policy.getCategoryList()),
            	policy.getDefaultAction(),
            	policy.getRiskThreshold(),
            	policy.getSafeSearch(),
            	policy.getMalwareBlocking(),
            	policy.getPhishingBlocking(),
            	policy.getLogging(),
            	policy.getVersion());
        }

        return URLFInfo.getReputationInfo(url);
    }

    public static boolean loadNative() {
        boolean result = false;

        try {
            if (loaded) {
                return true;
            }

            // An UnsatisfiedLinkError here lands in the catch and leaves loaded false.
            System.loadLibrary("urlr-lib");

            Context context = ContextHolder.getAppContext();

            // If ContextHolder is empty, the current Application's context is stored and re-read
            // from the holder; if that is also null, a later context.getAssets() call throws and
            // loadNative returns false.
            if (null == context) {
                Application app = getCurrentApplication();
                if (null != app) {
                    context = app.getApplicationContext();
                    ContextHolder.setAppContext(context);
                    context = ContextHolder.getAppContext();
                }
            }

            LogController.setLogDir(UrlReputationSdk.getLogDir(context));
            // The same <filesDir>/lite path is given to both setDataPath and setTrustedCAs.
            String dataDir = ContextHolder.getFilesDirPath() + File.separator + "lite";
            DnsResponder.setDataPath(dataDir, Utils.multiuser_get_user_id(android.os.Process.myUid()), false);

            String fingerprint = "0ff12e2e3a1eed6e3721355dec9a89ac3a965d7f39314db8a2433339642df06f";

            AssetManager am = context.getAssets();
            DnsResponder.setTrustedCAs(am, dataDir, fingerprint, true, new String[]{});
            DnsResponder.setCustomerID(UrlReputationSdk.getCustomerID());

            // Each null tenant value is replaced with an empty string before it reaches URLFInfo.
            URLFInfo.setCloudInfraInfo(
                    (null == UrlReputationSdk.get_tenant_cloudinfra()) ? "" : UrlReputationSdk.get_tenant_cloudinfra(),
                    (null == UrlReputationSdk.get_sbm_tenant_id()) ? "" : UrlReputationSdk.get_sbm_tenant_id(),
                    (null == UrlReputationSdk.get_sbm_tenant_name()) ? "" : UrlReputationSdk.get_sbm_tenant_name(),
                    (null == UrlReputationSdk.get_sbm_device_id()) ? "" : UrlReputationSdk.get_sbm_device_id()
            );

            // Set only once all steps succeed, so a failure partway makes the next call redo the
            // whole sequence.
            loaded = true;
            result = true;
        } catch (Throwable t) {
            t.printStackTrace();
            Log.e("UrlrLite", "loadNative:" + t.toString());
            LogFileWriter.logError("UrlrLite", "loadNative:" + t.toString());
        }

        // True when this call finished setup, or when loaded was already set by another thread.
        return result || loaded;
    }
}
