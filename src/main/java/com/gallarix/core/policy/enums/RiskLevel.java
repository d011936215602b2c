/*
 * Ranks five risk constants by an explicit order number, where a smaller number wins in
 * comparisons. The class also parses constants from their exact enum names, either strictly or
 * with a caller-supplied fallback.
 */
package com.gallarix.core.policy.enums;

import androidx.annotation.Keep;

@Keep
public enum RiskLevel
{
  HI(1),
  MD(2),
  LW(3),
  NN(4),
  UN(5);

  private final int mOrder;

  RiskLevel(final int order)
  {
    mOrder = order;
  }

  /**
   * Matches on name() exactly, so case must agree; an unmatched value or null throws
   * IllegalArgumentException.
   */
  public static RiskLevel fromName(final String name)
  {
    for (final RiskLevel level : RiskLevel.values())
    {
      if (level.name().equals(name))
      {
        return level;
      }
    }

    throw new IllegalArgumentException("Cannot create risk level enum from " + name + " value!");
  }

  /**
   * Uses the same matching as fromName, but returns defaultRisk instead of throwing.
   */
  public static RiskLevel fromNameOrDefault(final String name, final RiskLevel defaultRisk)
  {
    for (final RiskLevel level : RiskLevel.values())
    {
      if (level.name().equals(name))
      {
        return level;
      }
    }

    return defaultRisk;
  }


  /**
   * Returns the argument with the smaller order number, and risk1 on a tie; for example, MD (2)
   * against LW (3) gives MD. Both arguments must be non-null.
   */
  public static RiskLevel getHigherRisk(RiskLevel risk1, RiskLevel risk2)
  {
    if (risk1.getOrder() <= risk2.getOrder())
    {
      return risk1;
    }

    return risk2;
  }

  public int getOrder()
  {
    return mOrder;
  }

  @Override
  public String toString()
  {
    return name();
  }
}
