/*
 * Stateless Function2 that forwards to SendLogsScreenComposables.bodyContent; it is the body
 * registered for bodyLambda there.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogsScreenComposables#bodyContent}. */
public final class SendLogsBodyLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object flags) {
        return SendLogsScreenComposables.bodyContent((Composer) composer, (Integer) flags);
    }
}
