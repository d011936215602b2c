/*
 * Adapter that ComposableSingletons wraps as the events-list item content; invoke casts its three
 * arguments and calls eventsListItem, and a null flags value throws when unboxed to int.
 */
package history;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class EventsItemLambda implements Function3 {
    @Override
    public final Object invoke(Object $this$item, Object composer, Object changed) {
        return ComposableSingletons.eventsListItem((LazyItemScope) $this$item, (Composer) composer,
                (Integer) changed);
    }
}
