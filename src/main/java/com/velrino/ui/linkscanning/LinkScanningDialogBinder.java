package com.velrino.ui.linkscanning;

import android.content.Context;

import androidx.compose.runtime.d2_2;

/**
 * Captures the scanner launcher, context, both callbacks and the url and status states, and passes
 * them to showDialogSurface on each call.
 */
public final class LinkScanningDialogBinder implements zi.p_2 {
    public final c.o_2 launcher;
    public final Context context;
    public final zi.l_2 onUrlChange;
    public final zi.a_2 action;
    public final d2_2 urlState;
    public final d2_2 statusState;

    public LinkScanningDialogBinder(c.o_2 launcher, Context context, zi.l_2 function1, zi.a_2 function0, d2_2 urlState, d2_2 statusState) {
        this.launcher = launcher;
        this.context = context;
        this.onUrlChange = function1;
        this.action = function0;
        this.urlState = urlState;
        this.statusState = statusState;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        // The argument order must match showDialogSurface, with urlState before statusState.
        return LinkScanningInputScreenKt.showDialogSurface(this.launcher, this.context, this.onUrlChange, this.action, this.urlState, this.statusState, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
