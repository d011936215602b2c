/*
 * Stateless Function2 that forwards to SendLogActivityComposables.buttonContent; it is the body
 * registered for buttonLambda there.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogActivityComposables#buttonContent}. */
public final class PreviewLambdaWrapper implements Function2 {
    @Override
    public final Object invoke(Object composer, Object flags) {
        return SendLogActivityComposables.buttonContent((Composer) composer, (Integer) flags);
    }
}
