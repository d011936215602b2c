/*
 * Binds a text-change callback and a resource id so sendLogsInput can be run through the
 * two-argument Function2 interface.
 */
package app.logs.ui;

import androidx.compose.runtime.Composer;

import zi.Function1;
import zi.Function2;

/** Function wrapper for {@link SendLogsScreenKt#sendLogsInput}. */
public final class ContentLambdaWithId implements Function2 {
    public final Function1 onTextChanged;
    public final int resourceId;

    public ContentLambdaWithId(Function1 onTextChanged, int resourceId) {
        this.onTextChanged = onTextChanged;
        this.resourceId = resourceId;
    }

    @Override
    public final Object invoke(Object composer, Object dummy) {
        // The composer and flag arguments are passed through after unchecked casts.
        return SendLogsScreenKt.sendLogsInput(onTextChanged, resourceId, (Composer) composer, (Integer) dummy);
    }
}
