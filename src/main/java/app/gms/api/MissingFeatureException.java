/*
 * Unchecked exception for a missing Feature; its message is "Missing " followed by the feature's
 * string form, or "null".
 */
package app.gms.api;

import com.google.android.gms.common.Feature;

/**
 * Thrown when a required feature is missing.
 */
public final class MissingFeatureException extends UnsupportedOperationException {
  private final Feature feature;

  public MissingFeatureException(Feature feature) {
    this.feature = feature;
  }

  @Override
  public String getMessage() {
    return "Missing ".concat(String.valueOf(feature));
  }
}
