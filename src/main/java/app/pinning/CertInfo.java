/*
 * Holds a certificate chain together with facts about the first certificate's public key: a
 * lower-case hex rendering of its encoding, its hash code and its algorithm name. It also holds
 * the pin set and any platform verification error, both attached later through setResults. The
 * constructor marks the record valid, and PinVerifier reads it through the getters.
 */
package app.pinning;

import java.math.BigInteger;
import java.security.Key;
import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.Set;

class CertInfo {
    private Exception error;
    private boolean valid;
    private X509Certificate[] certificates;
    private String publicKeyHex;
    private int keyHashCode;
    private String keyAlgorithm;

    private Set<String> stamps;

    /**
     * Needs a non-empty chain, because element 0 is read directly; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    CertInfo(X509Certificate[] certificates) {
        this.certificates = certificates;
        this.valid = true;
        Key publicKey = this.certificates[0].getPublicKey();
        keyHashCode = publicKey.hashCode();
        // Signum 1 keeps the value non-negative, so the hex has no sign; leading zero bytes are
        // dropped, e.g. bytes 00 0A give "a".
        this.publicKeyHex = new BigInteger(1 ,
                publicKey.getEncoded()).toString(16).toLowerCase(Locale.ROOT);
        keyAlgorithm = publicKey.getAlgorithm();
    }

    String getKeyAlgorithm() {
        // Returns the literal "AES256" when the algorithm is null or empty, so the result is never
        // empty.
        return keyAlgorithm != null && !keyAlgorithm.isEmpty() ? keyAlgorithm : "AES256";
    }

    /**
     * PinVerifier later calls contains on stamps, so a non-null set must be given before verify
     * runs.
     */
    void setResults(Set<String> stamps, Exception error) {
        this.stamps = stamps;
        this.error = error;
    }

    int getKeyHash() {
        //Note: a hash that is zero or negative is reported as 8
        return keyHashCode > 0 ? keyHashCode : 8;
    }

    boolean isValid() {
        return valid;
    }

    X509Certificate[] getCertificates() {
        return certificates;
    }

    String getPublicKeyHex() {
        return publicKeyHex;
    }

    Exception getError() {
        return error;
    }

    Set<String> getStamps() {
        return stamps;
    }
}
