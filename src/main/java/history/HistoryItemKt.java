/*
 * Draws one history entry: a full-width ZaCard holding a row of an image and a column with a
 * semibold text line, a 1 dp spacer and a date. HistoryItem is the entry point and compares its
 * three arguments with the last composition. When it runs, it gives ZaCard a remembered
 * HistoryItemLambda, which calls historyItem and then historyItemCardContent to build the row and
 * column nodes. For later reruns, the lambda registered through updateScope calls
 * historyItemRestart, which calls historyItemAt, which calls HistoryItem again with the saved
 * arguments.
 */
package history;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.foundation.layout.x_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.ui.text.font.FontWeight;

import ui.compose.custom.CardKt;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import ui.ZaTheme;

import app.compose.internal.t6_2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemKt {
    public static Unit historyItem(int imageRes, String text, String date, ColumnScope $this$ZaCard,
            Composer composer, int changed) {
        return historyItemCardContent(imageRes, text, date, $this$ZaCard, composer, changed);
    }

    /**
     * Called by the restart lambda in HistoryItem. changed carries the flags of the first call and
     * changed1 the flags supplied by the runtime.
     */
    public static Unit historyItemRestart(int imageRes, String text, String date, int changed,
            Composer composer, int changed1) {
        return historyItemAt(imageRes, text, date, changed, composer, changed1);
    }

    private static final Unit historyItemAt(
        final int imageRes,
        final String text,
        final String date,
        final int changed,
        Composer composer,
        final int changed1
    ) {
        // Bit 0 of the saved flags is forced on before updateChangedFlags. HistoryItem passes
        // dirty & 1 as shouldExecute's second argument, so a rerun always arrives with that bit
        // set.
        HistoryItem(imageRes, text, date, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void HistoryItem(final int imageRes, final String text, final String date,
            Composer composer, final int $changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(date, "date");
        // Group key 584617085 also appears in traceEventStart below. On both the run path and the
        // skip path, the group is closed by the endRestartGroup call at the end.
        composer = composer.startRestartGroup(584617085);
        // Mark the parameters that changed since the last composition
        int dirty = $changed;
        // Each parameter has a two-bit field: imageRes uses values 2 and 4, text uses 16 and 32,
        // date uses 128 and 256. A field already nonzero in $changed is kept as given. Only a zero
        // field asks composer.changed, which records 4, 32 or 256 for changed and 2, 16 or 128 for
        // unchanged.
        if (($changed & 6) == 0) {
            dirty = $changed | (composer.changed(imageRes) ? 4 : 2);
        }

        if (($changed & 48) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }

        if (($changed & 384) == 0) {
            dirty |= composer.changed(date) ? 256 : 128;
        }

        // Mask 147 keeps the low bit of each field plus bit 0. If all three arguments are
        // unchanged, dirty is 2|16|128 = 146, and 146 & 147 = 146, so shouldExecute's first
        // argument is false. If only text changed, dirty is 2|32|128 = 162, and 162 & 147 = 130,
        // so the body runs.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(584617085, dirty, -1, "com.example.app.ui.history.HistoryItem (HistoryItem.kt:30)");
            }

            // rememberComposableLambda keeps one lambda object under key -1568758158 across
            // compositions; historyItemCardContent traces with the same key, so keep the two
            // equal.
            CardKt.ZaCard(
                SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                (Function3) ComposableLambdaKt.rememberComposableLambda(-1568758158, true, new HistoryItemLambda(imageRes, text, date), composer, 54),
                composer,
                54,
                0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        // When endRestartGroup returns a scope, the lambda stored there captures this call's
        // arguments and original $changed, so the runtime can rerun HistoryItem alone.
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> historyItemRestart(imageRes, text, date, $changed, c, f));
        }
    }

    private static final Unit historyItemCardContent(
        final int imageRes,
        String text,
        String date,
        ColumnScope $this$ZaCard,
        Composer composer,
        int changed
    ) {
        Intrinsics.checkNotNullParameter($this$ZaCard, "$this$ZaCard");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1568758158,
                    changed,
                    -1,
                    "com.example.app.ui.history.HistoryItem.<anonymous> (HistoryItem.kt:32)"
                );
            }

            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            // This one value of 12 feeds both s_2.n on the row modifier and the fourth value of
            // the image's s_2.r, so changing it moves both places.
            float padding = 12;
            Modifier rowModifier = androidx.compose.foundation.layout.s_2.n(fillWidth, DpKt.getDp(padding));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;

            // Row: icon followed by the text column
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, composer, 48);
            // The key hash is read before the node exists; it is written into the node further
            // down through setCompositeKeyHash.
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowFactory = node.getConstructor();
            // invalidApplier throws, so node creation below does not proceed without an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // Each startReusableNode is matched by one of the two endNode calls at the end. While
            // inserting, a new node is built from rowFactory; otherwise the existing node is
            // reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }

            // The updater receives the measure policy, the composition locals, the key hash and
            // then the modifier, each paired with its ComposeUiNode setter; the column block uses
            // the same order.
            Composer rowUpdater = j5_2.a(composer);
            j5_2.b(rowUpdater, rowMeasurePolicy, node.getSetMeasurePolicy());
            j5_2.b(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only when rowUpdater.getInserting() holds or the stored value differs.
            // The column repeats this rule below, so keep both in step.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }

            j5_2.b(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Passes null as the content description; the image's modifier is built from s_2.r
            // with 5 dp and the shared padding, then x_2.p with 16 dp.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(
                    imageRes,
                    composer,
                    0
                ),
                null,
                x_2.p(
                    androidx.compose.foundation.layout.s_2.r(modifier, DpKt.getDp(5), 0.0F, DpKt.getDp(padding), 0.0F, 10,
                            null),
                    DpKt.getDp(16)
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
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getCenter(), alignment.getStart(), composer, 6);
            // The row node is still open here, so the column becomes the row's second child, after
            // the image.
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The column gets the plain Modifier.Companion rather than fillWidth, so only the row
            // carries full width and padding.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            Function0<ComposeUiNode> columnFactory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }

            Composer columnUpdater = j5_2.a(composer);
            j5_2.b(columnUpdater, columnMeasurePolicy, node.getSetMeasurePolicy());
            j5_2.b(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 setColumnKeyHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, setColumnKeyHash);
            }

            j5_2.b(columnUpdater, columnMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            long textSize = TextUnitKt.getSp(14);
            long textLineHeight = TextUnitKt.getSp(17);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            // The main text uses 14 sp with 17 sp passed as line height. The date below uses 12 sp
            // and passes 0L in that slot.
            t6_2.j(
                text,
                null,
                0L,
                null,
                textSize,
                null,
                fontWeights.getSemiBold(),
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
            // The 1 dp value goes through x_2.i onto the spacer's modifier, which sits between the
            // two texts.
            SpacerKt.Spacer(x_2.i(modifier, DpKt.getDp(1)), composer, 6);
            long dateSize = TextUnitKt.getSp(12);
            FontWeight dateWeight = fontWeights.getNormal();
            // Only the date reads a color from ZaTheme (getSubText); the main text passes 0L for
            // color.
            t6_2.j(
                date,
                null,
                ZaTheme.INSTANCE.getColors(composer, 6).getSubText(),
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
            // The first endNode closes the column and the second closes the row, undoing the two
            // startReusableNode calls in reverse order.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
