/*
 * One-argument function that binds a lifecycle owner and the settings view model. On invoke it
 * casts its argument to DisposableEffectScope, passes all three to registerLifecycleObserver and
 * returns that result.
 */
package app.daytime;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleObserverEffect implements Function1 {
public final LifecycleOwner lifecycleOwner;
public final SettingsScreenViewModel viewModel;

public LifecycleObserverEffect(final LifecycleOwner lifecycleOwner,final SettingsScreenViewModel viewModel) {
   this.lifecycleOwner=lifecycleOwner;
   this.viewModel=viewModel;
}
@Override
public final Object invoke(final Object object) {
   return SettingsScreenKt.registerLifecycleObserver(this.lifecycleOwner,this.viewModel,(DisposableEffectScope)object);
  }
}
