/*
 * Captures a Function1 callback and a d2_2 text state, then on each invoke hands both to
 * SendLogsScreenKt.submitText and returns its result.
 */
package app.logs.ui;

import androidx.compose.runtime.d2_2;

import zi.Function0;
import zi.Function1;

/**
 * Wrapper for onSubmit action.
 */
public final class ContentAction implements Function0 {
    public final Function1 callback;
    public final d2_2 textState;

    public ContentAction(Function1 callback, d2_2 textState) {
        this.callback = callback;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        return SendLogsScreenKt.submitText(callback, textState);
    }
}
