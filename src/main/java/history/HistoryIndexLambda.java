/*
 * Holds one int of change flags, and r passes it, with the composer cast to m_2 and the Integer
 * flags, to HistoryScreenKt.historyScreenWrapper.
 */
package history;

public final class HistoryIndexLambda implements zi.p_2 {
    public final int changed;

    public HistoryIndexLambda(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object r(Object $composer, Object $changed) {
        return HistoryScreenKt
            .historyScreenWrapper(changed, (androidx.compose.runtime.m_2) $composer, (Integer) $changed);
    }
}
