/*
 * Zero-argument action that passes the captured LogsCallbacks to SendLogsScreenKt.retry each time
 * it is invoked.
 */
package app.logs.ui;

import zi.Function0;

/** Wraps lambda for LogsCallbacks. */
public final class LogsCallbacksAction implements Function0 {
    public final LogsCallbacks callbacks;

    public LogsCallbacksAction(LogsCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke() {
        return SendLogsScreenKt.retry(callbacks);
    }
}
