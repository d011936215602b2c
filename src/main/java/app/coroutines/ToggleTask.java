/*
 * Defers DatabaseImpl.toggle for one DatabaseImpl and flag until invoke, returning what toggle
 * returns; both values are fixed at construction.
 */
package app.coroutines;

import kotlin.jvm.functions.Function0;

public final class ToggleTask implements Function0 {

    public final DatabaseImpl handler;

    public final boolean enabled;

    public ToggleTask(DatabaseImpl handler, boolean enabled) {
        this.handler = handler;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        return DatabaseImpl.toggle(handler, enabled);
    }
}
