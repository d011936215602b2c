package history;

/**
 * Captures the card content arguments. A new instance is built whenever HistoryItem takes its
 * first branch, so it carries the current imageRes, text and date.
 */
public final class HistoryItemLambda implements zi.q_2 {
    public final int imageRes;
    public final String text;
    public final String date;

    public HistoryItemLambda(int imageRes, String text, String date) {
        this.imageRes = imageRes;
        this.text = text;
        this.date = date;
    }

    @Override
    public final Object f(Object $this$ZaCard, Object composer, Object changed) {
        return HistoryItemKt
            .historyItem(imageRes, text, date, (a0.j_2) $this$ZaCard, (androidx.compose.runtime.m_2) composer,
                    (Integer) changed);
    }
}
