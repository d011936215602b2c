package keys;

import collect.CipherParams;

/**
 * The key data libjdetect hands out (base64 JSON, parsed by OddKeyStoreBase): the YARA rules
 * encryption key, and the key/IV pairs of the bundled dex and of the policy.
 */
public class KeyData {
    private String encryptionKey;
    private CipherParams dexKey;
    private CipherParams policyKey;

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public CipherParams getDexKey() {
        return dexKey;
    }

    public CipherParams getPolicyKey() {
        return policyKey;
    }
}
