package history;

import androidx.compose.runtime.w_2;

import b3.a0_2;

import ji.j0_2;

import app.di4.StringResources2;

import app.compose.internal.t6_2;

/**
 * Holds the two list-item lambdas. Each is built once when the class loads, and every getter call
 * returns that same instance.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE;
    private static zi.q_2<c0.d_2, androidx.compose.runtime.m_2, Integer, j0_2> summaryLambda;
    private static zi.q_2<c0.d_2, androidx.compose.runtime.m_2, Integer, j0_2> eventsLambda;

    static {
        INSTANCE = new ComposableSingletons();
        // Key -286505183 must match the key in summaryItemContent's trace call. Likewise,
        // -1913917351 must match eventsListItemContent.
        summaryLambda = (zi.q_2<c0.d_2, androidx.compose.runtime.m_2, Integer, j0_2>) (zi.q_2) j1.h_2.b(-286505183,
                false,
                new SummaryItemLambda());
        eventsLambda = (zi.q_2<c0.d_2, androidx.compose.runtime.m_2, Integer, j0_2>) (zi.q_2) j1.h_2.b(-1913917351,
                false,
                new EventsItemLambda());
    }

    public static j0_2 summaryItem(c0.d_2 $this$item, androidx.compose.runtime.m_2 $composer, int $changed) {
        return summaryItemContent($this$item, $composer, $changed);
    }

    public static j0_2 eventsListItem(c0.d_2 $this$item, androidx.compose.runtime.m_2 $composer, int $changed) {
        return eventsListItemContent($this$item, $composer, $changed);
    }

    public final zi.q_2<c0.d_2, androidx.compose.runtime.m_2, Integer, j0_2> getSummaryLambda() {
        return summaryLambda;
    }

    public final zi.q_2<c0.d_2, androidx.compose.runtime.m_2, Integer, j0_2> getEventsLambda() {
        return eventsLambda;
    }

    private static final j0_2 eventsListItemContent(c0.d_2 $this$item, androidx.compose.runtime.m_2 composer,
            int changed) {
        aj.t_2.f($this$item, "$this$item");
        // False only when bit 4 is set and bit 0 is clear. For example, changed 16 gives false,
        // while 17 or 0 give true.
        if (composer.B((changed & 0x11) != 16, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(-1913917351, changed, -1, "com.example.app.ui.history.ComposableSingletons$HistoryScreenKt.lambda$-1913917351.<anonymous> (HistoryScreen.kt:71)");
            }

            String var8 = s2.h_2.b(StringResources2.history_events_list_title, composer, 0);
            long fontSize = j3.w_2.f(15);
            a0_2 fontWeight = a0_2.b.e();
            // Mask 5 sets bits 0 and 2, so those two 0.0F slots take defaults and only the 10 and
            // 5 values apply.
            t6_2.j(var8, androidx.compose.foundation.layout.s_2.r(androidx.compose.ui.d_2.a_5, 0.0F, j3.h_2.m(10), 0.0F,
                    j3.h_2.m(5), 5, null), 0L, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597488, 0, 262060);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }

        return j0_2.a;
    }

    private static final j0_2 summaryItemContent(c0.d_2 $this$item, androidx.compose.runtime.m_2 composer,
            int changed) {
        aj.t_2.f($this$item, "$this$item");
        // Same bit test as eventsListItemContent: changed 16 gives false, 17 gives true.
        if (composer.B((changed & 0x11) != 16, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(-286505183, changed, -1, "com.example.app.ui.history.ComposableSingletons$HistoryScreenKt.lambda$-286505183.<anonymous> (HistoryScreen.kt:58)");
            }

            String var8 = s2.h_2.b(StringResources2.history_events_summary_title, composer, 0);
            long fontSize = j3.w_2.f(15);
            a0_2 fontWeight = a0_2.b.e();
            // Mask 7 defaults the first three slots, so the 8 is the only value used.
            t6_2.j(var8, androidx.compose.foundation.layout.s_2.r(androidx.compose.ui.d_2.a_5, 0.0F, 0.0F, 0.0F,
                    j3.h_2.m(8), 7, null), 0L, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 1597488, 0, 262060);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }

        return j0_2.a;
    }
}
