/*
 * Captures the screen state and actions. When invoked with a ColumnScope, a Composer and an
 * Integer, it forwards all five to addSupportProductLine and returns its result.
 */
package app.daytime;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SettingsRowComposable implements Function3 {
public final SettingsScreenUiState uiState;
public final SettingsActions actions;

public SettingsRowComposable(final SettingsScreenUiState uiState,final SettingsActions actions) {
   this.uiState=uiState;
   this.actions=actions;
}
@Override
public final Object invoke(final Object object,final Object object2,final Object object3) {
   return SettingsScreenKt.addSupportProductLine(this.uiState,this.actions,(ColumnScope)object,(Composer)object2,(Integer)object3);
}
}
