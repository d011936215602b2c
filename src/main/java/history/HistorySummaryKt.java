/*
 * Builds a summary panel of event counters with Jetpack Compose. historySummaryBody lays out a
 * full-width column with two rows of cards. The first row holds network-scan, new-app and,
 * optionally, site-scan counts; the second holds network-threat, app-threat and, optionally,
 * blocked-site counts. Each card comes from summaryItemBody, which wraps ZaCard around a content
 * lambda whose body, summaryItemContent, stacks the number above a localized title. Both
 * composables compare their arguments with the composer to decide whether they may skip, and both
 * register restart lambdas; the restart helpers set bit 0 of $changed before calling back in.
 */
package history;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.IntrinsicSize;

import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.text.font.FontWeight;

import ui.compose.custom.CardKt;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import app.di4.StringResources2;

import header.HeaderData;

import ui.ZaTheme;

import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.SizeKt;

public final class HistorySummaryKt {
    // Entry points used by the generated lambda classes of this file
    public static Unit callSummaryItemRestart(Modifier modifier, int count, int title, int $changed,
            int $default, Composer $composer, int $force) {
        return summaryItemRestart(modifier, count, title, $changed, $default, $composer, $force);
    }

    public static Unit callHistorySummaryRestart(boolean showSites, HeaderData counters, int $changed,
            Composer $composer, int $force) {
        return historySummaryRestart(showSites, counters, $changed, $composer, $force);
    }

    /**
     * Only forwards to summaryItemContent; the ColumnScope it receives is the card's content
     * scope.
     */
    public static Unit callSummaryItemContent(int count, int title, ColumnScope $this$ZaCard,
            Composer $composer, int $changed) {
        return summaryItemContent(count, title, $this$ZaCard, $composer, $changed);
    }

