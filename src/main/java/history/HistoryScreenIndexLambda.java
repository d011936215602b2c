/*
 * Captures a HistoryScreenState and an int index. r forwards both, with the composer cast to m_2
 * and the Integer flags, to HistoryScreenKt.restartHistoryScreen.
 */
package history;

public final class HistoryScreenIndexLambda implements zi.p_2 {
    public final HistoryScreenState state;
    public final int index;

    public HistoryScreenIndexLambda(HistoryScreenState state, int index) {
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object r(Object $composer, Object $changed) {
        return HistoryScreenKt.restartHistoryScreen(state, index, (androidx.compose.runtime.m_2) $composer,
                (Integer) $changed);
    }
}
