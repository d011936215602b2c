/*
 * Supplies two pieces of lazy-list item content, each built once in the static initializer and
 * shared through INSTANCE's getters. Each is a composableLambdaInstance wrapping an adapter
 * (SummaryItemLambda or EventsItemLambda). That adapter's invoke calls a public static bridge
 * here, which calls a private content method. Each content method emits one 15 sp semibold title
 * read from a string resource. The two titles differ only in which resource they read and in the
 * spacing values given to s_2.r.
 */
package history;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import app.di4.StringResources2;

import app.compose.internal.t6_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE;
    /**
     * Only the static initializer assigns these two fields, so every getter call hands out the
     * same instance.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> summaryLambda;
    private static Function3<LazyItemScope, Composer, Integer, Unit> eventsLambda;

    static {
        INSTANCE = new ComposableSingletons();
        // The key -286505183 is the same one passed to traceEventStart in summaryItemContent, and
        // eventsLambda's key matches eventsListItemContent the same way, so change each pair
        // together.
        summaryLambda = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-286505183,
                false,
                new SummaryItemLambda());
        eventsLambda = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1913917351,
                false,
                new EventsItemLambda());
    }

    /**
     * Public bridge so the adapter classes can reach the private content methods; the adapter's
     * Integer argument is unboxed to int here.
     */
    public static Unit summaryItem(LazyItemScope $this$item, Composer $composer, int $changed) {
        return summaryItemContent($this$item, $composer, $changed);
    }

    public static Unit eventsListItem(LazyItemScope $this$item, Composer $composer, int $changed) {
        return eventsListItemContent($this$item, $composer, $changed);
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getSummaryLambda() {
        return summaryLambda;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getEventsLambda() {
        return eventsLambda;
    }

    private static final Unit eventsListItemContent(LazyItemScope $this$item, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // shouldExecute's first argument is false only when changed & 0x11 equals 16. For example,
        // changed 16 gives 16 & 0x11 = 16, and changed 17 gives 17. When shouldExecute returns
        // false, skipToGroupEnd keeps what the previous run emitted instead of rebuilding the
        // title.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1913917351, changed, -1, "com.example.app.ui.history.ComposableSingletons$HistoryScreenKt.lambda$-1913917351.<anonymous> (HistoryScreen.kt:71)");
            }

            String title = StringResources_androidKt.stringResource(StringResources2.history_events_list_title, composer, 0);
            long fontSize = TextUnitKt.getSp(15);
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            // Here s_2.r gets 10 dp and 5 dp in its second and fourth value slots, followed by 5.
            // The summary title passes only 8 dp in the fourth slot, followed by 7.
            t6_2.j(title, androidx.compose.foundation.layout.s_2.r(Modifier.Companion, 0.0F, DpKt.getDp(10), 0.0F,
                    DpKt.getDp(5), 5, null), 0L, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597488, 0, 262060);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit summaryItemContent(LazyItemScope $this$item, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-286505183, changed, -1, "com.example.app.ui.history.ComposableSingletons$HistoryScreenKt.lambda$-286505183.<anonymous> (HistoryScreen.kt:58)");
            }

            // Same text style as the events title; only the resource string and the spacing passed
            // to s_2.r differ.
            String title = StringResources_androidKt.stringResource(StringResources2.history_events_summary_title, composer, 0);
            long fontSize = TextUnitKt.getSp(15);
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            t6_2.j(title, androidx.compose.foundation.layout.s_2.r(Modifier.Companion, 0.0F, 0.0F, 0.0F,
                    DpKt.getDp(8), 7, null), 0L, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597488, 0, 262060);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
