/*
 * Immutable snapshot of the whole settings screen: loading, notification and background-scan
 * flags, three nested section states, the device name text and two visibility flags. The
 * no-argument and mask constructors fill in defaults, and copy and copy$default derive changed
 * snapshots. Because equals and hashCode cover all nine fields, snapshots with the same content
 * count as equal. The nested states and the device name text must not be null; building or copying
 * with any of them null fails at once.
 */
package app.daytime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsScreenUiState {
private final boolean backgroundScanState;
private final boolean contactSupportVisible;
private final String deviceNameText;
private final ExtensiveLogUiState extensiveLog;
private final boolean isLoading;
private final boolean notificationsState;
private final boolean reportBugVisible;
private final SubscriptionUiState subscription;
private final WeeklySummaryUiState weeklySummary;

public SettingsScreenUiState() {
   // Mask 0x1ff has all nine low bits set, so every null or false passed here is replaced by its
   // default in the mask constructor. The result is a loading state with everything else off or
   // empty.
   this(false,false,false,null,null,null,null,false,false,0x1ff,null);
}
public SettingsScreenUiState(final boolean isLoading,final boolean notificationsState,final boolean backgroundScanState,final WeeklySummaryUiState weeklySummary,final SubscriptionUiState subscription,final ExtensiveLogUiState extensiveLog,final String deviceNameText,final boolean reportBugVisible,final boolean contactSupportVisible) {
   super();
   // These checks run before any field is assigned, so a null in any of the four object parameters
   // throws and no partly built instance is left behind.
   Intrinsics.checkNotNullParameter((Object)weeklySummary,"weeklySummary");
   Intrinsics.checkNotNullParameter((Object)subscription,"subscription");
   Intrinsics.checkNotNullParameter((Object)extensiveLog,"extensiveLog");
   Intrinsics.checkNotNullParameter((Object)deviceNameText,"deviceNameText");
   this.isLoading=isLoading;
   this.notificationsState=notificationsState;
   this.backgroundScanState=backgroundScanState;
   this.weeklySummary=weeklySummary;
   this.subscription=subscription;
   this.extensiveLog=extensiveLog;
   this.deviceNameText=deviceNameText;
   this.reportBugVisible=reportBugVisible;
   this.contactSupportVisible=contactSupportVisible;
}
/**
 * Bit 1 stands for isLoading, 2 for notificationsState, 4 for backgroundScanState, 8 for
 * weeklySummary, 0x10 for subscription, 0x20 for extensiveLog, 0x40 for deviceNameText, 0x80 for
 * reportBugVisible and 0x100 for contactSupportVisible. A set bit replaces the argument with its
 * default, and only isLoading defaults to true.
 */
public SettingsScreenUiState(final boolean isLoading,final boolean notificationsState,final boolean backgroundScanState,final WeeklySummaryUiState weeklySummary,final SubscriptionUiState subscription,final ExtensiveLogUiState extensiveLog,final String deviceNameText,final boolean reportBugVisible,final boolean contactSupportVisible,final int mask,final DefaultConstructorMarker marker) {
   // Nested defaults are built fresh on each call through their own mask constructors. The
   // subscription default (mask 63) ends up not visible, with empty subscribe text, no change
   // allowed and three null strings; the extensive log default (mask 7) has all flags false.
   this((mask & 1) != 0 ? true : isLoading,(mask & 2) != 0 ? false : notificationsState,(mask & 4) != 0 ? false : backgroundScanState,
        (mask & 8) != 0 ? new WeeklySummaryUiState(false,null,false,null,15,null) : weeklySummary,
        (mask & 0x10) != 0 ? new SubscriptionUiState(false,null,false,null,null,null,63,null) : subscription,
        (mask & 0x20) != 0 ? new ExtensiveLogUiState(false,false,false,7,null) : extensiveLog,(mask & 0x40) != 0 ? "" : deviceNameText,
        (mask & 0x80) != 0 ? false : reportBugVisible,(mask & 0x100) != 0 ? false : contactSupportVisible);
}
/**
 * A set bit keeps the field from state and a clear bit takes the argument. For example, mask 0x1fd
 * (every bit but 2) gives a copy that differs only in notificationsState. Kept fields come from
 * state, so null placeholders passed for them still pass copy's non-null checks.
 */
public static SettingsScreenUiState copy$default(final SettingsScreenUiState state,final boolean isLoading,final boolean notificationsState,final boolean backgroundScanState,final WeeklySummaryUiState weeklySummary,final SubscriptionUiState subscription,final ExtensiveLogUiState extensiveLog,final String deviceNameText,final boolean reportBugVisible,final boolean contactSupportVisible,final int mask,final Object marker) {
   return state.copy((mask & 1) != 0 ? state.isLoading : isLoading,(mask & 2) != 0 ? state.notificationsState : notificationsState,
        (mask & 4) != 0 ? state.backgroundScanState : backgroundScanState,(mask & 8) != 0 ? state.weeklySummary : weeklySummary,
        (mask & 0x10) != 0 ? state.subscription : subscription,(mask & 0x20) != 0 ? state.extensiveLog : extensiveLog,
        (mask & 0x40) != 0 ? state.deviceNameText : deviceNameText,(mask & 0x80) != 0 ? state.reportBugVisible : reportBugVisible,
        (mask & 0x100) != 0 ? state.contactSupportVisible : contactSupportVisible);
}
/**
 * Repeats the constructor's non-null checks so that a null fails with this method's parameter name
 * before any new instance is made.
 */
public final SettingsScreenUiState copy(final boolean isLoading,final boolean notificationsState,final boolean backgroundScanState,final WeeklySummaryUiState weeklySummary,final SubscriptionUiState subscription,final ExtensiveLogUiState extensiveLog,final String deviceNameText,final boolean reportBugVisible,final boolean contactSupportVisible) {
   Intrinsics.checkNotNullParameter((Object)weeklySummary,"weeklySummary");
   Intrinsics.checkNotNullParameter((Object)subscription,"subscription");
   Intrinsics.checkNotNullParameter((Object)extensiveLog,"extensiveLog");
   Intrinsics.checkNotNullParameter((Object)deviceNameText,"deviceNameText");
   return new SettingsScreenUiState(isLoading,notificationsState,backgroundScanState,weeklySummary,subscription,extensiveLog,deviceNameText,reportBugVisible,contactSupportVisible);
}
public final boolean getBackgroundScanState() {
   return this.backgroundScanState;
}
public final boolean getContactSupportVisible() {
   return this.contactSupportVisible;
}
public final String getDeviceNameText() {
   return this.deviceNameText;
}
@Override
public boolean equals(final Object other) {
   if (this == other) {
      return true;
   }
   if (!(other instanceof SettingsScreenUiState)) {
      return false;
   }
   // Fields are compared in constructor order and the method returns at the first difference.
   // Nested states and the text go through Intrinsics.areEqual, so they match by their own equals.
   final SettingsScreenUiState state=(SettingsScreenUiState)other;
   if (this.isLoading != state.isLoading) {
      return false;
   }
   if (this.notificationsState != state.notificationsState) {
      return false;
   }
   if (this.backgroundScanState != state.backgroundScanState) {
      return false;
   }
   if (!Intrinsics.areEqual(this.weeklySummary,state.weeklySummary)) {
      return false;
   }
   if (!Intrinsics.areEqual(this.subscription,state.subscription)) {
      return false;
   }
   if (!Intrinsics.areEqual(this.extensiveLog,state.extensiveLog)) {
      return false;
   }
   if (!Intrinsics.areEqual(this.deviceNameText,state.deviceNameText)) {
      return false;
   }
   if (this.reportBugVisible != state.reportBugVisible) {
      return false;
   }
   return this.contactSupportVisible == state.contactSupportVisible;
}
public final ExtensiveLogUiState getExtensiveLog() {
   return this.extensiveLog;
}
public final boolean getNotificationsState() {
   return this.notificationsState;
}
public final boolean getReportBugVisible() {
   return this.reportBugVisible;
}
@Override
public int hashCode() {
   // Folds the nine fields in constructor order with multiplier 31, letting int overflow wrap. The
   // nested objects and the text can never be null here, so their hashCode is called directly.
   return (((((((Boolean.hashCode(this.isLoading) * 31 + Boolean.hashCode(this.notificationsState)) * 31 + Boolean.hashCode(this.backgroundScanState)) * 31 + this.weeklySummary.hashCode())
        * 31 + this.subscription.hashCode()) * 31 + this.extensiveLog.hashCode()) * 31 + this.deviceNameText.hashCode()) * 31 + Boolean.hashCode(this.reportBugVisible)) * 31
        + Boolean.hashCode(this.contactSupportVisible);
}
public final SubscriptionUiState getSubscription() {
   return this.subscription;
}
public final WeeklySummaryUiState getWeeklySummary() {
   return this.weeklySummary;
}
public final boolean isLoading() {
   return this.isLoading;
}
@Override
public String toString() {
   return "SettingsScreenUiState(isLoading=" + this.isLoading + ", notificationsState=" + this.notificationsState + ", backgroundScanState=" + this.backgroundScanState
        + ", weeklySummary=" + this.weeklySummary + ", subscription=" + this.subscription + ", extensiveLog=" + this.extensiveLog + ", deviceNameText=" + this.deviceNameText
        + ", reportBugVisible=" + this.reportBugVisible + ", contactSupportVisible=" + this.contactSupportVisible + ")";
}
}
