/*
 * Builds one main-screen category row as a clickable Compose card, and supplies the public static
 * bridges that the small lambda classes call back into. CategoryItem works out from its changed
 * flags whether to rerun, remembers a CategoryClickAction and hands a CategoryCardContent to Card.
 * Card later calls CategoryCard, which lays out a box holding a colour-stripe canvas and a row: an
 * icon, a title with an optional subtitle, and a trailing arrow. After each pass CategoryItem
 * registers a CategoryItemRecomposer so Compose can rerun it alone. That rerun comes back through
 * recomposeCategoryItem with bit 0 of the flags forced on.
 */
package app.mainscreen;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.animation.AnimationModifierKt;
import androidx.compose.animation.AnimationModifierDefaults;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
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
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import ui.AppTheme;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.x_2;

public final class CategoryItemKt {

    /**
     * Public bridge used by CategoryItemRecomposer to reach the private restart code with the
     * stored item, callback and flags.
     */
    public static Unit recomposeCategoryItem(MainScreenCategoryItem item, Function1 onCategoryClick, int changed,
            Composer composer, int unusedChanged) {
        return recomposeCategoryItemImpl(item, onCategoryClick, changed, composer, unusedChanged);
    }

    /**
     * Reached from CategoryCardContent each time Card composes its content. The colour here is the
     * already resolved colour value, not a resource id.
     */
    public static Unit CategoryCard(long categoryColor, MainScreenCategoryItem item, ColumnScope cardScope,
            Composer composer, int changed) {
        return CategoryCardBody(categoryColor, item, cardScope, composer, changed);
    }

    /**
     * Public bridge to the stripe drawing code below; the colour comes first and the canvas draw
     * scope second.
     */
    public static Unit drawCategoryStripe(long color, DrawScope drawScope) {
        return drawCategoryStripeImpl(color, drawScope);
    }

    /**
     * Reached from CategoryClickAction when the card is clicked.
     */
    public static Unit onCategoryItemClick(Function1 onCategoryClick, MainScreenCategoryItem item) {
        return onCategoryItemClickImpl(onCategoryClick, item);
    }

