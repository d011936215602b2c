package com.velrino.ui.linkscanning;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures the same values as LinkScanningDialogBinder but renders through showDialogBody.
 */
public final class LinkScanningPanelBinder implements Function2 {
    public final ManagedActivityResultLauncher launcher;
    public final Context context;
    public final Function1 onUrlChange;
    public final Function0 action;
    public final MutableState urlState;
    public final MutableState statusState;

    public LinkScanningPanelBinder(ManagedActivityResultLauncher launcher, Context context, Function1 function1, Function0 function0, MutableState urlState, MutableState statusState) {
        this.launcher = launcher;
        this.context = context;
        this.onUrlChange = function1;
        this.action = function0;
        this.urlState = urlState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // urlState must precede statusState here, as in showDialogBody.
        return LinkScanningInputScreenKt.showDialogBody(this.launcher, this.context, this.onUrlChange, this.action, this.urlState, this.statusState, (Composer) obj, (Integer) obj2);
    }
}
