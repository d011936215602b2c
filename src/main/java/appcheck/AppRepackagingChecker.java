/*
 * Decides whether the running app is signed by a certificate on a configured allow-list and
 * reports the outcome as a check result. collect calls isRepackaged, which loads the allowed
 * fingerprints from the config store and compares them with the lowercased SHA-256 fingerprint of
 * the app's first signing certificate. When the list is absent or empty, the app counts as not
 * repackaged. On a mismatch, a background thread waits five seconds and then throws an unchecked
 * exception.
 */
package appcheck;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.core2.PackageHelper;
import app.log.LogCategory;
import app.log.Logger;

import check.Check;

import com.google.gson.Gson;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.storage.DetectionPreferences;
import com.gallarix.check.CheckResult;

import config.ConfigStore;

import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppRepackagingChecker implements Check {

    private final ConfigStore config;
    private final PackageHelper packageInspector;
    private final String packageName;

    public AppRepackagingChecker(Context context, ConfigStore config, PackageHelper packageInspector ) {
        this.config = config;
        this.packageInspector = packageInspector;
        this.packageName = context.getPackageName();
    }

    private void killAppAsync()
    {
        new Thread(
                () -> killProcess()
        ).start();
    }

    /**
     * Returns "" when the application info is missing, when no certificates are found, or when
     * fingerprinting throws. Empty entries are dropped from the allow-list, so "" never matches
     * and each of these cases counts as repackaged whenever the list is non-empty.
     */
    private String getCertificateHash() {
        // get ApplicationInfo
        String certHash = "";
        ApplicationInfo appInfo = packageInspector.getApplicationInfo(packageName);
        if (appInfo != null) {
            try {
                // get certs
                List<Certificate> certs = packageInspector.getCertificates(appInfo, false);
                if (!certs.isEmpty()) {
                    // get certHash from first cert in list
                    certHash = packageInspector.getFingerprint(certs.get(0), "SHA256");
                    Logger.debug(LogCategory.SDK, "Found client app (package name: " + packageName + ") certHash");

                } else {
                    Logger.warn(LogCategory.SDK, "Client app (package name: " + packageName + ") cert aren't found");
                }
            } catch (CertificateException|NoSuchAlgorithmException e) {
                Logger.info(LogCategory.SDK, "Failed to calculate certificate hash", e);
            }
        }
        else
        {
            Logger.warn(LogCategory.SDK, "Client app (package name: " + packageName + ") AppInfo isn't found");
        }

        return certHash;
    }

    /**
     * Parses the stored value as a JSON string array and normalises each entry. For example,
     * "AB:CD:EF " becomes "ABCDEF ", then "ABCDEF", then "abcdef". Malformed JSON throws out of
     * this method and ends up in collect's catch block.
     */
    private Set<String> loadAllowedCertHashes() {
        Set<String> allowedHashes = new HashSet<>();
        String json = config.readString(DetectionPreferences.PreferenceKey.APP_CERTIFICATE_LIST);
        if ( json != null && !json.isEmpty()) {
            String[] allowedCertHashes = new Gson().fromJson(json, String[].class);
            for (String allowedHash : allowedCertHashes) {
                // Remove all ":" and surrounding whitespace
                allowedHash = allowedHash.replaceAll(":", "").trim().toLowerCase();
                if (!allowedHash.isEmpty()) {
                    allowedHashes.add(allowedHash);
                }
            }
        }
        else
        {
            Logger.warn(LogCategory.SDK, "App certificate list dc is null or empty");
        }
        return allowedHashes;
    }


    private boolean isRepackaged() {
        // get allowed cert hash list
        Set<String> allowedCertHashes = loadAllowedCertHashes();
        // Having no configured certificates turns the check off.
        if (allowedCertHashes.isEmpty()){
            // list is empty, allow all
            return false;
        }
        // get cert hash
        String certHash = getCertificateHash();
        // Lowercasing the fingerprint matches the lowercased form of the allow-list entries.
        certHash = certHash.toLowerCase();
        return !allowedCertHashes.contains(certHash);
    }

    private static void killProcess()
    {
        // sleep 5 sec and kill
        try {
            // Interruption is ignored, so the thread throws even if the sleep ends early.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // do nothing
        }
        // The exception is thrown on the kill thread, not on the caller of collect.
        throw new RuntimeException("Error (AR) bye bye");
    }

    @Override
    public void collect(Collection<CheckResult> results) {
        try {

            boolean isRepackaged = isRepackaged();
            if (isRepackaged)
            {
                // app anti repackaging violated
                killAppAsync();
            }
            // The result is recorded even after the kill thread has been started, with passed set
            // to the repackaged flag.
            results.add(new CheckResult(DeviceCheck.AppCertificate.name(), isRepackaged, null));

        } catch (Exception e) {
            // Any failure, including a config parse error, is only logged, and no result is added.
            Logger.info(LogCategory.SDK, "Error while checking app anti repackaging", e);
        }
    }
}
