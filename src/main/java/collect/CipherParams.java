package collect;

/**
 * A cipher key and IV, both hex strings (read by Gson from the native key data or from the
 * configured DEX_KEYS).
 */
public class CipherParams {
    private String key;
    private String iv;

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }
}
