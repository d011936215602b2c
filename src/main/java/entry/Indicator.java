/*
 * Immutable value describing one reported indicator, shaped for Gson serialisation under the
 * annotated JSON names. confidence is always 1 and source is always "device", so only name, data
 * and sourceVersion vary between instances. equals compares those three fields, and hashCode also
 * mixes in the two constants; because the constants never differ, the two stay consistent. All
 * three constructor arguments must be non-null, since equals and hashCode dereference them.
 */
package entry;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Indicator reported by the device, with its name, data and source version.
 */
public final class Indicator {

    @SerializedName("name")
    private final String name;

    @SerializedName("data")
    private final Map<String, Object> data;

    /**
     * A constant field initialiser, still written by Gson because it is an instance field.
     */
    @SerializedName("confidence")
    private final int confidence = 1;

    @SerializedName("source")
    private final String source = "device";

    @SerializedName("sourceVersion")
    private final String sourceVersion;

    public Indicator(final String validatedName, final Map<String, Object> data, final String sourceVersion) {
        this.name = validatedName;
        this.data = data;
        this.sourceVersion = sourceVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so only another Indicator can be equal.
        if (o == null || Indicator.class != o.getClass()) {
            return false;
        }
        Indicator indicator = (Indicator) o;
        if (!name.equals(indicator.name)) {
            return false;
        }
        if (!data.equals(indicator.data)) {
            return false;
        }
        return sourceVersion.equals(indicator.sourceVersion);
    }

    @Override
    public int hashCode() {
        int result = confidence;
        result = 31 * result + source.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + data.hashCode();
        result = 31 * result + sourceVersion.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints sourceVersion under the label "clientVersion", not its JSON name.
        return new StringBuilder().append("Indicator{")
                .append("confidence=")
                .append(confidence)
                .append(", ")
                .append("source=")
                .append('\'')
                .append(source)
                .append('\'')
                .append(", ")
                .append("name=")
                .append('\'')
                .append(name)
                .append('\'')
                .append(", ")
                .append("data=")
                .append(data)
                .append(", ")
                .append("clientVersion=")
                .append('\'')
                .append(sourceVersion)
                .append('\'')
                .append('}')
                .toString();
    }
}
