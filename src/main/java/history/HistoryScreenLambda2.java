/*
 * Captures a HistoryScreenState. f casts its item scope to c0.d_2 and its composer to m_2, then
 * calls HistoryScreenKt.addSummaryItem with the state first.
 */
package history;

public final class HistoryScreenLambda2 implements zi.q_2 {
    public final HistoryScreenState state;

    public HistoryScreenLambda2(HistoryScreenState state) {
        this.state = state;
    }

    @Override
    public final Object f(Object $this$item, Object $composer, Object $changed) {
        return HistoryScreenKt.addSummaryItem(state, (c0.d_2) $this$item, (androidx.compose.runtime.m_2) $composer,
                (Integer) $changed);
    }
}
