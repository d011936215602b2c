/*
 * Holds a mitigation's name and summary for Gson, with name written under the JSON key mName. An
 * instance can be built empty, from both strings, or copied from a PolicyGroup; a null group
 * leaves both fields null. Equality and the hash code both use exactly these two fields, and two
 * nulls count as equal.
 */
package threat2;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;
import app.threat.PolicyGroup;

public class MitigationInfo {

    @SerializedName("mName")
    public String name;
    @SerializedName("summary")
    public String summary;

    public MitigationInfo() {
        super();
    }

    public MitigationInfo(String name, String summary) {
        this.name = name;
        this.summary = summary;
    }

    public MitigationInfo(PolicyGroup group) {
        if (group != null) {
            name = group.name;
            summary = group.summary;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MitigationInfo that = (MitigationInfo) o;
        return Objects.equals(name, that.name) && Objects.equals(summary, that.summary);
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        return result;
    }

}
