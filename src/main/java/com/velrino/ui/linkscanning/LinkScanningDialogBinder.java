package com.velrino.ui.linkscanning;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the scanner launcher, context, both callbacks and the url and status states, and passes
 * them to showDialogSurface on each call.
 */
public final class LinkScanningDialogBinder implements Function2 {
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final Function1 onUrlChange;
    public final Function0 action;
    public final MutableState urlState;
    public final MutableState statusState;

    public LinkScanningDialogBinder(ManagedActivityResultLauncher launcher, Context context, Function1 function1, Function0 function0, MutableState urlState, MutableState statusState) {
        this.launcher = launcher;
        this.context = context;
        this.onUrlChange = function1;
        this.action = function0;
        this.urlState = urlState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument order must match showDialogSurface, with urlState before statusState.
        return LinkScanningInputScreenKt.showDialogSurface(this.launcher, this.context, this.onUrlChange, this.action, this.urlState, this.statusState, (Composer) obj, (Integer) obj2);
    }
}
