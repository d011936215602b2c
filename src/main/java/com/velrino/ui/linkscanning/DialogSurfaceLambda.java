/*
 * Binds a result launcher, a context, the scan and dismiss callbacks and the url and error state
 * holders at construction. On every invoke it passes them, with the composer and its Integer
 * flags, to showDialogSurface and returns the result.
 */
package com.velrino.ui.linkscanning;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogSurfaceLambda implements Function2 {
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final Function1 onScan;
    public final Function0 onDismiss;
    /**
     * The state holders are stored by reference, so this lambda and any other built with the same
     * MutableState instances read and write one shared value.
     */
    public final MutableState urlState;
    public final MutableState showErrorState;

    public DialogSurfaceLambda(ManagedActivityResultLauncher launcher, Context context, Function1 onScan, Function0 onDismiss, MutableState urlState, MutableState showErrorState) {
        this.launcher = launcher;
        this.context = context;
        this.onScan = onScan;
        this.onDismiss = onDismiss;
        this.urlState = urlState;
        this.showErrorState = showErrorState;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // The argument order must match showDialogSurface, with urlState before showErrorState.
        return LinkScanningInputScreenKt.showDialogSurface(this.launcher, this.context, this.onScan, this.onDismiss, this.urlState, this.showErrorState, (Composer) composer, (Integer) force);
    }
}
