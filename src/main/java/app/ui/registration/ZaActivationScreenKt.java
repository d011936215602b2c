/*
 * Builds the activation screen as a full-size column: an icon, the app name, an outlined
 * activation-code button, an "or" divider row, a filled subscribe button and consent links, with
 * weighted spacers above the buttons and below the links. drawActivationScreen and drawOrDivider
 * each open a restart group, turn the caller's changed flags into dirty bits, and either draw or
 * skip the whole group. On exit each registers a lambda (ActivationScreenLambda or
 * OrDividerLambda) so a rerun re-enters through showActivationScreen or showOrDivider, which set
 * bit 0 of changed, pass it through updateChangedFlags and call the private draw method. Each node
 * follows a fixed order: startReusableNode, create or reuse, set measure policy, locals, key hash
 * and modifier, emit children, then endNode.
 */
package app.ui.registration;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.di4.DrawableResources;
import app.di4.StringResources2;

import androidx.compose.ui.text.font.FontWeight;

import app.registration.ConsentLinksKt;

import i3.j_2;

import androidx.compose.ui.unit.DpKt;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import app.locale.UrlType;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.Alignment;

import ui.ZaColors;
import ui.ZaTheme;
import ui.compose.custom.ButtonKt;

import androidx.compose.ui.text.TextStyle;

import app.compose.internal.g2_2;
import app.compose.internal.t6_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function0;

/* compiled from: ZaActivationScreen.kt */
public final class ZaActivationScreenKt {
    /**
     * Public entry points; each draws, then returns Unit.INSTANCE.
     */
    public static Unit showOrDivider(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // force is passed on, but showOrDividerInternal never reads it.
        return showOrDividerInternal(modifier, changed, defaults, composer, force);
    }

    /**
     * ActivationScreenLambda.invoke calls this on each rerun with its stored callbacks and flags;
     * force is not read on the way to drawing.
     */
    public static Unit showActivationScreen(Function1 onConsentLinkClick, Function0 onActivationCodeClick, Function0 onSubScribeClick, int changed, Composer composer, int force) {
        return updateActivationScreen(onConsentLinkClick, onActivationCodeClick, onSubScribeClick, changed, composer, force);
    }

