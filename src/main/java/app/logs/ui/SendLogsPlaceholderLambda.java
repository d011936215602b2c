/*
 * Stateless Function2 that forwards to SendLogsScreenComposables.placeholderContent; it is the
 * body registered for placeholderLambda there.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogsScreenComposables#placeholderContent}. */
public final class SendLogsPlaceholderLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object flags) {
        return SendLogsScreenComposables.placeholderContent((Composer) composer, (Integer) flags);
    }
}
