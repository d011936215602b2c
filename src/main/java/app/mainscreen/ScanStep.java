/*
 * Immutable value for one scan stage: its length in milliseconds, the percent reached when it
 * ends, and a string resource id for its label. equals, hashCode and toString use all three
 * fields.
 */
package app.mainscreen;

public final class ScanStep {
    private final long durationMs;
    private final int textRes;
    private final float toPercent;

    /**
     * Constructor order is duration, percent, text id, which differs from the field order.
     * ScanStepGenerator passes values in constructor order.
     */
    public ScanStep(long durationMs, float toPercent, int textRes) {
        this.durationMs = durationMs;
        this.toPercent = toPercent;
        this.textRes = textRes;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final float getToPercent() {
        return this.toPercent;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanStep)) {
            return false;
        }
        ScanStep scanStep = (ScanStep) obj;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (this.durationMs != scanStep.durationMs || Float.compare(this.toPercent, scanStep.toPercent) != 0 || this.textRes != scanStep.textRes) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((Long.hashCode(this.durationMs) * 31) + Float.hashCode(this.toPercent)) * 31) + Integer.hashCode(this.textRes);
    }

    public String toString() {
        return "ScanStep(durationMs=" + this.durationMs + ", toPercent=" + this.toPercent + ", textRes=" + this.textRes + ")";
    }
}
