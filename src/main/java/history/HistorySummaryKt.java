package history;

import a0.m0_2;
import a0.q0_2;
import a0.r0_2;
import a0.z_2;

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

import res.Strings;

import stats.HistoryCounters;

import ui.ZaTheme;

import app.compose.internal.t6_2;

/**
 * Builds the history summary as two rows of counter cards: scans on top, threats below. Site cards
 * appear in each row only when showSites is true, so a row holds either two or three cards.
 */
public final class HistorySummaryKt {
    // Entry points used by the generated lambda classes of this file
    public static j0_2 callSummaryItemRestart(androidx.compose.ui.d_2 modifier, int count, int title, int $changed,
            int $default, androidx.compose.runtime.m_2 $composer, int $force) {
        return summaryItemRestart(modifier, count, title, $changed, $default, $composer, $force);
    }

    public static j0_2 callHistorySummaryRestart(boolean showSites, HistoryCounters counters, int $changed,
            androidx.compose.runtime.m_2 $composer, int $force) {
        return historySummaryRestart(showSites, counters, $changed, $composer, $force);
    }

    public static j0_2 callSummaryItemContent(int count, int title, a0.j_2 $this$ZaCard,
            androidx.compose.runtime.m_2 $composer, int $changed) {
        return summaryItemContent(count, title, $this$ZaCard, $composer, $changed);
    }

