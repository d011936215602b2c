/*
 * Captures a HistoryScreenState. i casts the list receiver to c0.k0_2 and passes both to
 * HistoryScreenKt.addEventsListSpacer.
 */
package history;

import c0.k0_2;

public final class HistoryScreenStateLambda1 implements zi.l_2 {
    public final HistoryScreenState state;

    public HistoryScreenStateLambda1(HistoryScreenState state) {
        this.state = state;
    }

    @Override
    public final Object i(Object $this$LazyColumn) {
        return HistoryScreenKt.addEventsListSpacer(state, (k0_2) $this$LazyColumn);
    }
}
