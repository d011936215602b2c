/*
 * Holds running statistics for one worker class. Each field stays null until its first sample,
 * which is stored as is; until then toString prints null for that field.
 */
package ixroren;

public class IxroRen {
    public Long latencyMs;
    public Long executionTimeMs;
    public Integer inputDataSize;


    /**
     * Weights the newest sample 0.7 and the stored value 0.3, truncating toward zero: a stored 100
     * and a new 200 give 30 + 140 = 170.
     */
    private int weightedAverageInt(int currentCount, int newSampleCount) {
        return (int) (0.3f * currentCount + 0.7f * newSampleCount);
    }

    /**
     * Uses the same weighting for the two long fields, computed in float.
     */
    private long weightedAverageLong(long weightedCount, long newSample) {
        return (long) (0.3f * weightedCount + 0.7f * newSample);
    }

    public void addInputDataSize(int value) {
        if (inputDataSize == null) {
            inputDataSize = value;
        } else {
            inputDataSize = weightedAverageInt(inputDataSize, value);
        }
    }

    public void addExecutionTime(long value) {
        if (executionTimeMs == null) {
            executionTimeMs = value;
        } else {
            executionTimeMs = weightedAverageLong(executionTimeMs, value);
        }
    }

    public void addLatency(long value) {
        if (latencyMs == null) {
            latencyMs = value;
        } else {
            latencyMs = weightedAverageLong(latencyMs, value);
        }
    }

    @Override
    public String toString() {
        return "\t\tlatency: " + latencyMs + " ms\n" +
                "\t\texecutionTime: " + executionTimeMs + " ms\n" +
                "\t\tinputDataSize: " + inputDataSize + " bytes";
    }
}
