/*
 * Captures a modifier, count, title, change flags and a defaults value, and computes nothing
 * itself. invoke passes them in that order, followed by the runtime's composer and flags, to
 * HistorySummaryKt.callSummaryItemRestart, so the field order must match that method's parameters.
 */
package history;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class HistoryScreenModifierLambda implements Function2 {
    public final Modifier modifier;
    public final int count;
    public final int title;
    public final int changed;
    public final int defaults;

    public HistoryScreenModifierLambda(Modifier modifier, int count, int title, int changed, int defaults) {
        this.modifier = modifier;
        this.count = count;
        this.title = title;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return HistorySummaryKt
            .callSummaryItemRestart(
                modifier,
                count,
                title,
                changed,
                defaults,
                (Composer) $composer,
                (Integer) $changed
            );
    }
}