    /**
     * Composable entry point; item and onCategoryClick must be non-null, and the intrinsic checks
     * fail fast otherwise. In the changed argument, bits under mask 0x6 describe item and bits
     * under 0x30 describe the callback. Within those masks 4 or 32 mark a changed value and 2 or
     * 16 an unchanged one.
     */
    public static final void CategoryItem(MainScreenCategoryItem item, Function1<? super Category2, Unit> onCategoryClick,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(onCategoryClick, "onCategoryClick");
        // The group key must stay the same on every pass so the slot table matches this call site.
        // The same key is used for tracing below.
        Composer restarted = composer.startRestartGroup(-160007767);
        int dirty;
        // The composer is consulted only when the caller left the item bits at 0. It compares item
        // with the value stored on the last pass and sets 4 if it differs, or 2 if not.
        if ((changed & 6) == 0) {
            dirty = changed | (restarted.changed(item) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The callback is compared by instance, so a new lambda object with identical
            // behaviour still counts as changed (32).
            dirty |= restarted.changedInstance(onCategoryClick) ? 32 : 16;
        }
        // The skip test masks dirty with 0x13, keeping bit 0 and the low state bit of each
        // parameter. With item unchanged (2) and callback unchanged (16) the result is 18, so the
        // body may be skipped unless bit 0 forces it. A changed item gives 4 or 16, which masks to
        // 16, so the body runs.
        if (restarted.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-160007767, dirty, -1,
                        "com.example.app.ui.main.CategoryItem (MainScreenCategoryItem.kt:41)");
            }
            // The colour resource is resolved on every executed pass, and the value is captured
            // into CategoryCardContent below.
            long categoryColor = ColorResources_androidKt.colorResource(item.getColorRes(), restarted, 0);
            Modifier cardModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The remembered click action is rebuilt when either parameter was marked changed (32
            // for the callback, 4 for the item). Otherwise the stored object is reused, so the
            // clickable keeps the same handler instance.
            int clickInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0);
            Object clickAction = restarted.rememberedValue();
            // getEmpty marks a slot that was never written, which is the case on the first
            // composition.
            if (clickInvalid != 0 || clickAction == Composer.Companion.getEmpty()) {
                clickAction = new CategoryClickAction(onCategoryClick, item);
                restarted.updateRememberedValue(clickAction);
            }
            Modifier clickableModifier = androidx.compose.foundation.e_2.h(cardModifier, false, null, null, null, (Function0) clickAction, 15, null);
            RoundedCornerShape cardShape = f0.g_2.c(DpKt.getDp(10));
            CardDefaults cardDefaults = CardDefaults.INSTANCE;
            long cardBackground = AppTheme.INSTANCE.getColors(restarted, 6).getCardBackground();
            int cardDefaultsStable = CardDefaults.$stable;
            // The content lambda is remembered under key 686981787, the same key that traces
            // CategoryCardBody. It wraps a fresh CategoryCardContent carrying this pass's colour
            // and item.
            CardKt.Card(clickableModifier, cardShape, z0.m0_2.b(cardBackground, 0L, 0L, 0L, restarted, cardDefaultsStable << 12, 14),
                    z0.m0_2.c(DpKt.getDp(0), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, restarted, cardDefaultsStable << 18 | 6, 62), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(686981787, true,
                            new CategoryCardContent(categoryColor, item), restarted, 54),
                    restarted, 196608, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the composer keeps the previous output of this group.
            restarted.skipToGroupEnd();
        }
        // A non-null scope means Compose may rerun this call on its own later. The scope receives
        // a CategoryItemRecomposer holding the original arguments and the caller's flags, not the
        // computed dirty value.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CategoryItemRecomposer(item, onCategoryClick, changed));
        }
    }

    /**
     * Passes only the item's type to the callback, not the item itself.
     */
    private static final Unit onCategoryItemClickImpl(Function1 onCategoryClick, MainScreenCategoryItem item) {
        onCategoryClick.invoke(item.getType());
        return Unit.INSTANCE;
    }

    /**
     * Card content body. When bit 0 is clear and (changed & 0x11) equals 16, the previous output
     * is kept. It opens three nested layout nodes (box, row, text column), each with
     * startReusableNode, and closes them with endNode in reverse order at the end.
     */
    private static final Unit CategoryCardBody(long categoryColor, MainScreenCategoryItem item, ColumnScope $this$Card,
            Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(686981787, changed, -1,
                        "com.example.app.ui.main.CategoryItem.<anonymous> (MainScreenCategoryItem.kt:58)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // animateContentSize lets the box animate size changes, such as a subtitle appearing
            // or disappearing.
            Modifier boxModifier = AnimationModifierDefaults.animateContentSize(SizeKt.fillMaxWidth(modifierCompanion, 1.0f));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            // Each node records the composite key hash of its position. The hash is written to the
            // node only when inserting or when it differs from the remembered copy, which saves a
            // setter call on unchanged passes.
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> boxFactory = nodeCompanion.getConstructor();
            // A null applier means there is no node tree to attach to, and invalidApplier reports
            // that as an error before any node is created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion the node is built from the factory; on later passes the existing
            // node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = j5_2.a(composer);
            j5_2.b(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            j5_2.b(boxUpdater, boxMaterialized, nodeCompanion.getSetModifier());
            // matchParentSize gives the canvas the box's size after the box has been measured from
            // its other child. The stripe therefore spans the row's height without affecting it.
            Modifier stripeModifier = BoxScopeInstance.INSTANCE.matchParentSize(modifierCompanion);
            // The draw action is rebuilt only when the resolved colour changes, which keeps the
            // Canvas lambda the same object between passes.
            boolean colorChanged = composer.changed(categoryColor);
            Object stripeDraw = composer.rememberedValue();
            if (colorChanged || stripeDraw == Composer.Companion.getEmpty()) {
                stripeDraw = new SolidColorDrawAction(categoryColor);
                composer.updateRememberedValue(stripeDraw);
            }
            CanvasKt.Canvas(stripeModifier, (Function1) stripeDraw, composer, 0);
            Modifier rowModifier = x_2.k(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), DpKt.getDp(85), 0.0F, 2, null);
            // The 16 is reused as the s_2.n argument and as the row's spacing argument, so
            // changing it changes both.
            float rowPadding = 16;
            Modifier paddedRow = s_2.n(rowModifier, DpKt.getDp(rowPadding));
            Alignment.Vertical rowAlignment = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(a0.d_2.n(arrangement, DpKt.getDp(rowPadding)), rowAlignment, composer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, paddedRow);
            Function0<ComposeUiNode> rowFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = j5_2.a(composer);
            j5_2.b(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(rowUpdater, rowLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            j5_2.b(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Both the icon and its content description come from the item's type; the title
            // string doubles as the description.
            Painter icon = PainterResources_androidKt.painterResource(item.getType().getIconRes(), composer, 0);
            String iconDescription = StringResources_androidKt.stringResource(item.getType().getTitleRes(), composer, 0);
            Modifier iconModifier = x_2.p(modifierCompanion, DpKt.getDp(24));
            AppTheme theme = AppTheme.INSTANCE;
            app.compose.internal.r2_2.e(icon, iconDescription, iconModifier, theme.getColors(composer, 6).getIconTint(), composer, 384, 0);
            // A weight of 1 with fill true gives the text column all the width the icon and arrow
            // leave, which pushes the arrow to the end of the row.
            Modifier textColumnModifier = rowScope.weight(modifierCompanion, 1.0F, true);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(a0.d_2.n(arrangement, DpKt.getDp(4)), alignment.getStart(),
                    composer, 6);
            int textColumnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
            Function0<ComposeUiNode> textColumnFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(textColumnFactory);
            } else {
                composer.useNode();
            }
            Composer textColumnUpdater = j5_2.a(composer);
            j5_2.b(textColumnUpdater, textColumnPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(textColumnUpdater, textColumnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 textColumnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (textColumnUpdater.getInserting()
                    || !Intrinsics.areEqual(textColumnUpdater.rememberedValue(), textColumnKeyHash)) {
                textColumnUpdater.updateRememberedValue(textColumnKeyHash);
                textColumnUpdater.apply(textColumnKeyHash, textColumnSetKeyHash);
            }
            j5_2.b(textColumnUpdater, textColumnMaterialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance textColumnScope = ColumnScopeInstance.INSTANCE;
            // The title is read from the type's title resource and shown in the theme's title
            // style, with the remaining arguments left at zero or null.
            app.compose.internal.t6_2.j(StringResources_androidKt.stringResource(item.getType().getTitleRes(), composer, 0), null, 0L, null,
                    0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, theme.getTypography().getTitle(), composer, 0, 12582912, 131070);
            // A null subtitle still opens and closes an empty replace group. The two branches use
            // different keys, so Compose treats switching between them as replacing content rather
            // than updating it.
            String subtitle = item.getSubtitle();
            if (subtitle == null) {
                composer.startReplaceGroup(807719762);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(807719763);
                TextStyle subtitleStyle = theme.getTypography().getBody();
                // The subtitle uses the body style and the theme's secondary text colour, which is
                // passed as the third argument.
                app.compose.internal.t6_2.j(subtitle, null, theme.getColors(composer, 6).getSecondaryText(), null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        subtitleStyle, composer, 0, 12582912, 131066);
                Unit subtitleShown = Unit.INSTANCE;
                composer.endReplaceGroup();
            }
            // Closes the text column, so the arrow emitted next becomes the row's last child.
            composer.endNode();
            // The trailing arrow has no content description.
            app.compose.internal.r2_2.d(KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), null, null, 0L, composer, 48, 12);
            // Closes the row; the following endNode closes the outer box.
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

    // Draws a 4dp wide stripe of the category colour over the full height
    private static final Unit drawCategoryStripeImpl(long color, DrawScope $this$Canvas) {
        Intrinsics.checkNotNullParameter($this$Canvas, "$this$Canvas");
        float stripeWidth = x1.f_2.B1($this$Canvas, DpKt.getDp(4));
        // The long from x1.f_2.f holds two packed floats, and its low 32 bits are read here as the
        // height.
        float height = Float.intBitsToFloat((int) (x1.f_2.f($this$Canvas) & 0xffffffffL));
        long widthBits = Float.floatToRawIntBits(stripeWidth);
        // The rectangle size is packed the same way, with stripeWidth's bits in the high half and
        // height's bits in the low half. For example, a width of 8.0 and a height of 120.0 produce
        // a long whose upper 32 bits are 8.0f's raw bits and whose lower 32 bits are 120.0f's.
        x1.f_2.T0($this$Canvas, color, 0L, u1.k_2.d(Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32), 0.0F, null, null, 0, 122, null);
        return Unit.INSTANCE;
    }

    private static final Unit recomposeCategoryItemImpl(MainScreenCategoryItem item, Function1 onCategoryClick, int changed,
            Composer composer, int unusedChanged) {
        // OR-ing in 1 sets the force bit, so shouldExecute runs the body even when the stored
        // flags would allow a skip.
        CategoryItem(item, onCategoryClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
