package history;

/**
 * Card content for one summary entry. The label resource and its value are fixed for the life of
 * this instance.
 */
public final class HistoryScreenPairLambda implements zi.q_2 {
    public final int labelRes;
    public final int value;

    public HistoryScreenPairLambda(int labelRes, int value) {
        this.labelRes = labelRes;
        this.value = value;
    }

    @Override
    public final Object f(Object $this$ZaCard, Object $composer, Object $changed) {
        return HistorySummaryKt
            .summaryItemCard(labelRes, value, (a0.j_2) $this$ZaCard, (androidx.compose.runtime.m_2) $composer,
                    (Integer) $changed);
    }
}
