/*
 * Represents a change to an installed package as a package name, version, count and creation
 * timestamp, plus a Long id. Count and timestamp are private and pass through ModelUtils.notNull
 * in their getters and setters, while the other fields are public. Equality and hashing cover the
 * four data fields but not id.
 */
package com.gallarix.core.model;

import java.util.Objects;

public class AppChangeModel {
    public static final String TABLE_NAME = "app_change";

    public Long id;
    public String packageName;
    public String version;
    private Integer count;
    private Long timestamp;

    public AppChangeModel() {
    }

    /**
     * Stamps the current wall-clock milliseconds, so two otherwise identical changes created in
     * different milliseconds are not equal.
     */
    public AppChangeModel(final String packageName, final String version, final int count) {
        super();
        this.packageName = packageName;
        this.version = version;
        this.count = count;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Includes timestamp in the comparison, so records match only if they were created or set at
     * the same millisecond. Id is ignored.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final AppChangeModel other = (AppChangeModel) obj;
        if (!Objects.equals(count, other.count))
            return false;
        if (packageName == null) {
            if (other.packageName != null)
                return false;
        } else if (!packageName.equals(other.packageName))
            return false;
        if (!Objects.equals(timestamp, other.timestamp))
            return false;
        if (version == null) {
            if (other.version != null)
                return false;
        } else if (!version.equals(other.version))
            return false;
        return true;
    }

    public Integer getCount() {
        return ModelUtils.notNull(count);
    }

    public Long getTimestamp() {
        return ModelUtils.notNull(timestamp);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // count and timestamp can be null, for example on a no-arg instance before setCount and
        // setTimestamp.
        result = prime * result + ((count == null) ? 0 : count.hashCode());
        result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
        // Folds the 64-bit timestamp into an int by XORing its high and low halves. For example,
        // 4294967301 (2^32 + 5) XOR 1 gives 4294967300, which casts to 4.
        result = prime * result + ((timestamp == null) ? 0 : (int) (timestamp ^ (timestamp >>> 32)));
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }


    public void setCount(Integer count) {
        this.count = ModelUtils.notNull(count);
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = ModelUtils.notNull(timestamp);
    }

    @Override
    public String toString() {
        return "AppChangeModel [packageName=" + packageName + ", version=" + version + ", count=" + count + ", timestamp=" + timestamp + "]";
    }

}
