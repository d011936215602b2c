/*
 * Holds a result launcher, a context, the scan and dismiss callbacks and two state holders, all
 * fixed at construction. Each invoke passes all six, together with the composer and its Integer
 * flags, to showDialogBody and returns its result.
 */
package com.velrino.ui.linkscanning;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the same values as DialogSurfaceLambda but renders through showDialogBody.
 */
public final class DialogBodyLambda implements Function2 {
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final Function1 onScan;
    public final Function0 onDismiss;
    public final MutableState urlState;
    public final MutableState showErrorState;

    /**
     * The fields are final and set once, so every invoke forwards the same six references. Nothing
     * here checks them for null.
     */
    public DialogBodyLambda(ManagedActivityResultLauncher launcher, Context context, Function1 onScan, Function0 onDismiss, MutableState urlState, MutableState showErrorState) {
        this.launcher = launcher;
        this.context = context;
        this.onScan = onScan;
        this.onDismiss = onDismiss;
        this.urlState = urlState;
        this.showErrorState = showErrorState;
    }

    /**
     * The composer argument is cast to Composer and force to Integer. A mismatched type fails with
     * ClassCastException before showDialogBody is reached.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        // urlState must precede showErrorState here, as in showDialogBody.
        return LinkScanningInputScreenKt.showDialogBody(this.launcher, this.context, this.onScan, this.onDismiss, this.urlState, this.showErrorState, (Composer) composer, (Integer) force);
    }
}
