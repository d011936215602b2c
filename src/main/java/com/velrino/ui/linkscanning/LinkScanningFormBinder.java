package com.velrino.ui.linkscanning;

public final class LinkScanningFormBinder implements zi.p_2 {
    public final String url;
    public final boolean enabled;
    public final zi.l_2 onChange;
    public final zi.a_2 onSubmit;
    public final int changed;
    public final zi.a_2 onDismiss;
    public final zi.a_2 action;

    /**
     * The constructor takes onSubmit, onDismiss and action, then changed last. showDialogContent
     * instead receives changed right after action.
     */
    public LinkScanningFormBinder(String str, boolean z, zi.l_2 function1, zi.a_2 function0, zi.a_2 function02, zi.a_2 function03, int i) {
        this.url = str;
        this.enabled = z;
        this.onChange = function1;
        this.onSubmit = function0;
        this.onDismiss = function02;
        this.action = function03;
        this.changed = i;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return LinkScanningInputScreenKt.showDialogContent(url, enabled, onChange, onSubmit, onDismiss, action, changed, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