    /**
     * Draws a full-width row of divider, or_text, divider. changed carries the caller's change bits; defaults
     * bit 0 marks a defaulted modifier.
     */
    private static final void drawOrDivider(Modifier modifier, Composer composer, int changed, int defaults) {
        // Every path below, drawing or skipping, reaches the matching endRestartGroup(), so the
        // group is always closed.
        Composer scopeComposer = composer.startRestartGroup(-607826078);
        // bit 0 of defaults marks the modifier as defaulted
        int defaultModifier = defaults & 1;
        int dirty;
        Modifier actualModifier;
        // A defaulted modifier gets both bits of its slot (| 6), so no comparison with the
        // remembered value is made.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            // The modifier is compared only when the caller left its slot at 0: 4 if it differs
            // from the remembered one, 2 if equal.
            dirty = (scopeComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
            // The caller already filled the slot, so its bits are kept as they are.
            dirty = changed;
        }
        // Example: drawActivationScreen passes changed = 6, defaults = 0, so dirty = 6, dirty & 3 == 2, and shouldExecute
        // gets false and 0.
        if (scopeComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (defaultModifier != 0) {
                // The default is substituted only in this branch; the restart lambda still gets
                // defaults, so a rerun defaults again.
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                // This key matches the one passed to startRestartGroup() above; change both together.
                ComposerKt.traceEventStart(-607826078, dirty, -1, "com.velrino.za.ui.registration.za.OrDivider (ZaActivationScreen.kt:99)");
            }
            ZaTheme zaTheme = ZaTheme.INSTANCE;
            // The colours are read once and shared by both dividers and the text.
            ZaColors colors = zaTheme.getColors(scopeComposer, 6);
            Modifier rowModifier = SizeKt.fillMaxWidth(actualModifier, 1.0f);
            // The row's arrangement is built from Arrangement.INSTANCE and a 16dp value; children
            // are centred vertically.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(a0.d_2.n(Arrangement.INSTANCE, DpKt.getDp(16)), Alignment.Companion.getCenterVertically(), scopeComposer, 54);
            // The composite key hash is a long folded to an int with Long.hashCode before it is
            // stored on the node below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(scopeComposer, 0));
            CompositionLocalMap localMap = scopeComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(scopeComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeConstructor = nodeCompanion.getConstructor();
            // invalidApplier() is reached when there is no applier to receive the new node.
            if (scopeComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            scopeComposer.startReusableNode();
            // On first composition a node is built from nodeConstructor; on later passes the
            // existing node is reused, so the setters below run on both paths.
            if (scopeComposer.getInserting()) {
                scopeComposer.createNode(nodeConstructor);
            } else {
                scopeComposer.useNode();
            }
            Composer updater = j5_2.a(scopeComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written only when getInserting() is true or the stored value differs from
            // compositeKeyHash.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setKeyHash);
            }
            j5_2.b(updater, materialized, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // Both dividers take weight 1 with fill true, so they split the width left beside the
            // text equally.
            Modifier weightModifier = rowScope.weight(companion, 1.0F, true);
            // One thickness value shared by both divider calls.
            float thickness = 1;
            // Left side of the row; the same call with a fresh weight modifier follows the text
            // for the right side.
            g2_2.e(weightModifier, DpKt.getDp(thickness), colors.getDivider(), scopeComposer, 48, 0);
            String orText = StringResources_androidKt.stringResource(StringResources2.or_text, scopeComposer, 0);
            TextStyle textStyle = zaTheme.getTypography().getBodyBold();
            // Only the text, the theme text colour and the bodyBold style are given; the other
            // arguments are null, zero or false.
            t6_2.j(orText, null, colors.getText(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, scopeComposer, 0, 12582912, 131066);
            g2_2.e(rowScope.weight(companion, 1.0F, true), DpKt.getDp(thickness), colors.getDivider(), scopeComposer, 48, 0);
            // Closes the row node opened by startReusableNode().
            scopeComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the group, including the row node, is skipped and its earlier
            // output kept.
            scopeComposer.skipToGroupEnd();
        }
        // A rerun is registered only when endRestartGroup() returns a scope, and it gets the original changed and defaults.
        ScopeUpdateScope scope = scopeComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OrDividerLambda(actualModifier, changed, defaults));
        }
    }

    /**
     * Returns Unit so showOrDivider can return it; force is never read.
     */
    private static final Unit showOrDividerInternal(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Bit 0 of changed is set before updateChangedFlags; defaults passes through unchanged.
        drawOrDivider(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void drawActivationScreen(Function1<? super UrlType, Unit> onConsentLinkClick, Function0<Unit> onActivationCodeClick, Function0<Unit> onSubScribeClick, Composer composer, int changed) {
        // The null checks run before startRestartGroup, so a null callback throws before any group
        // opens.
        Intrinsics.checkNotNullParameter(onConsentLinkClick, "onConsentLinkClick");
        Intrinsics.checkNotNullParameter(onActivationCodeClick, "onActivationCodeClick");
        Intrinsics.checkNotNullParameter(onSubScribeClick, "onSubScribeClick");
        // The same key is passed to traceEventStart below; change both together.
        Composer scopeComposer = composer.startRestartGroup(1552010713);
        int dirty;
        // Two bits per callback: onConsentLinkClick in bits 1-2 (4/2), onActivationCodeClick in bits 4-5 (32/16),
        // onSubScribeClick in bits 7-8 (256/128). Bits the caller already set are kept.
        if ((changed & 6) == 0) {
            dirty = (scopeComposer.changedInstance(onConsentLinkClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= scopeComposer.changedInstance(onActivationCodeClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= scopeComposer.changedInstance(onSubScribeClick) ? 256 : 128;
        }
        // 0x93 masks bit 0 and the low bit of each slot, and 146 is 2 + 16 + 128, every slot known
        // unchanged with bit 0 clear. Example: changed = 0 and no callback changed gives dirty =
        // 146, so shouldExecute gets false; if onSubScribeClick changed, dirty = 2 + 16 + 256 =
        // 274, 274 & 0x93 = 18, and it gets true.
        if (scopeComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1552010713, dirty, -1,
                        "com.velrino.za.ui.registration.za.ZaActivationScreen (ZaActivationScreen.kt:41)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullSize = SizeKt.fillMaxSize(companion, 1.0f);
            float top = DpKt.getDp(48);
            float bottom = DpKt.getDp(32);
            // horizontal stays a plain float and is converted with getDp at each use, while top
            // and bottom are converted here.
            float horizontal = 20;
            Modifier columnModifier = s_2.q(fullSize, DpKt.getDp(horizontal), top, DpKt.getDp(horizontal), bottom);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // Children stack from the top and are centred horizontally.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, scopeComposer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(scopeComposer, 0));
            CompositionLocalMap localMap = scopeComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(scopeComposer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeConstructor = nodeCompanion.getConstructor();
            if (scopeComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            scopeComposer.startReusableNode();
            if (scopeComposer.getInserting()) {
                scopeComposer.createNode(nodeConstructor);
            } else {
                scopeComposer.useNode();
            }
            Composer updater = j5_2.a(scopeComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setKeyHash);
            }
            j5_2.b(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The icon modifier is built from 70dp and 200dp values through x_2 helpers;
            // ContentScale.Fit below keeps the image's aspect ratio inside those bounds.
            Modifier iconModifier = x_2.w(x_2.i(companion, DpKt.getDp(70)), 0.0F, DpKt.getDp(200), 1, null);
            // contentDescription is null, so the icon carries no accessibility label.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.reg_sms_main_icon, scopeComposer, 0), null, iconModifier, null, ContentScale.Companion.getFit(), 0.0F, null, scopeComposer, 25008,
                    104);
            Modifier titleModifier = s_2.r(companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F, 13, null);
            // The title shows the long_app_name string in bold at 16sp, with its colour taken from
            // the Material colour scheme.
            String appName = StringResources_androidKt.stringResource(StringResources2.long_app_name, scopeComposer, 0);
            long fontSize = TextUnitKt.getSp(16);
            int textAlign = j_2.b.a();
            FontWeight fontWeight = FontWeight.Companion.getBold();
            t6_2.j(appName, titleModifier, app.compose.internal.g1_2.t(MaterialTheme.INSTANCE.getColorScheme(scopeComposer, MaterialTheme.$stable)), null, fontSize, null, fontWeight, null, 0L, null, j_2.h(textAlign), 0L, 0,
                    false, 0, 0, null, null, scopeComposer, 1597488, 0, 261032);
            // This weighted spacer shares the leftover height with the one after the consent
            // links, since both use weight 1; 40dp and 80dp values are passed through x_2.j.
            SpacerKt.Spacer(x_2.j(columnScope.weight(companion, 1.0F, true), DpKt.getDp(40), DpKt.getDp(80)), scopeComposer, 0);
            // dirty << 3 & 0x380 moves onActivationCodeClick's bits from 0x30 to 0x180, the slot of the
            // button's third argument; for example, 32 becomes 256. The | 6 fills the first
            // argument's slot.
            ButtonKt.outlinedButton(SizeKt.fillMaxWidth(companion, 1.0f), false, onActivationCodeClick,
                    StringResources_androidKt.stringResource(StringResources2.subscription_screen_activation_code_button, scopeComposer, 0), scopeComposer, dirty << 3 & 0x380 | 6, 2);
            // Passing 6 with defaults = 0 means drawOrDivider does not compare the modifier itself.
            drawOrDivider(s_2.p(companion, 0.0F, DpKt.getDp(12), 1, null), scopeComposer, 6, 0);
            // onSubScribeClick's bits already sit at 0x180, its slot here, so no shift is needed.
            ButtonKt.filledButton(SizeKt.fillMaxWidth(companion, 1.0f), false, onSubScribeClick, StringResources_androidKt.stringResource(StringResources2.subscribe, scopeComposer, 0), scopeComposer, dirty & 0x380 | 6, 2);
            // Fixed 24dp gap between the subscribe button and the consent links.
            SpacerKt.Spacer(x_2.i(companion, DpKt.getDp(24)), scopeComposer, 6);
            // dirty & 0xe hands onConsentLinkClick's bits to ConsentLinks' first slot unchanged.
            ConsentLinksKt.ConsentLinks(onConsentLinkClick, null, scopeComposer, dirty & 0xe, 2);
            // Second weighted spacer, paired with the one above the buttons.
            SpacerKt.Spacer(columnScope.weight(companion, 1.0F, true), scopeComposer, 0);
            // Closes the column node; every child above is emitted inside it.
            scopeComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped: the column and its children keep their earlier output.
            scopeComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = scopeComposer.endRestartGroup();
        if (scope != null) {
            // The rerun gets the caller's changed, not dirty, so change bits are recomputed each time.
            scope.updateScope(new ActivationScreenLambda(onConsentLinkClick, onActivationCodeClick, onSubScribeClick, changed));
        }
    }

    /**
     * force is never read.
     */
    private static final Unit updateActivationScreen(Function1 onConsentLinkClick, Function0 onActivationCodeClick, Function0 onSubScribeClick, int changed, Composer composer, int force) {
        // Sets bit 0 of changed before updateChangedFlags; showActivationScreen reaches drawing through here.
        drawActivationScreen(onConsentLinkClick, onActivationCodeClick, onSubScribeClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
