/*
 * Hands ViewModelLazy the activity's own ViewModelStore, so the view model it creates is kept in,
 * and lives as long as, that store.
 */
package com.velrino.za.ui.main.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

/** Class for a lambda */
public final class ViewModelStoreProvider implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
