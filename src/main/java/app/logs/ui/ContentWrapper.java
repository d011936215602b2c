/*
 * On each invoke, passes the new text and the captured d2_2 state to SendLogsScreenKt.updateText.
 */
package app.logs.ui;

import androidx.compose.runtime.d2_2;

import zi.Function1;

/**
 * Function wrapper that updates textState with new text.
 */
public final class ContentWrapper implements Function1 {
    public final d2_2 textState;

    public ContentWrapper(d2_2 textState) {
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object text) {
        return SendLogsScreenKt.updateText(textState, (String) text);
    }
}
