package history;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;

/**
 * Adapter given to ComposableLambdaKt.composableLambdaInstance. A null changed throws NullPointerException when unboxed to int.
 */
public final class SummaryItemLambda implements Function3 {
    @Override
    public final Object invoke(Object $this$item, Object composer, Object changed) {
        return ComposableSingletons.summaryItem((LazyItemScope) $this$item, (Composer) composer,
                (Integer) changed);
    }
}
