/*
 * Records an app hash together with its category, its state, and a list of threat factors parsed
 * from comma-separated text. The convenience constructors chain into the four-argument one,
 * filling missing parts with "". Equality and hashing use the parsed array, not the raw text, so
 * two instances built from the same factors compare equal even after serialization drops the text.
 */
package com.gallarix.core.shared.model;

import java.io.Serializable;
import java.util.Arrays;

public class AppThreatFactorsDetails implements Serializable
{
  private static final long serialVersionUID = 3642814073277112640L;
  private String hash;
  /**
   * Not serialized, so a deserialized copy has it null while threatFactors keeps the parsed
   * values. equals and hashCode leave it out.
   */
  private transient String threatFactorsText;
  private String category;
  private String state;
  private String[] threatFactors = new String[0];

  /**
   * Leaves hash, category and state null and threatFactors empty, for setter-based or
   * serialization use.
   */
  public AppThreatFactorsDetails()
  {
  }

  public AppThreatFactorsDetails(String hash)
  {
    this(hash, "", "", "");
  }

  public AppThreatFactorsDetails(String hash, String atf)
  {
    this(hash, atf, "", "");
  }

  public AppThreatFactorsDetails(String hash, String atf, String category)
  {
    this(hash, atf, category, "");
  }

  /**
   * atf must be non-null, since isEmpty is called on it. Empty text keeps the empty array, while
   * other text is split on commas without trimming: "a,b" gives ["a","b"], "a, b" gives ["a","
   * b"], and "a,b," gives ["a","b"] because split drops trailing empty strings.
   */
  public AppThreatFactorsDetails(String hash, String atf, String category, String state)
  {
    this.hash = hash;
    this.threatFactorsText = atf;
    this.category = category;
    if (!atf.isEmpty())
    {
      this.threatFactors = this.threatFactorsText.split(",");
    }
    this.state = state;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AppThreatFactorsDetails that = (AppThreatFactorsDetails) o;

    if (hash != null ? !hash.equals(that.hash) : that.hash != null) return false;
    if (category != null ? !category.equals(that.category) : that.category != null) return false;
    if (state != null ? !state.equals(that.state) : that.state != null) return false;
    // Arrays.equals compares the elements in order, so the same factors listed in a different
    // order are not equal.
    return Arrays.equals(threatFactors, that.threatFactors);

  }

  public String getCategory()
  {
    return category;
  }

  public String getHash()
  {
    return hash;
  }

  public String getState()
  {
    return state;
  }

  public String[] getThreatFactors()
  {
    return threatFactors;
  }

  @Override
  public int hashCode()
  {
    int result = hash != null ? hash.hashCode() : 0;
    result = 31 * result + (category != null ? category.hashCode() : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + Arrays.hashCode(threatFactors);
    return result;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  public void setHash(String hash)
  {
    this.hash = hash;
  }

  public void setState(String state)
  {
    this.state = state;
  }

  /**
   * Replaces only the parsed array; threatFactorsText and the factors shown by toString's text
   * field are left as they were.
   */
  public void setThreatFactors(String[] threatFactors)
  {
    this.threatFactors = threatFactors;
  }

  @Override
  public String toString()
  {
    return "AppThreatFactorsDetails{" +
            "hash='" + hash + '\'' +
            ", threatFactorsText='" + threatFactorsText + '\'' +
            ", category='" + category + '\'' +
            ", state='" + state + '\'' +
            ", threatFactors=" + Arrays.toString(threatFactors) +
            '}';
  }
}
