/*
 * Lifecycle observer that keeps the settings view model and sends every state change, with its
 * owner and event, to SettingsScreenKt.dispatchLifecycleEvent.
 */
package app.daytime;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SettingsLifecycleHandler implements LifecycleEventObserver {
public final SettingsScreenViewModel viewModel;

public SettingsLifecycleHandler(final SettingsScreenViewModel viewModel) {
   this.viewModel=viewModel;
}
@Override
public final void onStateChanged(final LifecycleOwner lifecycleOwner,final Lifecycle.Event event) {
   SettingsScreenKt.dispatchLifecycleEvent(this.viewModel,lifecycleOwner,event);
}
}
