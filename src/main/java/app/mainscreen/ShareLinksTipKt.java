/*
 * Shows a share-links tip: a full-width column holding a strip painted through a remembered
 * GradientDrawAction, with a rounded bubble row below it containing a bulb icon and the tip text.
 * ShareLinksTip resolves defaulted parameters, works out from the flags whether to rerun, and
 * emits the nodes. drawTipPointer draws an upward triangle whose x position comes from a provider,
 * falling back to a fraction of the width. After each pass the restart scope receives a
 * MainScreenContent built from the resolved arguments and the original flags.
 */
package app.mainscreen;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.j5_2;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ui.AppTheme;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.foundation.b_2;

public final class ShareLinksTipKt {

    /**
     * Public bridge for the restart path; it reruns ShareLinksTip with the stored modifier,
     * provider and flags.
     */
    public static Unit recomposeShareLinksTip(Modifier modifier, Function0 pointerCenterXProvider, int changed, int defaults,
            Composer composer, int unusedChanged) {
        return recomposeShareLinksTipImpl(modifier, pointerCenterXProvider, changed, defaults, composer, unusedChanged);
    }

    /**
     * Public bridge to the triangle code below; the provider is invoked on each call.
     */
    public static Unit drawTipPointer(Function0 pointerCenterXProvider, long color, DrawScope drawScope) {
        return drawTipPointerImpl(pointerCenterXProvider, color, drawScope);
    }

