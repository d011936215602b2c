/*
 * Describes one device property as a key/value string pair with an optional extra, a source that
 * defaults to DEVICE, a lastSigTime and an event timestamp. It is Serializable. Equality and
 * hashing use only key, value and lastSigTime, so two properties that differ only in extra, source
 * or eventTimestamp compare equal.
 */
package com.gallarix.core.shared.model;

import java.io.Serializable;

public class DeviceProperty implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java deserialization accepting stored instances across
     * compatible edits of the class.
     */
    private static final long serialVersionUID = 4423853008250976378L;

    String key;
    String value;
    String extra;
    /**
     * Applies to every constructor, including the no-arg one, until setSource changes it.
     */
    String source = "DEVICE";

    long lastSigTime;
    long eventTimestamp;

    /**
     * Leaves key, value and extra null and both time fields at 0.
     */
    public DeviceProperty() {
    }

    /**
     * Stamps eventTimestamp with the current milliseconds; lastSigTime stays 0 until it is set.
     */
    public DeviceProperty(final String key, final String value,
                          final String extra) {
        super();
        this.key = key;
        this.value = value;
        this.extra = extra;
        this.eventTimestamp = System.currentTimeMillis();
    }

    /**
     * Stores the boolean as the string "true" or "false" through the String constructor.
     */
    public DeviceProperty(final String key, final boolean value,
                          final String extra) {
        this(key, Boolean.toString(value), extra);
    }

    /**
     * Compares key, value and lastSigTime only, matching the fields used by hashCode.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final DeviceProperty other = (DeviceProperty) obj;
        if (key == null) {
            if (other.key != null)
                return false;
        } else if (!key.equals(other.key))
            return false;
        if (lastSigTime != other.lastSigTime)
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    public String getExtra() {
        return extra;
    }

    /**
     *
     * @return DeviceProperty Key
     */
    public String getKey() {
        return key;
    }

    public long getLastSigTime() {
        return lastSigTime;
    }

    public String getSource() {
        return source;
    }

    /**
     *
     * @return DeviceProperty Value
     */
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        // Folds the long into an int by XORing its high and low 32-bit halves.
        result = prime * result + (int) (lastSigTime ^ (lastSigTime >>> 32));
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    public void setEventTimestamp(long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Set a key for the property
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setLastSigTime(long lastSigTime) {
        this.lastSigTime = lastSigTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Set a value for the property
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Stores the boolean in the same "true"/"false" form as the boolean constructor.
     */
    public void setValue(boolean value) {
        setValue(Boolean.toString(value));
    }

    @Override
    public String toString() {
        // Leaves out source, so two properties from different sources can print identically.
        return "DeviceProperty [key=" + key + ", value=" + value + ", extra= " + extra + ", lastSigTime="
                + lastSigTime + ", eventTimestamp=" + eventTimestamp + "]";
    }
}
