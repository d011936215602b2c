/*
 * Captures isLoading, headerData and an int of change flags. invoke passes these, followed by the
 * runtime's composer and new flags, to HistorySummaryKt.callHistorySummaryRestart.
 */
package history;

import header.HeaderData;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class HistoryScreenBoolLambda implements Function2 {
    public final boolean isLoading;
    public final HeaderData headerData;
    public final int changed;

    public HistoryScreenBoolLambda(boolean isLoading, HeaderData headerData, int changed) {
        this.isLoading = isLoading;
        this.headerData = headerData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        return HistorySummaryKt.callHistorySummaryRestart(isLoading, headerData, changed,
                (Composer) $composer, (Integer) $changed);
    }
}
