/*
 * Checks that a TLS peer's leaf certificate covers the requested host. verify takes the first peer
 * certificate, and matchesCertificate picks the IP path or the DNS path by the form of the host
 * name. Both paths read subject alternative names through getSubjectAltNames, and DNS names are
 * matched by matchHostPattern, which allows one leading wildcard label. The class keeps no state
 * and is used through INSTANCE.
 */
package jalvenia;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import transport.IpAddresses;

public final class CertificateHostnameVerifier implements HostnameVerifier {

    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    private CertificateHostnameVerifier() {
    }

    /**
     * IP entries come before DNS entries in the result; a certificate without the extension yields
     * an empty list.
     */
    public static List<String> allSubjectAltNames(X509Certificate certificate) {
        // 7: IP address entries, 2: DNS name entries
        List<String> altIpNames = getSubjectAltNames(certificate, 7);
        List<String> altDnsNames = getSubjectAltNames(certificate, 2);
        List<String> result = new ArrayList<>(altIpNames.size()
                + altDnsNames.size());
        result.addAll(altIpNames);
        result.addAll(altDnsNames);
        return result;
    }

    private static List<String> getSubjectAltNames(
            X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate
                    .getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            // Each entry is a list whose first element is the name type and second the value; the
            // value is cast to String only for the requested type, since entries of other types
            // can hold other objects.
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchesDnsName(String hostname,
                                          X509Certificate certificate) {
        // matchHostPattern lowercases only the pattern, so the host must be lowercased here first.
        String lowercaseHostname = hostname.toLowerCase(Locale.US);
        for (String subjectAlt : getSubjectAltNames(certificate, 2)) {
            if (matchHostPattern(lowercaseHostname, subjectAlt)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesIpAddress(String hostname,
                                            X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNames(certificate, 7);
        int subjectAltNamesSize = subjectAltNames.size();
        for (int i = 0; i < subjectAltNamesSize; i++) {
            // The comparison is textual, so the host must be written exactly as the certificate
            // lists the address, apart from letter case.
            if (hostname.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean matchHostPattern(String name, String hostPattern) {
        if (name == null || name.length() == 0 || name.startsWith(".")
                || name.endsWith("..")) {
            // Invalid host
            return false;
        }
        if (hostPattern == null || hostPattern.length() == 0
                || hostPattern.startsWith(".")
                || hostPattern.endsWith("..")) {
            // Invalid pattern
            return false;
        }

        // Add trailing . to the end if it's missing, ignore it if it's present
        if (!name.endsWith(".")) {
            name += '.';
        }
        if (!hostPattern.endsWith(".")) {
            hostPattern += '.';
        }

        // Only the pattern is lowercased; name is compared as given, so callers must pass it in
        // lowercase.
        hostPattern = hostPattern.toLowerCase(Locale.US);
        if (!hostPattern.contains("*")) {
            return name.equals(hostPattern);
        }

        // Only a single wildcard forming the whole leftmost label is accepted, so patterns such as
        // "w*.example.com" or "*.*.com" fail.
        if (!hostPattern.startsWith("*.")
                || hostPattern.indexOf('*', 1) != -1) {
            return false;
        }

        // The wildcard must stand for at least one character: "example.com." is shorter than
        // "*.example.com." and is rejected.
        if (name.length() < hostPattern.length()) {
            return false;
        }

        // A pattern of just "*" or "*." ends up here and is rejected.
        if ("*.".equals(hostPattern)) {
            return false;
        }

        String suffix = hostPattern.substring(1);
        if (!name.endsWith(suffix)) {
            return false;
        }

        int suffixStartIndexInHostname = name.length() - suffix.length();

        // The wildcard must not cover more than one label.
        return (suffixStartIndexInHostname <= 0
                || name.lastIndexOf('.',
                suffixStartIndexInHostname - 1) == -1);
    }

    public boolean matchesCertificate(String hostName, X509Certificate certificate) {
        // Hosts recognised as IP addresses are checked only against IP entries, all others only
        // against DNS entries.
        return IpAddresses.isIpAddress(hostName)
                ? matchesIpAddress(hostName, certificate)
                : matchesDnsName(hostName, certificate);
    }

    @Override
    public boolean verify(String hostName, SSLSession sslSession) {
        try {
            Certificate[] certificates = sslSession.getPeerCertificates();
            // Only the first peer certificate, the leaf, is checked; trust in the chain is not
            // examined here.
            X509Certificate eeCert = (X509Certificate) certificates[0];
            return matchesCertificate(hostName, eeCert);
        } catch (SSLException e) {
            return false;
        }
    }

}
