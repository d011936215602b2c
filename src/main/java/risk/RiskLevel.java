/*
 * Five risk levels carrying values 1 to 5, where the lower value means the more significant risk.
 * fromName matches constant names exactly, and since toString returns the name,
 * fromName(level.toString()) gives back the same level.
 */
package risk;

/**
 * Represents the risk level of a threat. Order from most significant to less significant.
 */
public enum RiskLevel {
    HI(1),
    MD(2),
    LW(3),
    NN(4),
    UN(5);

    private final int value;

    /**
     * The match is case-sensitive. Any other input, including null, throws
     * IllegalArgumentException.
     */
    public static RiskLevel fromName(String riskLevelName) {
        for (RiskLevel riskLevel : RiskLevel.values()) {
            if (riskLevel.name().equals(riskLevelName)) {
                return riskLevel;
            }
        }
        throw new IllegalArgumentException("Cannot create risk level enum from " + riskLevelName + " value!");
    }

    private RiskLevel(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return name();
    }
}
