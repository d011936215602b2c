package history;

/**
 * Same adapter as SummaryItemLambda, forwarding to eventsListItem; a null changed also throws.
 */
public final class EventsItemLambda implements zi.q_2 {
    @Override
    public final Object f(Object $this$item, Object composer, Object changed) {
        return ComposableSingletons.eventsListItem((c0.d_2) $this$item, (androidx.compose.runtime.m_2) composer,
                (Integer) changed);
    }
}