    /**
     * counters must be non-null, and showSites decides whether each row gets its third,
     * site-related card, so a row holds two or three cards. The start and end calls for groups and
     * nodes must stay balanced in this nesting: one column node that contains two row nodes.
     */
    public static final void historySummaryBody(boolean showSites, HeaderData counters,
            Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(counters, "counters");
        Composer startRestartGroup = $composer.startRestartGroup(485323906);
        int $dirty;
        // showSites uses bits 1-2, where 4 means changed and 2 means the same as before; when the
        // caller has already set either bit, its value is kept instead of asking the composer.
        if (($changed & 6) == 0) {
            $dirty = (startRestartGroup.changed(showSites) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= startRestartGroup.changedInstance(counters) ? 32 : 16;
        }
        // Skipping is possible only when both arguments read as unchanged and bit 0 is clear. For
        // example, showSites same (2) plus counters same (16) gives 18, and 18 & 0x13 = 18, so the
        // body may be skipped. If showSites changed (4), the total is 20, and 20 & 0x13 = 16, so
        // the body runs.
        if (startRestartGroup.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(485323906, $dirty, -1, "com.velrino.za.ui.history.HistorySummary (HistorySummary.kt:33)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillParentMaxWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            // Outer column holding both rows
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignments.getStart(), startRestartGroup, 0);
            // The composite key hash identifies this position in the composition and is written to
            // the node further down only when it differs from what was remembered.
            int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap columnCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, fillParentMaxWidth);
            ComposeUiNode.Companion nodeSetters = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = nodeSetters.getConstructor();
            // An applier is needed to build layout nodes; without one, invalidApplier reports the
            // misuse before any node is touched.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition a new node is created from the factory; on later passes
            // useNode reuses the existing one. Either way the node is opened here and must be
            // closed by a matching endNode.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = j5_2.a(startRestartGroup);
            j5_2.b(columnUpdater, columnMeasurePolicy, nodeSetters.getSetMeasurePolicy());
            j5_2.b(columnUpdater, columnCompositionLocalMap, nodeSetters.getSetResolvedCompositionLocals());
            Function2 columnSetHash = nodeSetters.getSetCompositeKeyHash();
            // The hash is written only on insertion or when it has changed, so a recomposition
            // with the same hash skips apply entirely.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                columnUpdater.updateRememberedValue(columnHash);
                columnUpdater.apply(columnHash, columnSetHash);
            }
            j5_2.b(columnUpdater, columnMaterialized, nodeSetters.getSetModifier());
            // Every card shares this modifier: weight 1 with fill, plus full height. Because each
            // row's height is set to IntrinsicSize.Min, fillMaxHeight stretches every card in a
            // row to that shared height.
            Modifier summaryItemModifier = SizeKt.fillMaxHeight(
                    ColumnScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true), 1.0F);
            Modifier rowModifier = IntrinsicKt.height(
                    SizeKt.fillMaxWidth(modifierCompanion, 1.0F), IntrinsicSize.Min);
            // The same 12 dp value is passed to both rows' measure policies and to the Spacer
            // between the rows.
            float spacing = DpKt.getDp(12);
            // First row: scans
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(a0.d_2.n(spacing), alignments.getTop(), startRestartGroup, 6);
            // The first row repeats the column's node steps: hash, locals, materialized modifier,
            // then create or reuse the node.
            int rowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap rowCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Function0<ComposeUiNode> rowFactory = nodeSetters.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(rowFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer rowUpdater = j5_2.a(startRestartGroup);
            j5_2.b(rowUpdater, rowMeasurePolicy, nodeSetters.getSetMeasurePolicy());
            j5_2.b(rowUpdater, rowCompositionLocalMap, nodeSetters.getSetResolvedCompositionLocals());
            Function2 rowSetHash = nodeSetters.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                rowUpdater.updateRememberedValue(rowHash);
                rowUpdater.apply(rowHash, rowSetHash);
            }
            j5_2.b(rowUpdater, rowMaterialized, nodeSetters.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Cards are called with $changed 0 and $default 0, so summaryItemBody compares every
            // argument itself and always uses the modifier passed in.
            summaryItemBody(summaryItemModifier, counters.getNetworkScans(), StringResources2.network_scans_summary_events,
                    startRestartGroup, 0, 0);
            summaryItemBody(summaryItemModifier, counters.getNewApps(), StringResources2.new_apps_summary_events,
                    startRestartGroup, 0, 0);
            if (showSites) {
                // Each branch opens a replace group with its own key, so toggling showSites swaps
                // the whole group instead of matching the third card against an empty slot.
                startRestartGroup.startReplaceGroup(2057933404);
                summaryItemBody(summaryItemModifier, counters.getSiteScans(), StringResources2.sites_scans_summary_event,
                        startRestartGroup, 0, 0);
            } else {
                startRestartGroup.startReplaceGroup(2055696506);
            }
            // This closes whichever replace group was opened above, so each branch must open
            // exactly one.
            startRestartGroup.endReplaceGroup();
            // Closes the first row's node; the outer column is still open.
            startRestartGroup.endNode();
            // Sits between the two rows inside the column and is given the same 12 dp spacing
            // value.
            SpacerKt.Spacer(x_2.i(modifierCompanion, spacing), startRestartGroup, 6);
            // Second row: threats
            MeasurePolicy threatsRowMeasurePolicy = RowKt.rowMeasurePolicy(a0.d_2.n(spacing), alignments.getTop(), startRestartGroup, 6);
            // The second row repeats the node steps and reuses rowModifier, so both rows get the
            // same full width and intrinsic-minimum height.
            int threatsRowHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap threatsRowCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier threatsRowMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Function0<ComposeUiNode> threatsRowFactory = nodeSetters.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(threatsRowFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer threatsRowUpdater = j5_2.a(startRestartGroup);
            j5_2.b(threatsRowUpdater, threatsRowMeasurePolicy, nodeSetters.getSetMeasurePolicy());
            j5_2.b(threatsRowUpdater, threatsRowCompositionLocalMap, nodeSetters.getSetResolvedCompositionLocals());
            Function2 threatsRowSetHash = nodeSetters.getSetCompositeKeyHash();
            if (threatsRowUpdater.getInserting() || !Intrinsics.areEqual(threatsRowUpdater.rememberedValue(), threatsRowHash)) {
                threatsRowUpdater.updateRememberedValue(threatsRowHash);
                threatsRowUpdater.apply(threatsRowHash, threatsRowSetHash);
            }
            j5_2.b(threatsRowUpdater, threatsRowMaterialized, nodeSetters.getSetModifier());
            summaryItemBody(summaryItemModifier, counters.getNetworkThreats(), StringResources2.network_threats_summary_events,
                    startRestartGroup, 0, 0);
            summaryItemBody(summaryItemModifier, counters.getAppThreats(), StringResources2.apps_threats_summary_events,
                    startRestartGroup, 0, 0);
            if (showSites) {
                // These keys differ from the first row's keys, so the two optional groups stay
                // distinct in the slot table.
                startRestartGroup.startReplaceGroup(1619508848);
                summaryItemBody(summaryItemModifier, counters.getBlockedSites(), StringResources2.sites_blocked_summary_events,
                        startRestartGroup, 0, 0);
            } else {
                startRestartGroup.startReplaceGroup(1616458417);
            }
            startRestartGroup.endReplaceGroup();
            // The first endNode closes the threats row and the second closes the outer column
            // opened before the first row.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the output from the last run stays in place.
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can trigger a rerun. Otherwise
        // the scope keeps the current arguments and the original $changed so it can run the body
        // again later.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HistoryScreenBoolLambda(showSites, counters, $changed));
        }
    }

