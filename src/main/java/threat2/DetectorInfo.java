package threat2;

/**
 * A device detection as the policy knows it: the check's name, the threat name the policy lists it
 * under, and the digest that stands as its threat id.
 */
public class DetectorInfo {
    private final String name;
    private final String lookupName;
    private final String digest;

    public DetectorInfo(String name, String lookupName, String digest) {
        this.name = name;
        this.lookupName = lookupName;
        this.digest = digest;
    }

    public String getName() {
        return name;
    }

    public String getLookupName() {
        return lookupName;
    }

    public String getDigest() {
        return digest;
    }
}
