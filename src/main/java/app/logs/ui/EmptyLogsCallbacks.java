/*
 * LogsCallbacks whose methods have no effect, used by the placeholder content in
 * SendLogsScreenComposables.
 */
package app.logs.ui;

import kotlin.jvm.internal.Intrinsics;

/** Callbacks that do nothing. */
public final class EmptyLogsCallbacks implements LogsCallbacks {
    EmptyLogsCallbacks() {
    }

    @Override
    public void onSubmitClicked(String userText) {
        // A null userText is still rejected even though nothing else happens.
        Intrinsics.checkNotNullParameter(userText, "userText");
    }

    @Override
    public void onErrorDismissed() {
    }
}
