package history;

import a0.m0_2;
import a0.q0_2;
import a0.r0_2;

import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.y3_2;

import b3.a0_2;

import ui.compose.custom.CardKt;

import ji.j0_2;

import l2.c0_2;

import ui.ZaTheme;

import app.compose.internal.t6_2;

public final class HistoryItemKt {
    public static j0_2 historyItem(int imageRes, String text, String date, a0.j_2 $this$ZaCard,
            androidx.compose.runtime.m_2 composer, int changed) {
        return historyItemCardContent(imageRes, text, date, $this$ZaCard, composer, changed);
    }

    public static j0_2 historyItemRestart(int imageRes, String text, String date, int changed,
            androidx.compose.runtime.m_2 composer, int changed1) {
        return historyItemAt(imageRes, text, date, changed, composer, changed1);
    }

    private static final j0_2 historyItemAt(
        final int imageRes,
        final String text,
        final String date,
        final int changed,
        androidx.compose.runtime.m_2 composer,
        final int changed1
    ) {
        HistoryItem(imageRes, text, date, composer, d3_2.a(changed | 1));
        return j0_2.a;
    }

    public static final void HistoryItem(final int imageRes, final String text, final String date,
            androidx.compose.runtime.m_2 composer, final int $changed) {
        aj.t_2.f(text, "text");
        aj.t_2.f(date, "date");
        composer = composer.p(584617085);
        // Mark the parameters that changed since the last composition
        int dirty = $changed;
        // Each parameter owns a slot: imageRes uses bits 1-2 (mask 6), text bits 4-5 (48) and date
        // bits 7-8 (384). A slot is filled here only when the caller left it zero; 4, 32 or 256
        // marks a change, and 2, 16 or 128 marks none.
        if (($changed & 6) == 0) {
            dirty = $changed | (composer.h(imageRes) ? 4 : 2);
        }

        if (($changed & 48) == 0) {
            dirty |= composer.S(text) ? 32 : 16;
        }

        if (($changed & 384) == 0) {
            dirty |= composer.S(date) ? 256 : 128;
        }

        // 147 is bit 0 plus the low bit of each slot, and 146 means all three slots read unchanged
        // with bit 0 clear. Example: dirty 146 gives false. Dirty 162 (text marked changed) masks
        // to 130 and gives true.
        if (composer.B((dirty & 147) != 146, dirty & 1)) {
            if (w_2.P()) {
                w_2.Y(584617085, dirty, -1, "com.example.app.ui.history.HistoryItem (HistoryItem.kt:30)");
            }

            // Key -1568758158 must match the key in historyItemCardContent's trace call.
            CardKt.ZaCard(
                x_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null),
                (zi.q_2) j1.h_2.d(-1568758158, true, new HistoryItemLambda(imageRes, text, date), composer, 54),
                composer,
                54,
                0
            );
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }

