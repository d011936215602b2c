/*
 * Three-argument function bound to the screen state and actions. Invoked with a ColumnScope, a
 * Composer and an Integer, it calls notificationSettingsSection with all five and returns the
 * result.
 */
package app.daytime;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SettingsDialogComposable implements Function3 {
public final SettingsScreenUiState uiState;
public final SettingsActions actions;

public SettingsDialogComposable(final SettingsScreenUiState uiState,final SettingsActions actions) {
   this.uiState=uiState;
   this.actions=actions;
}
@Override
public final Object invoke(final Object object,final Object object2,final Object object3) {
   return SettingsScreenKt.notificationSettingsSection(this.uiState,this.actions,(ColumnScope)object,(Composer)object2,(Integer)object3);
}
}
