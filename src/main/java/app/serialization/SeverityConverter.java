/*
 * Maps strings to RiskLevel with null becoming UN, and maps RiskLevel back to its toString form
 * with null staying null.
 */
package app.serialization;

import risk.RiskLevel;

public class SeverityConverter {

    public static RiskLevel fromString(String val) {
        return val == null ? RiskLevel.UN : RiskLevel.fromName(val);
    }

    public static String toStringValue(RiskLevel severity) {
        return severity == null ? null : severity.toString();
    }
}
