/*
 * Holds a resource id and passes it, with the composer and flags, to
 * SendLogsScreenKt.sendLogsHeader whenever invoked.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogsScreenKt#sendLogsHeader}. */
public final class IdLambda implements Function2 {
    public final int resourceId;

    public IdLambda(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final Object invoke(Object composer, Object dummy) {
        return SendLogsScreenKt.sendLogsHeader(resourceId, (Composer) composer, (Integer) dummy);
    }
}
