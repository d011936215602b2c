/*
 * Holds one device property as key, value and extra text linked to a threat id, with two
 * timestamps kept private behind getters and setters that pass through ModelUtils.notNull.
 * Equality and hashing look only at key, value and extra.
 */
package com.gallarix.core.model;

public class DevicePropertyModel {

    public static final String TABLE_NAME = "device_property";

    public Long id;

    public String threatId;
    public String key;
    public String value;
    private Long lastSigTime;
    private Long eventTimestamp;
    public String extra;

    public DevicePropertyModel() {
        super();
    }

    /**
     * Stamps the event time with the current clock at construction.
     */
    public DevicePropertyModel(final String key, final String value, final String extra, final String threatId) {
        init(key, value, extra, threatId, System.currentTimeMillis());
    }

    /**
     * Takes the event time explicitly instead of reading the clock.
     */
    public DevicePropertyModel(final String key, final String value, final String extra, final String threatId, long eventTimestamp) {
        init(key, value, extra, threatId, eventTimestamp);
    }

    private void init(String key, String value, String extra, String threatId, long eventTimestamp) {
        this.key = key;
        this.value = value;
        this.extra = extra;
        this.threatId = threatId;
        this.eventTimestamp = eventTimestamp;
    }

    /**
     * Ignores id, threatId and both timestamps, so two properties with the same key, value and
     * extra are equal even when they belong to different threats. Each field compares null-safely,
     * with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DevicePropertyModel model = (DevicePropertyModel) o;

        if (key != null ? !key.equals(model.key) : model.key != null) return false;
        if (value != null ? !value.equals(model.value) : model.value != null) return false;
        return extra != null ? extra.equals(model.extra) : model.extra == null;

    }

    public Long getEventTimestamp() {
        return ModelUtils.notNull(eventTimestamp);
    }

    public Long getLastSigTime() {
        return ModelUtils.notNull(lastSigTime);
    }

    @Override
    public int hashCode() {
        // Folds the same three fields as equals with base 31, a null counting as 0, so equal
        // objects hash alike; all three null gives 0.
        int result = 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }

    public void setEventTimestamp(Long eventTimestamp) {
        this.eventTimestamp = ModelUtils.notNull(eventTimestamp);
    }

    public void setLastSigTime(Long lastSigTime) {
        this.lastSigTime = ModelUtils.notNull(lastSigTime);
    }

    @Override
    public String toString() {
        // Prints the raw lastSigTime field and leaves out eventTimestamp.
        return String.format("DevicePropertyModel [id: (%s) threatId: %s, key: %s, value: %s, lastSigTime: %s, extra: %s", id, threatId, key, value, lastSigTime, extra);
    }
}
