package com.gallarix.check;

/**
 * One device check's outcome: the check name (a DeviceCheck/NetworkThreat/RootIndicator name),
 * its value as text ("true"/"false" for flag checks), extra detail, and when it was taken.
 */
public class CheckResult {
    private final String name;
    private String value;
    private String extra;
    private final long timestamp;

    public CheckResult(String name, String value, String extra) {
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.timestamp = System.currentTimeMillis();
    }

    public CheckResult(String name, boolean value, String extra) {
        this(name, Boolean.toString(value), extra);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = Boolean.toString(value);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