    /**
     * Ends up in historySummaryBody with bit 0 of $changed set, so shouldExecute's second argument
     * is 1 and the body runs even if every argument reads as unchanged.
     */
    private static final Unit historySummaryRestart(boolean showSites, HeaderData counters, int $changed,
            Composer $composer, int $force) {
        historySummaryBody(showSites, counters, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * This renders one card with a number over a title. Bit 1 of $default means no modifier was
     * passed. In that case $dirty is marked with 6 and the modifier is replaced by Modifier.Companion. The
     * masks are 6 for modifier, 0x30 for count and 0x180 for title.
     */
    private static final void summaryItemBody(Modifier modifier, int count, int title,
            Composer $composer, int $changed, int $default) {
        Composer startRestartGroup = $composer.startRestartGroup(900420094);
        int modifierDefault = $default & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // count and title are plain ints, so changed(int) compares their values directly; 32 or
        // 256 means changed and 16 or 128 means the same.
        if (($changed & 0x30) == 0) {
            $dirty |= startRestartGroup.changed(count) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= startRestartGroup.changed(title) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, which means all three arguments are the same. A default modifier
        // sets bits 1-2, so it counts as unchanged. If count changes, bit 5 is set instead of bit
        // 4, the masked value drops to 130, and the body runs.
        if (startRestartGroup.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (modifierDefault != 0) {
                // Replacing the modifier here also changes the value captured for the restart
                // lambda, but $default still carries bit 1 there, so the modifier is replaced
                // again on restart.
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(900420094, $dirty, -1, "com.velrino.za.ui.history.SummaryItem (HistorySummary.kt:97)");
            }
            // The modifier's change bits (mask 0xe) are passed on to ZaCard, and the content slot
            // is flagged with 0x30. The lambda's key, 1681048243, is the same key
            // summaryItemContent traces with.
            CardKt.ZaCard(modifier,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1681048243, true, new HistoryScreenPairLambda(count, title), startRestartGroup, 54),
                    startRestartGroup, $dirty & 0xe | 0x30, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the original $changed and $default; summaryItemRestart adds
            // bit 0 when it runs.
            endRestartGroup.updateScope(new HistoryScreenModifierLambda(modifier, count, title, $changed, $default));
        }
    }

    /**
     * The scope receiver must be non-null. The body lays out a column centered both ways that
     * fills the card, with the count above the title.
     */
    private static final Unit summaryItemContent(int count, int title, ColumnScope $this$ZaCard,
            Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$ZaCard, "$this$ZaCard");
        // 0x11 checks bits 0 and 4. For example, $changed 16 gives 16 and the body may be skipped,
        // while 17 gives 17 and the body runs.
        if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1681048243, $changed, -1,
                        "com.velrino.za.ui.history.SummaryItem.<anonymous> (HistorySummary.kt:99)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills the card before the 5 dp and 10 dp values are applied.
            Modifier columnModifier = androidx.compose.foundation.layout.s_2.o(
                    SizeKt.fillMaxSize(modifierCompanion, 1.0F), DpKt.getDp(5), DpKt.getDp(10));
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontalAlignment, $composer, 54);
            // Same node steps as the outer layout, but driven by the composer passed in rather
            // than a restart group, since this body runs inside ZaCard's group.
            int columnHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap columnCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer, columnModifier);
            ComposeUiNode.Companion nodeSetters = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = nodeSetters.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(columnFactory);
            } else {
                $composer.useNode();
            }
            Composer columnUpdater = j5_2.a($composer);
            j5_2.b(columnUpdater, columnMeasurePolicy, nodeSetters.getSetMeasurePolicy());
            j5_2.b(columnUpdater, columnCompositionLocalMap, nodeSetters.getSetResolvedCompositionLocals());
            Function2 columnSetHash = nodeSetters.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                columnUpdater.updateRememberedValue(columnHash);
                columnUpdater.apply(columnHash, columnSetHash);
            }
            j5_2.b(columnUpdater, columnMaterialized, nodeSetters.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier countModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            i3.j_2.a_2 textAligns = i3.j_2.b;
            int countAlign = textAligns.a();
            long countFontSize = TextUnitKt.getSp(18);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight countWeight = fontWeights.getNormal();
            // The count is shown as its decimal string, so 7 becomes "7" and -3 becomes "-3", at
            // 18 sp with normal weight across the full width.
            t6_2.j(String.valueOf(count), countModifier, 0L, null, countFontSize, null, countWeight, null, 0L, null,
                    i3.j_2.h(countAlign), 0L, 0, false, 0, 0, null, null, $composer, 1597488, 0, 261036);
            Modifier titleModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            int titleAlign = textAligns.a();
            long titleFontSize = TextUnitKt.getSp(13);
            long titleLineHeight = TextUnitKt.getSp(16);
            FontWeight titleWeight = fontWeights.getLight();
            // Only the title takes its colour from the theme's subText; the count passes 0L
            // instead.
            long titleColor = ZaTheme.INSTANCE.getColors($composer, 6).getSubText();
            // title is a string resource id, resolved for the current configuration, and shown at
            // 13 sp with a 16 sp line height and light weight.
            t6_2.j(StringResources_androidKt.stringResource(title, $composer, 0), titleModifier, titleColor, null, titleFontSize, null, titleWeight,
                    null, 0L, null, i3.j_2.h(titleAlign), titleLineHeight, 0, false, 0, 0, null, null, $composer,
                    1597488, 48, 258984);
            // Closes the column node opened above, before tracing ends, so the node calls stay
            // balanced.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit summaryItemRestart(Modifier modifier, int count, int title,
            int $changed, int $default, Composer $composer, int $force) {
        // Sets bit 0 so summaryItemBody runs on restart; $default is passed through unchanged, so
        // a missing modifier is still replaced with Modifier.Companion.
        summaryItemBody(modifier, count, title, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
