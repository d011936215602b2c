/*
 * Two-argument function that captures the view model, a back callback and a State named
 * snackbarHostState. Invoking it casts its arguments to Composer and Integer, forwards everything
 * to settingsScreenContentEntry and returns that result. Arguments of other types make the casts
 * throw.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsActionComposable implements Function2 {
public final SettingsScreenViewModel viewModel;
public final Function0 onBack;
public final State snackbarHostState;

public SettingsActionComposable(final SettingsScreenViewModel viewModel,final Function0 onBack,final State snackbarHostState) {
   this.viewModel=viewModel;
   this.onBack=onBack;
   this.snackbarHostState=snackbarHostState;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return SettingsScreenKt.settingsScreenContentEntry(this.viewModel,this.onBack,this.snackbarHostState,(Composer)object,(Integer)object2);
  }
}
