package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * X.509 helpers of the SDK (root CA handling in UrlReputationSdk) and of the SASE proxy (client
 * certificates, chains). The device trust store is the "AndroidCAStore" key store; where it
 * cannot be opened, nothing counts as installed.
 */
public class CertificateUtils {

    private static final String TAG = "CertificateUtils";

    /** Null for empty text or text that is not a PEM or DER certificate. */
    public static X509Certificate parsePemCertificate(String pem) {
        if (TextUtils.isEmpty(pem)) {
            return null;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            return (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(pem.trim().getBytes(StandardCharsets.US_ASCII)));
        } catch (Throwable e) {
            UrlReputationSdk.LogW(TAG, "parsePemCertificate: " + e);
            return null;
        }
    }

    /** A PKCS#8 PEM key ("PRIVATE KEY"), RSA or EC; null when it does not parse. */
    public static PrivateKey parsePrivateKey(String pem) {
        if (TextUtils.isEmpty(pem)) {
            return null;
        }
        String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der;
        try {
            der = Base64.decode(body, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String algorithm : new String[]{"RSA", "EC"}) {
            try {
                return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /** The CN of the subject, or null. */
    public static String getCommonName(X509Certificate certificate) {
        String dn = certificate.getSubjectX500Principal().getName(X500Principal.RFC2253);
        for (String part : dn.split(",")) {
            if (part.trim().startsWith("CN=")) {
                return part.trim().substring(3);
            }
        }
        return null;
    }

    public static boolean isSelfSigned(X509Certificate certificate) {
        try {
            if (!certificate.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
                return false;
            }
            certificate.verify(certificate.getPublicKey());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Inside its validity period now; with checkFuture also still valid in a day (so a CA about to
     * expire is replaced in time).
     */
    public static boolean isValid(X509Certificate certificate, boolean checkFuture) {
        try {
            certificate.checkValidity();
            if (checkFuture) {
                certificate.checkValidity(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Whether a certificate with this common name is in the device trust store. */
    public static boolean isInstalled(String commonName) {
        for (X509Certificate c : deviceCertificates()) {
            if (commonName != null && commonName.equals(getCommonName(c))) {
                return true;
            }
        }
        return false;
    }

    /**
     * (issuer, trusted): trusted when the certificate itself, or the certificate that signed it,
     * is in the device trust store. issuer is that signing certificate, or null when the
     * certificate itself is trusted or no issuer is found.
     */
    public static Pair<X509Certificate, Boolean> checkInstalled(X509Certificate certificate) {
        X509Certificate issuer = null;
        boolean selfSigned = isSelfSigned(certificate);
        for (X509Certificate c : deviceCertificates()) {
            if (c.equals(certificate)) {
                return new Pair<>(null, true);
            }
            if (!selfSigned && c.getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
                try {
                    certificate.verify(c.getPublicKey());
                    issuer = c;
                } catch (Throwable ignored) {
                }
            }
        }
        return new Pair<>(issuer, issuer != null);
    }

    /**
     * The base64 body of the PEM broken into lines of lineLength, each ending in lineSeparator;
     * without the BEGIN/END markers, which the caller adds.
     */
    public static String toChunkedPem(X509Certificate certificate, int lineLength, String lineSeparator) {
        try {
            String body = Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
            StringBuilder pem = new StringBuilder();
            for (int i = 0; i < body.length(); i += lineLength) {
                pem.append(body, i, Math.min(body.length(), i + lineLength)).append(lineSeparator);
            }
            return pem.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    /** Lower-case hex SHA-256 of the DER encoding. */
    public static String getSha256Fingerprint(X509Certificate certificate) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The chain from certificate up to a trusted root, found among the device certificates; empty
     * when it does not end at a trusted self-signed root.
     */
    public static X509Certificate[] buildChain(Context context, X509Certificate certificate) {
        List<X509Certificate> trusted = deviceCertificates();
        List<X509Certificate> chain = new ArrayList<>();
        X509Certificate current = certificate;
        while (current != null && chain.size() < 10) {
            chain.add(current);
            if (isSelfSigned(current)) {
                return trusted.contains(current) ? chain.toArray(new X509Certificate[0]) : new X509Certificate[0];
            }
            X509Certificate next = null;
            for (X509Certificate c : trusted) {
                if (c.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
                    next = c;
                    break;
                }
            }
            current = next;
        }
        return new X509Certificate[0];
    }

    private static List<X509Certificate> deviceCertificates() {
        List<X509Certificate> result = new ArrayList<>();
        try {
            KeyStore store = KeyStore.getInstance("AndroidCAStore");
            store.load(null, null);
            Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                java.security.cert.Certificate c = store.getCertificate(aliases.nextElement());
                if (c instanceof X509Certificate) {
                    result.add((X509Certificate) c);
                }
            }
        } catch (Throwable e) {
            UrlReputationSdk.LogV(TAG, "device trust store: " + e);
        }
        return result;
    }
}
