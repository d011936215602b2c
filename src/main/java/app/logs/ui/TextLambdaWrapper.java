/*
 * Stateless Function2 that forwards to SendLogActivityComposables.textContent; it is the body
 * registered for textLambda there.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogActivityComposables#textContent}. */
public final class TextLambdaWrapper implements Function2 {
    @Override
    public final Object invoke(Object composer, Object flags) {
        return SendLogActivityComposables.textContent((Composer) composer, (Integer) flags);
    }
}
