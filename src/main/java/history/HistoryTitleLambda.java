/*
 * Captures an f5_2 value. r passes it, with the composer cast to m_2 and the Integer flags, to
 * HistoryScreenKt.renderHistoryContent.
 */
package history;

import androidx.compose.runtime.f5_2;

public final class HistoryTitleLambda implements zi.p_2 {
    public final f5_2 state;

    public HistoryTitleLambda(f5_2 state) {
        this.state = state;
    }

    @Override
    public final Object r(Object $composer, Object $changed) {
        return HistoryScreenKt
            .renderHistoryContent(state, (androidx.compose.runtime.m_2) $composer, (Integer) $changed);
    }
}
