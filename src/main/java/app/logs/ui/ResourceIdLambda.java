/*
 * Holds a resource id and passes it, with the composer and flags, to
 * SendLogsScreenKt.sendLogsScreen whenever invoked.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function2;

/** Function wrapper for {@link SendLogsScreenKt#sendLogsScreen}. */
public final class ResourceIdLambda implements Function2 {
    public final int resourceId;

    public ResourceIdLambda(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final Object invoke(Object composer, Object dummy) {
        return SendLogsScreenKt.sendLogsScreen(resourceId, (Composer) composer, (Integer) dummy);
    }
}