    /**
     * In defaults, bit 1 means the caller omitted modifier and bit 2 means it omitted the
     * provider. The values passed for those are replaced inside the executed branch.
     */
    public static final void ShareLinksTip(Modifier modifier, Function0<Float> pointerCenterXProvider, Composer composer,
            int changed, int defaults) {
        Composer restarted = composer.startRestartGroup(-614632446);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier gets 6 in its slot, so the composer is never asked about it,
            // and the skip test sees it as unchanged.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restarted.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int providerDefault = defaults & 2;
        Function0 currentProvider;
        if (providerDefault != 0) {
            // A defaulted provider is marked the same way with 0x30.
            dirty |= 0x30;
            currentProvider = pointerCenterXProvider;
        } else if ((changed & 0x30) == 0) {
            currentProvider = pointerCenterXProvider;
            // The provider is compared by instance, so a lambda the caller recreates on every pass
            // always marks 32 and rebuilds the pointer draw action.
            dirty |= restarted.changedInstance(pointerCenterXProvider) ? 32 : 16;
        } else {
            currentProvider = pointerCenterXProvider;
        }
        // For example, with both parameters defaulted dirty holds 6 and 0x30, and masking with
        // 0x13 leaves 2 and 16, which is 18, so the body may be skipped unless bit 0 forces it. A
        // changed modifier (4) masks to 16 and runs.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Defaults are resolved only when the body runs. On a skipped pass the raw arguments
            // are what the restart captures, and the rerun resolves them again from defaults.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (providerDefault != 0) {
                // The default provider is stored once in a slot and read back on later passes.
                Object rememberedProvider = restarted.rememberedValue();
                if (rememberedProvider == Composer.Companion.getEmpty()) {
                    rememberedProvider = NoOpFloatProvider.INSTANCE;
                    restarted.updateRememberedValue(rememberedProvider);
                }
                currentProvider = (Function0) rememberedProvider;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-614632446, dirty, -1,
                        "com.example.app.ui.main.ShareLinksTip (ShareLinksTip.kt:37)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            // Read once and used both for the pointer draw action and for the bubble background,
            // so the two always match.
            long tipBackground = theme.getColors(restarted, 6).getTipBackground();
            // The caller's modifier is the start of this chain, so anything the caller supplies
            // applies to the whole tip.
            Modifier columnModifier = SizeKt.fillMaxWidth(currentModifier, 1.0f);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), restarted, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restarted, 0));
            CompositionLocalMap columnLocals = restarted.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restarted, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = nodeCompanion.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(columnFactory);
            } else {
                restarted.useNode();
            }
            Composer columnUpdater = j5_2.a(restarted);
            j5_2.b(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            j5_2.b(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Strip above the bubble on which the pointer triangle is drawn
            Modifier pointerModifier = x_2.i(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), DpKt.getDp(7));
            // The draw action is rebuilt when the provider was marked changed or the colour
            // changed. The single | evaluates restarted.changed(tipBackground) on every pass, so
            // that slot is always visited in the same order.
            boolean pointerChanged = (dirty & 0x70) == 32 | restarted.changed(tipBackground);
            Object pointerDraw = restarted.rememberedValue();
            if (pointerChanged || pointerDraw == Composer.Companion.getEmpty()) {
                pointerDraw = new GradientDrawAction(currentProvider, tipBackground);
                restarted.updateRememberedValue(pointerDraw);
            }
            // drawBehind runs the remembered action for this strip on each draw.
            Modifier pointerDrawn = DrawModifierKt.drawBehind(pointerModifier, (Function1) pointerDraw);
            MeasurePolicy pointerRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), restarted, 0);
            int pointerRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restarted, 0));
            CompositionLocalMap pointerRowLocals = restarted.getCurrentCompositionLocalMap();
            Modifier pointerRowMaterialized = ComposedModifierKt.materializeModifier(restarted, pointerDrawn);
            Function0<ComposeUiNode> pointerRowFactory = nodeCompanion.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(pointerRowFactory);
            } else {
                restarted.useNode();
            }
            Composer pointerRowUpdater = j5_2.a(restarted);
            j5_2.b(pointerRowUpdater, pointerRowPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(pointerRowUpdater, pointerRowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 pointerRowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (pointerRowUpdater.getInserting()
                    || !Intrinsics.areEqual(pointerRowUpdater.rememberedValue(), pointerRowKeyHash)) {
                pointerRowUpdater.updateRememberedValue(pointerRowKeyHash);
                pointerRowUpdater.apply(pointerRowKeyHash, pointerRowSetKeyHash);
            }
            j5_2.b(pointerRowUpdater, pointerRowMaterialized, nodeCompanion.getSetModifier());
            RowScopeInstance pointerRowScope = RowScopeInstance.INSTANCE;
            // The pointer row receives no children and is closed immediately; it only carries the
            // modifier with the draw callback.
            restarted.endNode();
            Modifier tipModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            // This 16 is passed to f0.g_2.c, as the first s_2.o argument and as the first x_2.r
            // argument, so changing it changes all three. The 8 below likewise feeds both s_2.o
            // and the row's arrangement.
            float cornerSize = 16;
            Modifier tipBackgroundModifier = b_2.c(tipModifier, tipBackground, f0.g_2.c(DpKt.getDp(cornerSize)));
            float horizontalPadding = DpKt.getDp(cornerSize);
            float spacing = 8;
            Modifier paddedTip = s_2.o(tipBackgroundModifier, horizontalPadding, DpKt.getDp(spacing));
            // alignment.getCenterVertically is passed as the row's vertical alignment, so the icon
            // and the text line up on their centres.
            MeasurePolicy tipRowPolicy = RowKt.rowMeasurePolicy(a0.d_2.o(arrangement, DpKt.getDp(spacing), alignment.getCenterHorizontally()), alignment.getCenterVertically(),
                    restarted, 54);
            int tipRowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restarted, 0));
            CompositionLocalMap tipRowLocals = restarted.getCurrentCompositionLocalMap();
            Modifier tipRowMaterialized = ComposedModifierKt.materializeModifier(restarted, paddedTip);
            Function0<ComposeUiNode> tipRowFactory = nodeCompanion.getConstructor();
            if (restarted.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restarted.startReusableNode();
            if (restarted.getInserting()) {
                restarted.createNode(tipRowFactory);
            } else {
                restarted.useNode();
            }
            Composer tipRowUpdater = j5_2.a(restarted);
            j5_2.b(tipRowUpdater, tipRowPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(tipRowUpdater, tipRowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 tipRowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (tipRowUpdater.getInserting() || !Intrinsics.areEqual(tipRowUpdater.rememberedValue(), tipRowKeyHash)) {
                tipRowUpdater.updateRememberedValue(tipRowKeyHash);
                tipRowUpdater.apply(tipRowKeyHash, tipRowSetKeyHash);
            }
            j5_2.b(tipRowUpdater, tipRowMaterialized, nodeCompanion.getSetModifier());
            Modifier iconModifier = x_2.r(modifierCompanion, DpKt.getDp(cornerSize), DpKt.getDp(15));
            // The bulb icon has no content description and is tinted with the theme's icon tint.
            app.compose.internal.r2_2.e(PainterResources_androidKt.painterResource(R.drawable.ic_tip_bulb, restarted, 0), null, iconModifier,
                    theme.getColors(restarted, 6).getIconTint(), restarted, 432, 0);
            String tipText = StringResources_androidKt.stringResource(R.string.main_screen_share_links_tip, restarted, 0);
            TextStyle tipStyle = theme.getTypography().getBody();
            // The tip text uses the body style and the theme's tip text colour.
            app.compose.internal.t6_2.j(tipText, null, theme.getColors(restarted, 6).getTipText(), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, tipStyle, restarted, 0, 12582912, 131066);
            // Closes the bubble row; the next endNode closes the outer column.
            restarted.endNode();
            restarted.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // The restart object captures the modifier and provider resolved on this pass, plus the
        // original changed and defaults, so a rerun applies defaults the same way again.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MainScreenContent(currentModifier, currentProvider, changed, defaults));
        }
    }

    private static final Unit drawTipPointerImpl(Function0 pointerCenterXProvider, long color, DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        // The provider may return null, as NoOpFloatProvider does. Any non-null value is used
        // directly as the pointer's x coordinate in the draw scope.
        Float providedX = (Float) pointerCenterXProvider.invoke();
        float pointerX;
        if (providedX != null) {
            pointerX = providedX;
        } else {
            // Without a provided position the pointer sits at 68% of the width
            pointerX = Float.intBitsToFloat((int) (x1.f_2.f($this$drawBehind) >> 32)) * 0.68F;
        }
        // halfBase is the value x1.f_2.B1 returns for 7dp, and the triangle's base spans that far
        // on each side of pointerX.
        float halfBase = x1.f_2.B1($this$drawBehind, DpKt.getDp(7));
        Path path = AndroidPath_androidKt.Path();
        // The apex sits on the top edge and the base on the bottom edge, so the triangle points
        // up. For example, pointerX 272, halfBase 14 and height 14 give the vertices (272,0),
        // (286,14) and (258,14).
        path.moveTo(pointerX, 0.0F);
        // The base's y is the height, taken from the low 32 bits of the packed size.
        path.lineTo(pointerX + halfBase, Float.intBitsToFloat((int) (x1.f_2.f($this$drawBehind) & 0xffffffffL)));
        path.lineTo(pointerX - halfBase, Float.intBitsToFloat((int) (x1.f_2.f($this$drawBehind) & 0xffffffffL)));
        path.close();
        x1.f_2.c0($this$drawBehind, path, color, 0.0F, null, null, 0, 60, null);
        return Unit.INSTANCE;
    }

    private static final Unit recomposeShareLinksTipImpl(Modifier modifier, Function0 pointerCenterXProvider, int changed,
            int defaults, Composer composer, int unusedChanged) {
        // Forces bit 0 so the rerun executes its body, and passes the original defaults mask
        // unchanged.
        ShareLinksTip(modifier, pointerCenterXProvider, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }
}
