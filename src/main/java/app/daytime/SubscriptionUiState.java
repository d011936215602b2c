/*
 * Immutable state of the subscription section: a visibility flag, a required subscribe text,
 * whether the subscription may be changed, and three optional strings for the activation code
 * label, the code and the licence expiry. Value equality, hashing and the text form cover all six
 * fields. The hash is null-safe, so the three optional strings may be null.
 */
package app.daytime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionUiState {
private final boolean canChangeSubscription;
private final String activationCode;
private final String activationCodeText;
private final String licenceExpiryText;
private final String subscribeText;
private final boolean visible;

public SubscriptionUiState(final boolean visible,final String subscribeText,final boolean canChangeSubscription,final String activationCodeText,final String activationCode,final String licenceExpiryText) {
   super();
   // Only subscribeText is checked; the other three strings may be null and are stored as given.
   Intrinsics.checkNotNullParameter((Object)subscribeText,"subscribeText");
   this.visible=visible;
   this.subscribeText=subscribeText;
   this.canChangeSubscription=canChangeSubscription;
   this.activationCodeText=activationCodeText;
   this.activationCode=activationCode;
   this.licenceExpiryText=licenceExpiryText;
}
/**
 * Mask bits 1, 2, 4, 8, 0x10 and 0x20 map to the six parameters in order, and a set bit replaces
 * the argument with false, "", false, null, null or null respectively. With mask 63, as
 * SettingsScreenUiState uses, every argument is ignored. A null subscribeText passed there
 * therefore never reaches the non-null check.
 */
public SubscriptionUiState(final boolean visible,final String subscribeText,final boolean canChangeSubscription,final String activationCodeText,final String activationCode,final String licenceExpiryText,final int mask,final DefaultConstructorMarker marker) {
   this((mask & 1) != 0 ? false : visible,(mask & 2) != 0 ? "" : subscribeText,(mask & 4) != 0 ? false : canChangeSubscription,(mask & 8) != 0 ? null : activationCodeText,
        (mask & 0x10) != 0 ? null : activationCode,(mask & 0x20) != 0 ? null : licenceExpiryText);
}
public final String getActivationCode() {
   return this.activationCode;
}
public final String getActivationCodeText() {
   return this.activationCodeText;
}
public final boolean getCanChangeSubscription() {
   return this.canChangeSubscription;
}
public final String getLicenceExpiryText() {
   return this.licenceExpiryText;
}
public final String getSubscribeText() {
   return this.subscribeText;
}
@Override
public boolean equals(final Object other) {
   if (this == other) {
      return true;
   }
   if (!(other instanceof SubscriptionUiState)) {
      return false;
   }
   final SubscriptionUiState state=(SubscriptionUiState)other;
   if (this.visible != state.visible) {
      return false;
   }
   if (!Intrinsics.areEqual(this.subscribeText,state.subscribeText)) {
      return false;
   }
   if (this.canChangeSubscription != state.canChangeSubscription) {
      return false;
   }
   // areEqual treats two nulls as equal and a null and a non-null as different, so the optional
   // strings compare without a null guard.
   if (!Intrinsics.areEqual(this.activationCodeText,state.activationCodeText)) {
      return false;
   }
   if (!Intrinsics.areEqual(this.activationCode,state.activationCode)) {
      return false;
   }
   if (!Intrinsics.areEqual(this.licenceExpiryText,state.licenceExpiryText)) {
      return false;
   }
   return true;
}
public final boolean getVisible() {
   return this.visible;
}
@Override
public int hashCode() {
   // The 31-multiplier chain starts with the three fields that are always present, and each
   // nullable string adds 0 when null. For example, with all three null the result is that first
   // partial hash times 31 cubed.
   final int hash=((Boolean.hashCode(this.visible) * 31 + this.subscribeText.hashCode()) * 31 + Boolean.hashCode(this.canChangeSubscription)) * 31;
   final String activationCodeText=this.activationCodeText;
   final int hash1=(hash + (activationCodeText == null ? 0 : activationCodeText.hashCode())) * 31;
   final String activationCode=this.activationCode;
   final int hash2=(hash1 + (activationCode == null ? 0 : activationCode.hashCode())) * 31;
   final String licenceExpiryText=this.licenceExpiryText;
   return hash2 + (licenceExpiryText != null ? licenceExpiryText.hashCode() : 0);
}
@Override
public String toString() {
   return "SubscriptionUiState(visible=" + this.visible + ", subscribeText=" + this.subscribeText + ", canChangeSubscription=" + this.canChangeSubscription
        + ", activationCodeText=" + this.activationCodeText + ", activationCode=" + this.activationCode + ", licenceExpiryText=" + this.licenceExpiryText + ")";
}
}
