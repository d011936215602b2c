/*
 * Binds a LogsState, LogsCallbacks and changed-flags value so sendLogsContent can be called later
 * through the two-argument Function2 interface.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogsScreenKt#sendLogsContent}. */
public final class ContentLambda implements Function2 {
    public final LogsState state;
    public final LogsCallbacks callbacks;
    public final int changedFlags;

    public ContentLambda(LogsState state, LogsCallbacks callbacks, int changedFlags) {
        this.state = state;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object dummy) {
        // Both arguments are cast without checks, so a non-Composer first argument or non-Integer
        // second argument throws ClassCastException.
        return SendLogsScreenKt.sendLogsContent(state, callbacks, changedFlags, (Composer) composer, (Integer) dummy);
    }
}
