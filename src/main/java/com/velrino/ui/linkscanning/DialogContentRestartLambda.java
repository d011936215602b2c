/*
 * Captures a url string, an error flag, a url-change callback, three click callbacks and an int of
 * changed flags. Whenever invoke is called with a composer and its Integer flags, it replays all
 * of them into showDialogContent.
 */
package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentRestartLambda implements Function2 {
    /**
     * A snapshot of the url text: the field is final and String is immutable, so this instance
     * never sees later edits.
     */
    public final String url;
    public final boolean showError;
    public final Function1 onUrlChange;
    public final Function0 onQrClick;
    /**
     * These changed bits are fixed at construction and go out unaltered on every invoke, separate
     * from the composer's own flags that arrive in force.
     */
    public final int changed;
    public final Function0 onScanClick;
    public final Function0 onCancelClick;

    /**
     * The constructor takes onQrClick, onScanClick and onCancelClick, then changed last. showDialogContent
     * instead receives changed right after onCancelClick.
     */
    public DialogContentRestartLambda(String url, boolean showError, Function1 onUrlChange, Function0 onQrClick, Function0 onScanClick, Function0 onCancelClick, int changed) {
        this.url = url;
        this.showError = showError;
        this.onUrlChange = onUrlChange;
        this.onQrClick = onQrClick;
        this.onScanClick = onScanClick;
        this.onCancelClick = onCancelClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningInputScreenKt.showDialogContent(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, changed, (Composer) composer, (Integer) force);
    }
}
