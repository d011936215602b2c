package app.threat;

import java.util.Objects;

/**
 * One observed device property with its threat id and timing. Only lastSigTime and lastUpdate pass
 * through Defaults.orZero.
 */
public final class DevicePropertyModel {
    public final Long id;
    public final String threatId;
    public final String key;
    public final String value;
    public final String extra;
    public final Long lastSigTime;
    public final Long lastUpdate;

    public DevicePropertyModel(final Long id,
                               final String threatId,
                               final String key,
                               final String value,
                               final String extra,
                               final Long lastSigTime,
                               final Long lastUpdate) {
        this.id = id;
        this.threatId = threatId;
        this.key = key;
        this.value = value;
        this.extra = extra;
        this.lastSigTime = Defaults.orZero(lastSigTime);
        this.lastUpdate = Defaults.orZero(lastUpdate);
    }

    /**
     * Convenience form with a different parameter order from the main constructor. It leaves id
     * null and sends a null lastSigTime through Defaults.orZero; the primitive lastUpdate is
     * boxed.
     */
    public DevicePropertyModel(final String key, final String value, final String extra,
                               final String threatId, final long lastUpdate) {
        this(null, threatId, key, value, extra, null, lastUpdate);
    }

    /**
     * Two models are equal when key, value and extra match; id, threatId and both timestamps are
     * ignored.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final DevicePropertyModel that = (DevicePropertyModel) o;

        if (!Objects.equals(key, that.key)) {
            return false;
        }
        if (!Objects.equals(value, that.value)) {
            return false;
        }
        return Objects.equals(extra, that.extra);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // lastUpdate is not printed.
        return String.format(
                "DevicePropertyModel [id: (%s) threatId: %s, key: %s, value: %s, lastSigTime: %s, extra: %s",
                id, threatId, key, value, lastSigTime, extra);
    }
}