        final y3_2 scope = composer.x();
        if (scope != null) {
            // The restart lambda receives the caller's $changed, not dirty, so bits computed above
            // are not carried into a restart.
            scope.a(new HistoryItemRestartLambda(imageRes, text, date, $changed));
        }
    }

    /**
     * Card body: a full-width row holding the icon, then a column with the text above the date.
     * The row and column are set up in the same order: measure policy, locals, key hash, then the
     * materialized modifier.
     */
    private static final j0_2 historyItemCardContent(
        final int imageRes,
        String text,
        String date,
        a0.j_2 $this$ZaCard,
        androidx.compose.runtime.m_2 composer,
        int changed
    ) {
        aj.t_2.f($this$ZaCard, "$this$ZaCard");
        if (composer.B((changed & 0x11) != 16, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(
                    -1568758158,
                    changed,
                    -1,
                    "com.example.app.ui.history.HistoryItem.<anonymous> (HistoryItem.kt:32)"
                );
            }

            androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 fillWidth = x_2.h(modifier, 0.0F, 1, null);
            // 12 feeds both the row modifier and the icon's third spacing slot, so changing it
            // moves both.
            float padding = 12;
            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.s_2.n(fillWidth, j3.h_2.m(padding));
            o1.e_2.a_2 alignment = o1.e_2.a;
            o1.e_2.c_2 verticalAlignment = alignment.i();
            a0.d_2 arrangement = a0.d_2.a;

            // Row: icon followed by the text column
            c0_2 rowMeasurePolicy = m0_2.b(arrangement.f(), verticalAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(composer, 0));
            i0_2 rowLocals = composer.E();
            androidx.compose.ui.d_2 rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier);
            n2.g_2.a_2 node = n2.g_2.C0;
            zi.a_2<n2.g_2> rowFactory = node.a();
            if (composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }

            composer.r();
            if (composer.m()) {
                composer.v(rowFactory);
            } else {
                composer.G();
            }

            androidx.compose.runtime.m_2 rowUpdater = j5_2.a(composer);
            j5_2.b(rowUpdater, rowMeasurePolicy, node.c());
            j5_2.b(rowUpdater, rowLocals, node.e());
            zi.p_2 setRowKeyHash = node.b();
            // The key hash is written only when rowUpdater.m() holds or the stored value differs.
            // The column repeats this rule below, so keep both in step.
            if (rowUpdater.m() || !aj.t_2.b(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.K(rowKeyHash);
                rowUpdater.I(rowKeyHash, setRowKeyHash);
            }

            j5_2.b(rowUpdater, rowMaterialized, node.d());
            q0_2 rowScope = q0_2.a;
            // Mask 10 sets bits 1 and 3, so only the 5 and padding values apply in the inner call.
            u.m0_2.c(
                s2.d_2.c(
                    imageRes,
                    composer,
                    0
                ),
                null,
                x_2.p(
                    androidx.compose.foundation.layout.s_2.r(modifier, j3.h_2.m(5), 0.0F, j3.h_2.m(padding), 0.0F, 10,
                            null),
                    j3.h_2.m(16)
                ),
                null,
                null,
                0.0F,
                null,
                composer,
                432,
                120
            );

            // Column: text above the date
            c0_2 columnMeasurePolicy = a0.g_2.a(arrangement.d(), alignment.k(), composer, 6);
            int columnKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(composer, 0));
            i0_2 columnLocals = composer.E();
            androidx.compose.ui.d_2 columnMaterialized = androidx.compose.ui.c_2.e(composer, modifier);
            zi.a_2<n2.g_2> columnFactory = node.a();
            if (composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }

            composer.r();
            if (composer.m()) {
                composer.v(columnFactory);
            } else {
                composer.G();
            }

            androidx.compose.runtime.m_2 columnUpdater = j5_2.a(composer);
            j5_2.b(columnUpdater, columnMeasurePolicy, node.c());
            j5_2.b(columnUpdater, columnLocals, node.e());
            zi.p_2 setColumnKeyHash = node.b();
            // Same write-if-different rule as the row above.
            if (columnUpdater.m() || !aj.t_2.b(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.K(columnKeyHash);
                columnUpdater.I(columnKeyHash, setColumnKeyHash);
            }

            j5_2.b(columnUpdater, columnMaterialized, node.d());
            a0.k_2 columnScope = a0.k_2.a;
            long textSize = j3.w_2.f(14);
            long textLineHeight = j3.w_2.f(17);
            a0_2.a_2 fontWeights = a0_2.b;
            // Only the text sets a line height (17 for size 14); the date keeps 0L and differs by
            // size, weight and the theme's secondary color.
            t6_2.j(
                text,
                null,
                0L,
                null,
                textSize,
                null,
                fontWeights.e(),
                null,
                0L,
                null,
                null,
                textLineHeight,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1597440,
                48,
                260014
            );
            r0_2.a(x_2.i(modifier, j3.h_2.m(1)), composer, 6);
            long dateSize = j3.w_2.f(12);
            a0_2 dateWeight = fontWeights.d();
            t6_2.j(
                date,
                null,
                ZaTheme.INSTANCE.getColors(composer, 6).getTextSecondary(),
                null,
                dateSize,
                null,
                dateWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1597440,
                0,
                262058
            );
            composer.Q();
            composer.Q();
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }

        return j0_2.a;
    }
}
