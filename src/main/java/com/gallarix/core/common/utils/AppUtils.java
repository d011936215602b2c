/*
 * Wraps a PackageManager to read app metadata and signing certificates. extractCertificateList
 * reads the signatures of an installed package or of an APK file and parses each one as X.509
 * certificates. calcHash turns a certificate's encoded form into an uppercase hex digest, so
 * chaining the two gives certificate fingerprints. getAppInfo and isAppInstalled look up a package
 * by name. Lookup and parsing failures in these last three methods are logged and turned into
 * empty or null results.
 */
package com.gallarix.core.common.utils;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AppUtils {

    private final PackageManager packageManager;

    public AppUtils(final PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @SuppressWarnings("Range")
    public String calcHash(final Certificate certificate, final String algorithm)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        StringBuilder hexString = new StringBuilder();
        byte[] sha = MessageDigest.getInstance(algorithm).digest(certificate.getEncoded());

        for (byte byteChar : sha) {
            // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so every
            // byte becomes exactly two digits: 0x0A becomes 0x10A, then "10a", then "0a".
            String str = Integer.toString((byteChar & 0xFF) + 0x100, 16).substring(1);
            if (str.length() == 1) {
                hexString.append("0");
            }
            hexString.append(str);
        }

        // Uppercased once at the end, with no separators between bytes, e.g. "0a1f" becomes
        // "0A1F".
        return hexString.toString().toUpperCase();
    }

    @SuppressLint("PackageManagerGetSignatures")
    public List<Certificate> extractCertificateList(final ApplicationInfo appInfo, boolean isAppArchive) {
        List<Certificate> res = new ArrayList<>();

        try {
            PackageInfo pInfo;

            // An archive is read from the file path in publicSourceDir; an installed app is looked
            // up by packageName, and only that lookup throws NameNotFoundException.
            if (isAppArchive) {
                pInfo = packageManager.getPackageArchiveInfo(appInfo.publicSourceDir,
                        PackageManager.GET_SIGNATURES);
            } else {
                pInfo = packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_SIGNATURES);
            }

            // getPackageArchiveInfo returns null for a file it cannot parse; in that case, or with
            // no signatures, the list comes back empty.
            Signature[] signatures = pInfo != null ? pInfo.signatures : null;

            if (signatures != null) {
                for (Signature sig : signatures) {
                    byte[] byteArray = sig.toByteArray();
                    InputStream inputStream = new ByteArrayInputStream(byteArray);
                    CertificateFactory certificateFactory = null;

                    try {
                        // If no X509 factory is available, the error is logged and this signature
                        // is skipped.
                        certificateFactory = CertificateFactory.getInstance("X509");
                    } catch (CertificateException e) {
                        Logger.error(
                                "could not obtain certificate fingerprint for app: " + appInfo.packageName,
                                e);
                    }

                    if (certificateFactory != null) {
                        try {
                            Collection<? extends Certificate> certificateCollection =
                                    certificateFactory.generateCertificates(inputStream);
                            res.addAll(certificateCollection);
                        } catch (CertificateException e) {
                            Logger.error("could not obtain certificate fingerpring for app: " + appInfo.packageName,
                                    e);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("could not obtain certificate fingerpring for app: " + appInfo.packageName, e);
        }

        return res;
    }

    public ApplicationInfo getAppInfo(final String pkgName) {
        ApplicationInfo retApplicationInfo = null;

        try {
            // GET_META_DATA also fills the meta-data bundle of the returned info.
            retApplicationInfo = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("Package not found: " + pkgName);
        }
        return retApplicationInfo;
    }

    public boolean isAppInstalled(String pkgName) {
        // True exactly when getAppInfo finds the package; a missing package also logs a warning.
        return getAppInfo(pkgName) != null;
    }

}
