/*
 * Column content function holding the actions and the screen state. It calls handleSendEmail with
 * the actions first, then the state, then the ColumnScope, Composer and Integer it was given.
 */
package app.daytime;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SettingsToggleComposable implements Function3 {
public final SettingsActions actions;
public final SettingsScreenUiState uiState;

public SettingsToggleComposable(final SettingsActions actions,final SettingsScreenUiState uiState) {
   this.actions=actions;
   this.uiState=uiState;
}
@Override
public final Object invoke(final Object object,final Object object2,final Object object3) {
   return SettingsScreenKt.handleSendEmail(this.actions,this.uiState,(ColumnScope)object,(Composer)object2,(Integer)object3);
}
}
