/*
 * Stateless Function3 that forwards a RowScope, composer and flags to
 * SendLogsScreenComposables.buttonContent, serving as the body of buttonLambda there.
 */
package app.logs.ui;

import a0.RowScope;

import androidx.compose.runtime.Composer;

import zi.Function3;

/** Function wrapper for {@link SendLogsScreenComposables#buttonContent}. */
public final class SendLogsButtonLambda implements Function3 {
    @Override
    public final Object invoke(Object rowScope, Object composer, Object flags) {
        return SendLogsScreenComposables.buttonContent((RowScope) rowScope, (Composer) composer, (Integer) flags);
    }
}
