package history;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/**
 * Captures a modifier and four int values so summaryItem can run again with the same inputs. The
 * call-time $changed is passed separately as the last argument, and the final fields keep the
 * captured values fixed.
 */
public final class HistoryScreenModifierLambda implements Function2 {
    public final Modifier modifier;
    public final int bits;
    public final int bits1;
    public final int bits2;
    public final int bits3;

    public HistoryScreenModifierLambda(Modifier modifier, int bits, int bits1, int bits2, int bits3) {
        this.modifier = modifier;
        this.bits = bits;
        this.bits1 = bits1;
        this.bits2 = bits2;
        this.bits3 = bits3;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return HistorySummaryKt
            .callSummaryItemRestart(
                modifier,
                bits,
                bits1,
                bits2,
                bits3,
                (Composer) $composer,
                (Integer) $changed
            );
    }
}
