package history;

/**
 * Adapter given to j1.h_2.b. A null changed throws NullPointerException when unboxed to int.
 */
public final class SummaryItemLambda implements zi.q_2 {
    @Override
    public final Object f(Object $this$item, Object composer, Object changed) {
        return ComposableSingletons.summaryItem((c0.d_2) $this$item, (androidx.compose.runtime.m_2) composer,
                (Integer) changed);
    }
}
