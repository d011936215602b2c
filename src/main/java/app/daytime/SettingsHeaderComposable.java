/*
 * Binds the screen UI state, the actions, a no-argument content function and a padding int. Each
 * invoke with a Composer and an Integer passes all six values to settingsContentEntry and returns
 * its result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsHeaderComposable implements Function2 {
public final SettingsScreenUiState uiState;
public final SettingsActions actions;
public final Function0 content;
public final int padding;

public SettingsHeaderComposable(final SettingsScreenUiState uiState,final SettingsActions actions,final Function0 content,final int padding) {
   this.uiState=uiState;
   this.actions=actions;
   this.content=content;
   this.padding=padding;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return SettingsScreenKt.settingsContentEntry(this.uiState,this.actions,this.content,this.padding,(Composer)object,(Integer)object2);
  }
}
