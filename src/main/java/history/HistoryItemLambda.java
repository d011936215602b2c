/*
 * Card content that HistoryItem remembers and hands to ZaCard. It captures one entry's imageRes,
 * text and date. invoke forwards them, with the card's ColumnScope, composer and flags, to
 * HistoryItemKt.historyItem.
 */
package history;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class HistoryItemLambda implements Function3 {
    public final int imageRes;
    public final String text;
    public final String date;

    public HistoryItemLambda(int imageRes, String text, String date) {
        this.imageRes = imageRes;
        this.text = text;
        this.date = date;
    }

    @Override
    public final Object invoke(Object $this$ZaCard, Object composer, Object changed) {
        return HistoryItemKt
            .historyItem(imageRes, text, date, (ColumnScope) $this$ZaCard, (Composer) composer,
                    (Integer) changed);
    }
}
