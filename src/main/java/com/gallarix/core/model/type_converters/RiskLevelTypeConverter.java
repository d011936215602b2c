/*
 * Maps between RiskLevel and its stored string. A null name becomes RiskLevel.UN and is never
 * passed to RiskLevel.fromName, while a null RiskLevel is stored as null, so the two directions
 * treat null differently.
 */
package com.gallarix.core.model.type_converters;

import com.gallarix.core.policy.enums.RiskLevel;

public class RiskLevelTypeConverter {
    public static RiskLevel toRiskLevel(String name) {
        return (name == null) ? RiskLevel.UN : RiskLevel.fromName(name);
    }

    public static String toString(RiskLevel riskLevel) {
        if (riskLevel == null) {
            return null;
        }
        return riskLevel.toString();
    }
}
