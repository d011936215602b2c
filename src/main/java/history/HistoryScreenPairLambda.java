/*
 * Card content for one label resource and one int value. invoke casts the receiver to ColumnScope
 * and the others to Composer and Integer, then calls HistorySummaryKt.callSummaryItemContent with
 * labelRes and value first.
 */
package history;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

public final class HistoryScreenPairLambda implements Function3 {
    public final int labelRes;
    public final int value;

    public HistoryScreenPairLambda(int labelRes, int value) {
        this.labelRes = labelRes;
        this.value = value;
    }

    @Override
    public final Object invoke(Object $this$ZaCard, Object $composer, Object $changed) {
        return HistorySummaryKt
            .callSummaryItemContent(labelRes, value, (ColumnScope) $this$ZaCard, (Composer) $composer,
                    (Integer) $changed);
    }
}
