/*
 * Immutable holder of three flags (visible, isOn and showStatusDialog) with value equality,
 * hashing and a text form over all three. New values come only from the constructors or copy,
 * which build a fresh instance rather than changing one.
 */
package app.daytime;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExtensiveLogUiState {
private final boolean isOn;
private final boolean showStatusDialog;
private final boolean visible;

public ExtensiveLogUiState(final boolean visible,final boolean isOn,final boolean showStatusDialog) {
   super();
   this.visible=visible;
   this.isOn=isOn;
   this.showStatusDialog=showStatusDialog;
}
/**
 * Mask constructor: bit 1 forces visible to false, bit 2 forces isOn and bit 4 forces
 * showStatusDialog. With mask 7, as SettingsScreenUiState passes, all three become false whatever
 * arguments were given.
 */
public ExtensiveLogUiState(final boolean visible,final boolean isOn,final boolean showStatusDialog,final int mask,final DefaultConstructorMarker marker) {
   this((mask & 1) != 0 ? false : visible,(mask & 2) != 0 ? false : isOn,(mask & 4) != 0 ? false : showStatusDialog);
}
/**
 * A set mask bit keeps the current field and a clear bit takes the argument. For example, mask 5
 * on a state (true,false,true) with arguments (false,true,false) gives (true,true,true).
 */
public static ExtensiveLogUiState copy$default(final ExtensiveLogUiState state,final boolean visible,final boolean isOn,final boolean showStatusDialog,final int mask,final Object marker) {
   return state.copy((mask & 1) != 0 ? state.visible : visible,(mask & 2) != 0 ? state.isOn : isOn,(mask & 4) != 0 ? state.showStatusDialog : showStatusDialog);
}
public final ExtensiveLogUiState copy(final boolean visible,final boolean isOn,final boolean showStatusDialog) {
   return new ExtensiveLogUiState(visible,isOn,showStatusDialog);
}
public final boolean getShowStatusDialog() {
   return this.showStatusDialog;
}
public final boolean getVisible() {
   return this.visible;
}
public final boolean isOn() {
   return this.isOn;
}
@Override
public boolean equals(final Object other) {
   if (this == other) {
      return true;
   }
   if (!(other instanceof ExtensiveLogUiState)) {
      return false;
   }
   final ExtensiveLogUiState state=(ExtensiveLogUiState)other;
   if (this.visible != state.visible) {
      return false;
   }
   if (this.isOn != state.isOn) {
      return false;
   }
   return this.showStatusDialog == state.showStatusDialog;
}
@Override
public int hashCode() {
   // Folds the flags in constructor order with multiplier 31, so states that are equal under
   // equals also hash alike.
   return (Boolean.hashCode(this.visible) * 31 + Boolean.hashCode(this.isOn)) * 31 + Boolean.hashCode(this.showStatusDialog);
}
@Override
public String toString() {
   return "ExtensiveLogUiState(visible=" + this.visible + ", isOn=" + this.isOn + ", showStatusDialog=" + this.showStatusDialog + ")";
}
}
