/*
 * Wraps PackageManager to read facts about installed packages and APK archive files: version
 * strings, install and update times, installer, labels, and signing certificates with their hex
 * digests. Most lookup failures are turned into a logged fallback value, such as NA, 0, null,
 * unknown or an empty list, instead of being thrown. getCertificates parses certificates from
 * package signatures, and getFingerprint hashes one certificate with a named digest into uppercase
 * hex.
 */
package app.core2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.log.LogCategory;
import app.log.Logger;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

public class PackageHelper {
    private final PackageManager packageManager;

    public PackageHelper(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    private String formatVersion(String versionName, int versionCode) {
        // Example: versionName 1.2.0 with versionCode 42 gives 1.2.0/42; a null versionName shows
        // as null/42.
        return versionName + "/" + versionCode;
    }

    public boolean isInstalled(String appPackage) {
        // Relies on getApplicationInfo returning null for unknown packages, which also logs a
        // warning.
        return getApplicationInfo(appPackage) != null;
    }

    public String getVersion(String appPackage) {
        try {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(appPackage, 0);
            return formatVersion(packageInfo.versionName, packageInfo.versionCode);
        } catch (Exception ex) {
            Logger.warn(LogCategory.APP_LIST, "Unable to read package name for package: " + appPackage);
            return "NA";
        }
    }

    public long getFirstInstallTime(String appPackage) {
        try {
            return this.packageManager.getPackageInfo(appPackage, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            LogCategory logCategory = LogCategory.LEGACY;
            // 0 stands for unknown package, and no log line is written on this path.
            return 0L;
        }
    }

    public long getLastUpdateTime(String appPackage) {
        try {
            return this.packageManager.getPackageInfo(appPackage, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned as the update time of an unknown package.
            Logger.warn(LogCategory.APP_LIST, "Package not found, setting default update time");
            return 0L;
        }
    }

    public String getInstaller(String appPackage) {
        try {
            // PackageManager throws IllegalArgumentException for an uninstalled package, which the
            // catch turns into null; a null result can also mean no installer was recorded.
            return this.packageManager.getInstallerPackageName(appPackage);
        } catch (Exception ex) {
            Logger.warn(LogCategory.APP_LIST, "Failed to get installer", ex);
            return null;
        }
    }

    public String getArchiveLabel(String sourceDir) {
        // Parses the APK file directly; a file that cannot be parsed gives null and the label
        // unknown.
        PackageInfo archiveInfo = this.packageManager.getPackageArchiveInfo(sourceDir, 0);
        if (archiveInfo == null) {
            return "unknown";
        }
        ApplicationInfo applicationInfo = archiveInfo.applicationInfo;
        // Pointing both source paths at the archive lets loadLabel load the label from that file's
        // resources, because the package is not installed.
        applicationInfo.sourceDir = sourceDir;
        applicationInfo.publicSourceDir = sourceDir;
        String label = (String) applicationInfo.loadLabel(this.packageManager);
        // Falls back to unknown when no label is loaded.
        return label != null ? label : "unknown";
    }

    public List<Certificate> getCertificates(ApplicationInfo info, boolean isArchive) {
        PackageInfo packageInfo;
        List<Certificate> certificates = new ArrayList<>();
        try {
            if (isArchive) {
                // Flag 64 is PackageManager.GET_SIGNATURES. For archives, publicSourceDir must
                // hold the APK file path.
                packageInfo = this.packageManager.getPackageArchiveInfo(info.publicSourceDir, 64);
            } else {
                packageInfo = this.packageManager.getPackageInfo(info.packageName, 64);
            }
            // An unparseable archive gives null package info, which leaves the list empty.
            Signature[] signatures = packageInfo != null ? packageInfo.signatures : null;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    byte[] signatureByte = signature.toByteArray();
                    ByteArrayInputStream input = new ByteArrayInputStream(signatureByte);
                    CertificateFactory certFactory = null;
                    try {
                        // The factory is created per signature; if creation fails, the failure is
                        // logged and that signature is skipped.
                        certFactory = CertificateFactory.getInstance("X509");
                    } catch (CertificateException e) {
                        Logger.info("could not obtain certificate fingerprint for app: " + info.packageName, e);
                    }
                    if (certFactory != null) {
                        try {
                            // generateCertificates can return several certificates from one
                            // signature blob, and all of them are appended.
                            certificates.addAll(certFactory.generateCertificates(input));
                        } catch (CertificateException e) {
                            Logger.info("could not obtain certificate fingerpring for app: " + info.packageName, e);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package is logged, and the list collected so far, which is empty, is
            // returned.
            Logger.info("could not obtain certificate fingerpring for app: " + info.packageName, e);
        }
        return certificates;
    }

    /**
     * hash is a MessageDigest algorithm name such as SHA-256; an unknown name throws
     * NoSuchAlgorithmException to the caller.
     */
    public String getFingerprint(Certificate certificate, String hash) throws NoSuchAlgorithmException, CertificateEncodingException {
        StringBuilder hexString = new StringBuilder();
        MessageDigest messageDigest = MessageDigest.getInstance(hash);
        byte[] digestStrings = messageDigest.digest(certificate.getEncoded());
        for (byte stringArray : digestStrings) {
            // Adding 256 forces a three-digit hex string, and substring(1) keeps the last two. For
            // example, byte 0x0A gives 266, then 10a, then 0a, which becomes 0A after the
            // uppercase step.
            String h = Integer.toString((stringArray & 255) + 256, 16).substring(1);
            if (h.length() == 1) {
                hexString.append("0");
            }
            hexString.append(h);
        }
        return hexString.toString().toUpperCase();
    }

    public String getArchiveVersion(String srcPath, String appPackage) {
        try {
            PackageInfo packageInfo = this.packageManager.getPackageArchiveInfo(srcPath, 0);
            // Null archive info throws NullPointerException here, which the catch turns into NA.
            return formatVersion(packageInfo.versionName, packageInfo.versionCode);
        } catch (Exception ex) {
            Logger.warn(LogCategory.APP_LIST, "Unable to read package name for " + appPackage);
            return "NA";
        }
    }

    public ApplicationInfo getApplicationInfo(String appPackage) {
        try {
            // Flag 128 is PackageManager.GET_META_DATA, so the returned info includes the manifest
            // metadata bundle.
            return this.packageManager.getApplicationInfo(appPackage, 128);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("Package not found: " + appPackage);
            return null;
        }
    }

    public String getAppLabel(ApplicationInfo appInfo) {
        CharSequence label = this.packageManager.getApplicationLabel(appInfo);
        return label != null ? label.toString() : "unknown";
    }
}
