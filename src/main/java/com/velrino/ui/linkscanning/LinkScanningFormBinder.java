package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LinkScanningFormBinder implements Function2 {
    public final String url;
    public final boolean enabled;
    public final Function1 onChange;
    public final Function0 onSubmit;
    public final int changed;
    public final Function0 onDismiss;
    public final Function0 action;

    /**
     * The constructor takes onSubmit, onDismiss and action, then changed last. showDialogContent
     * instead receives changed right after action.
     */
    public LinkScanningFormBinder(String str, boolean z, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.url = str;
        this.enabled = z;
        this.onChange = function1;
        this.onSubmit = function0;
        this.onDismiss = function02;
        this.action = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showDialogContent(url, enabled, onChange, onSubmit, onDismiss, action, changed, (Composer) obj, (Integer) obj2);
    }
}