    /**
     * counters must not be null; the check on entry throws before any composition starts. Both
     * rows read every count from this one HistoryCounters value.
     */
    public static final void historySummaryBody(boolean showSites, HistoryCounters counters,
            androidx.compose.runtime.m_2 $composer, int $changed) {
        aj.t_2.f(counters, "counters");
        androidx.compose.runtime.m_2 startRestartGroup = $composer.p(485323906);
        int $dirty;
        // Each parameter owns two bits of $changed: showSites uses mask 6 and counters uses 0x30.
        // When the caller left them unset, the stored value is compared: 4 or 32 mean changed, 2
        // or 16 mean unchanged.
        if (($changed & 6) == 0) {
            $dirty = (startRestartGroup.c(showSites) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= startRestartGroup.k(counters) ? 32 : 16;
        }
        // Skipping is allowed only when both parameters report unchanged and bit 0 does not force
        // a rerun. For example, $dirty = 2 | 16 = 18 gives 18 & 0x13 = 18, so the body is skipped.
        if (startRestartGroup.B(($dirty & 0x13) != 18, $dirty & 1)) {
            if (w_2.P()) {
                w_2.Y(485323906, $dirty, -1, "com.velrino.za.ui.history.HistorySummary (HistorySummary.kt:33)");
            }
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 fillParentMaxWidth = x_2.h(modifierCompanion, 0.0F, 1, null);
            a0.d_2 arrangement = a0.d_2.a;
            a0.d_2.m_2 verticalArrangement = arrangement.g();
            o1.e_2.a_2 alignments = o1.e_2.a;
            // Outer column holding both rows
            c0_2 columnMeasurePolicy = a0.g_2.a(verticalArrangement, alignments.k(), startRestartGroup, 0);
            int columnHash = Long.hashCode(androidx.compose.runtime.h_2.b(startRestartGroup, 0));
            i0_2 columnCompositionLocalMap = startRestartGroup.E();
            androidx.compose.ui.d_2 columnMaterialized = androidx.compose.ui.c_2.e(startRestartGroup, fillParentMaxWidth);
            n2.g_2.a_2 nodeSetters = n2.g_2.C0;
            zi.a_2<n2.g_2> columnFactory = nodeSetters.a();
            if (startRestartGroup.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            startRestartGroup.r();
            if (startRestartGroup.m()) {
                startRestartGroup.v(columnFactory);
            } else {
                startRestartGroup.G();
            }
            androidx.compose.runtime.m_2 columnUpdater = j5_2.a(startRestartGroup);
            j5_2.b(columnUpdater, columnMeasurePolicy, nodeSetters.c());
            j5_2.b(columnUpdater, columnCompositionLocalMap, nodeSetters.e());
            zi.p_2 columnSetHash = nodeSetters.b();
            // The hash is written only when m() is true or the stored value differs, so unchanged
            // passes leave it alone.
            if (columnUpdater.m() || !aj.t_2.b(columnUpdater.f(), columnHash)) {
                columnUpdater.K(columnHash);
                columnUpdater.I(columnHash, columnSetHash);
            }
            j5_2.b(columnUpdater, columnMaterialized, nodeSetters.d());
            // One modifier instance is shared by all six cards, so every card is sized the same
            // way.
            androidx.compose.ui.d_2 summaryItemModifier = x_2.d(
                    a0.j_2.c(a0.k_2.a, modifierCompanion, 1.0F, false, 2, null), 0.0F, 1, null);
            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.o_2.a(
                    x_2.h(modifierCompanion, 0.0F, 1, null), z_2.Min);
            // The same 12 value spaces cards within a row and also makes the gap between the two
            // rows.
            float spacing = j3.h_2.m(12);
            // First row: scans
            c0_2 rowMeasurePolicy = m0_2.b(arrangement.n(spacing), alignments.l(), startRestartGroup, 6);
            int rowHash = Long.hashCode(androidx.compose.runtime.h_2.b(startRestartGroup, 0));
            i0_2 rowCompositionLocalMap = startRestartGroup.E();
            androidx.compose.ui.d_2 rowMaterialized = androidx.compose.ui.c_2.e(startRestartGroup, rowModifier);
            zi.a_2<n2.g_2> rowFactory = nodeSetters.a();
            if (startRestartGroup.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            startRestartGroup.r();
            if (startRestartGroup.m()) {
                startRestartGroup.v(rowFactory);
            } else {
                startRestartGroup.G();
            }
            androidx.compose.runtime.m_2 rowUpdater = j5_2.a(startRestartGroup);
            j5_2.b(rowUpdater, rowMeasurePolicy, nodeSetters.c());
            j5_2.b(rowUpdater, rowCompositionLocalMap, nodeSetters.e());
            zi.p_2 rowSetHash = nodeSetters.b();
            if (rowUpdater.m() || !aj.t_2.b(rowUpdater.f(), rowHash)) {
                rowUpdater.K(rowHash);
                rowUpdater.I(rowHash, rowSetHash);
            }
            j5_2.b(rowUpdater, rowMaterialized, nodeSetters.d());
            q0_2 rowScope = q0_2.a;
            summaryItemBody(summaryItemModifier, counters.getNetworkScans(), Strings.network_scans_summary_events,
                    startRestartGroup, 0, 0);
            summaryItemBody(summaryItemModifier, counters.getNewApps(), Strings.new_apps_summary_events,
                    startRestartGroup, 0, 0);
            // The two branches use different T() keys so the optional card keeps its own group.
            // The single J() after the if closes whichever group was opened.
            if (showSites) {
                startRestartGroup.T(2057933404);
                summaryItemBody(summaryItemModifier, counters.getSiteScans(), Strings.sites_scans_summary_event,
                        startRestartGroup, 0, 0);
            } else {
                startRestartGroup.T(2055696506);
            }
            startRestartGroup.J();
            // This ends the scans row. The next row must begin after it, not inside it.
            startRestartGroup.Q();
            // This puts a spacer of height spacing between the scans row and the threats row.
            r0_2.a(x_2.i(modifierCompanion, spacing), startRestartGroup, 6);
            // Second row: threats
            c0_2 threatsRowMeasurePolicy = m0_2.b(arrangement.n(spacing), alignments.l(), startRestartGroup, 6);
            int threatsRowHash = Long.hashCode(androidx.compose.runtime.h_2.b(startRestartGroup, 0));
            i0_2 threatsRowCompositionLocalMap = startRestartGroup.E();
            androidx.compose.ui.d_2 threatsRowMaterialized = androidx.compose.ui.c_2.e(startRestartGroup, rowModifier);
            zi.a_2<n2.g_2> threatsRowFactory = nodeSetters.a();
            if (startRestartGroup.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            startRestartGroup.r();
            if (startRestartGroup.m()) {
                startRestartGroup.v(threatsRowFactory);
            } else {
                startRestartGroup.G();
            }
            androidx.compose.runtime.m_2 threatsRowUpdater = j5_2.a(startRestartGroup);
            j5_2.b(threatsRowUpdater, threatsRowMeasurePolicy, nodeSetters.c());
            j5_2.b(threatsRowUpdater, threatsRowCompositionLocalMap, nodeSetters.e());
            zi.p_2 threatsRowSetHash = nodeSetters.b();
            if (threatsRowUpdater.m() || !aj.t_2.b(threatsRowUpdater.f(), threatsRowHash)) {
                threatsRowUpdater.K(threatsRowHash);
                threatsRowUpdater.I(threatsRowHash, threatsRowSetHash);
            }
            j5_2.b(threatsRowUpdater, threatsRowMaterialized, nodeSetters.d());
            summaryItemBody(summaryItemModifier, counters.getNetworkThreats(), Strings.network_threats_summary_events,
                    startRestartGroup, 0, 0);
            summaryItemBody(summaryItemModifier, counters.getAppThreats(), Strings.apps_threats_summary_events,
                    startRestartGroup, 0, 0);
            // This uses separate keys from the scans row, so toggling showSites affects each row's
            // optional card independently.
            if (showSites) {
                startRestartGroup.T(1619508848);
                summaryItemBody(summaryItemModifier, counters.getBlockedSites(), Strings.sites_blocked_summary_events,
                        startRestartGroup, 0, 0);
            } else {
                startRestartGroup.T(1616458417);
            }
            startRestartGroup.J();
            // The first Q() here ends the threats row and the second ends the outer column.
            // Removing either leaves the groups unbalanced.
            startRestartGroup.Q();
            startRestartGroup.Q();
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            startRestartGroup.y();
        }
        // A non-null scope gets a lambda that reruns this body with the same showSites, counters
        // and $changed values.
        y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new HistoryScreenBoolLambda(showSites, counters, $changed));
        }
    }

    /**
     * Setting bit 0 of $changed makes the skip check at the start of the body fail, so a restart
     * always recomposes.
     */
    private static final j0_2 historySummaryRestart(boolean showSites, HistoryCounters counters, int $changed,
            androidx.compose.runtime.m_2 $composer, int $force) {
        historySummaryBody(showSites, counters, $composer, d3_2.a($changed | 1));
        return j0_2.a;
    }

    /**
     * This renders one card with a number over a title. Bit 1 of $default means no modifier was
     * passed. In that case $dirty is marked with 6 and the modifier is replaced by d_2.a_5. The
     * masks are 6 for modifier, 0x30 for count and 0x180 for title.
     */
    private static final void summaryItemBody(androidx.compose.ui.d_2 modifier, int count, int title,
            androidx.compose.runtime.m_2 $composer, int $changed, int $default) {
        androidx.compose.runtime.m_2 startRestartGroup = $composer.p(900420094);
        int modifierDefault = $default & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (startRestartGroup.S(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= startRestartGroup.h(count) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= startRestartGroup.h(title) ? 256 : 128;
        }
        // Skip only when all three parameters are unchanged and nothing forces a rerun: 2 | 16 |
        // 128 = 146, matching 0x93 masked.
        if (startRestartGroup.B(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = androidx.compose.ui.d_2.a_5;
            }
            if (w_2.P()) {
                w_2.Y(900420094, $dirty, -1, "com.velrino.za.ui.history.SummaryItem (HistorySummary.kt:97)");
            }
            // The card receives the modifier's change bits (0xe) plus a fixed 0x30 for the content
            // lambda. The key 1681048243 must match the one checked in summaryItemContent.
            CardKt.ZaCard(modifier,
                    (zi.q_2) j1.h_2.d(1681048243, true, new HistoryScreenPairLambda(count, title), startRestartGroup, 54),
                    startRestartGroup, $dirty & 0xe | 0x30, 0);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            startRestartGroup.y();
        }
        y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            // The lambda captures the modifier after any default replacement and passes the
            // original $default on again.
            endRestartGroup.a(new HistoryScreenModifierLambda(modifier, count, title, $changed, $default));
        }
    }

    /**
     * This is the card body: a column padded by 5 and 10. The count is at size 18 and the title at
     * size 13 with line height 16. The count is printed with String.valueOf, with no grouping, so
     * 1234 shows as "1234" and -3 as "-3".
     */
    private static final j0_2 summaryItemContent(int count, int title, a0.j_2 $this$ZaCard,
            androidx.compose.runtime.m_2 $composer, int $changed) {
        aj.t_2.f($this$ZaCard, "$this$ZaCard");
        // The body is skipped when 0x11 masked equals 16 and bit 0 is clear.
        if ($composer.B(($changed & 0x11) != 16, $changed & 1)) {
            if (w_2.P()) {
                w_2.Y(1681048243, $changed, -1,
                        "com.velrino.za.ui.history.SummaryItem.<anonymous> (HistorySummary.kt:99)");
            }
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 columnModifier = androidx.compose.foundation.layout.s_2.o(
                    x_2.f(modifierCompanion, 0.0F, 1, null), j3.h_2.m(5), j3.h_2.m(10));
            o1.e_2.b_2 horizontalAlignment = o1.e_2.a.g();
            c0_2 columnMeasurePolicy = a0.g_2.a(a0.d_2.a.d(), horizontalAlignment, $composer, 54);
            int columnHash = Long.hashCode(androidx.compose.runtime.h_2.b($composer, 0));
            i0_2 columnCompositionLocalMap = $composer.E();
            androidx.compose.ui.d_2 columnMaterialized = androidx.compose.ui.c_2.e($composer, columnModifier);
            n2.g_2.a_2 nodeSetters = n2.g_2.C0;
            zi.a_2<n2.g_2> columnFactory = nodeSetters.a();
            if ($composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            $composer.r();
            if ($composer.m()) {
                $composer.v(columnFactory);
            } else {
                $composer.G();
            }
            androidx.compose.runtime.m_2 columnUpdater = j5_2.a($composer);
            j5_2.b(columnUpdater, columnMeasurePolicy, nodeSetters.c());
            j5_2.b(columnUpdater, columnCompositionLocalMap, nodeSetters.e());
            zi.p_2 columnSetHash = nodeSetters.b();
            if (columnUpdater.m() || !aj.t_2.b(columnUpdater.f(), columnHash)) {
                columnUpdater.K(columnHash);
                columnUpdater.I(columnHash, columnSetHash);
            }
            j5_2.b(columnUpdater, columnMaterialized, nodeSetters.d());
            a0.k_2 columnScope = a0.k_2.a;
            androidx.compose.ui.d_2 countModifier = x_2.h(modifierCompanion, 0.0F, 1, null);
            i3.j_2.a_2 textAligns = i3.j_2.b;
            int countAlign = textAligns.a();
            long countFontSize = j3.w_2.f(18);
            a0_2.a_2 fontWeights = a0_2.b;
            a0_2 countWeight = fontWeights.d();
            t6_2.j(String.valueOf(count), countModifier, 0L, null, countFontSize, null, countWeight, null, 0L, null,
                    i3.j_2.h(countAlign), 0L, 0, false, 0, 0, null, null, $composer, 1597488, 0, 261036);
            androidx.compose.ui.d_2 titleModifier = x_2.h(modifierCompanion, 0.0F, 1, null);
            int titleAlign = textAligns.a();
            long titleFontSize = j3.w_2.f(13);
            long titleLineHeight = j3.w_2.f(16);
            a0_2 titleWeight = fontWeights.b();
            // The title takes the theme's secondary text colour, while the count keeps the default
            // colour passed as 0L.
            long titleColor = ZaTheme.INSTANCE.getColors($composer, 6).getTextSecondary();
            t6_2.j(s2.h_2.b(title, $composer, 0), titleModifier, titleColor, null, titleFontSize, null, titleWeight,
                    null, 0L, null, i3.j_2.h(titleAlign), titleLineHeight, 0, false, 0, 0, null, null, $composer,
                    1597488, 48, 258984);
            // This closes the column opened above. It must stay after both texts.
            $composer.Q();
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 summaryItemRestart(androidx.compose.ui.d_2 modifier, int count, int title,
            int $changed, int $default, androidx.compose.runtime.m_2 $composer, int $force) {
        summaryItemBody(modifier, count, title, $composer, d3_2.a($changed | 1), $default);
        return j0_2.a;
    }
}
