/*
 * Draws the plan chooser: a full-width row, marked as a selectable group, that holds two equally
 * weighted cards, monthly on the left and yearly on the right. SubscriptionChooser compares the
 * state's chosenProduct with the monthly product id to decide which card is selected, then calls
 * SubscriptionItem twice. Each item builds a Material Card whose body is subscriptionCardContent
 * and whose click runs selectPlan through a remembered SelectPlanAction. Each composable keeps
 * per-parameter change flags and skips its body when all inputs are unchanged. It then registers a
 * restart callback that re-enters through the matching Restart function with the force bit set.
 */
package app.subscription;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ScopeUpdateScope;

import app.di4.ColorResources;
import app.di4.StringResources2;

import g0.i3_2;

import kotlin.Unit;

import ui.ZaTheme;

import x2.z2_2;

import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionChooserKt {

    /**
     * The public Entry methods are how the callback classes reach the private functions. Each only
     * forwards its arguments; the composer's force argument is not passed on.
     */
    public static Unit subscriptionItemRestartEntry(Modifier modifier, String priceText, String discountText, boolean selected, SubscriptionActions actions, int changed, int defaults, Composer composer, int force) {
        return subscriptionItemRestart(modifier, priceText, discountText, selected, actions, changed, defaults, composer, force);
    }

    public static Unit subscriptionChooserRestartEntry(SubscriptionUiState state, SubscriptionActions actions, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return subscriptionChooserRestart(state, actions, modifier, changed, defaults, composer, force);
    }

    /**
     * Reached from SelectPlanAction when a card is clicked.
     */
    public static Unit selectPlanEntry(boolean hasDiscount, SubscriptionActions actions) {
        return selectPlan(hasDiscount, actions);
    }

    /**
     * Reached from SubscriptionCardContent; changed carries the flags of that card-body lambda.
     */
    public static Unit subscriptionCardContentEntry(boolean hasDiscount, long borderColor, String discountText, long labelColor, String priceText, ColumnScope columnScope, Composer composer, int changed) {
        return subscriptionCardContent(hasDiscount, borderColor, discountText, labelColor, priceText, columnScope, composer, changed);
    }

    /**
     * Renders the two-card row. changed has a force bit 1 and then a three-bit slot per parameter:
     * state from 2, actions from 16, modifier from 128. Bit 4 of defaults means the caller left
     * out the modifier.
     */
    public static final void SubscriptionChooser(SubscriptionUiState subscriptionUiState, SubscriptionActions subscriptionActions, Modifier modifier, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(subscriptionUiState, "state");
        Intrinsics.checkNotNullParameter(subscriptionActions, "actions");
        // startRestartGroup and endRestartGroup must pair up on every path, the skip path
        // included, or the composer's group structure no longer lines up.
        Composer restartComposer = composer.startRestartGroup(-389012437);
        int dirty;
        // When the caller sent nothing for state (bits 2 and 4 clear), the composer is asked: 4
        // marks it changed, 2 unchanged. For example, changed 0 with an equal state gives dirty 2.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(subscriptionUiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bit 64 asks for an identity comparison of the actions through changedInstance;
            // otherwise changed() is used. The result is 32 for changed, 16 for unchanged.
            dirty |= ((changed & 64) == 0 ? restartComposer.changed(subscriptionActions) : restartComposer.changedInstance(subscriptionActions)) ? 32 : 16;
        }
        // For an omitted modifier the slot is set to 384, so it never counts as changed.
        // Modifier.Companion is substituted only once the body actually runs.
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // The first argument is false only when dirty masked by 147 (bits 1, 2, 16, 128) equals
        // 146, meaning all three slots are unchanged and force is clear. A changed state sets 4
        // instead of 2, which gives 144, so the body runs. A restart sets bit 1, which makes the
        // masked value odd, so the body always runs.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-389012437, dirty, -1, "com.velrino.za.ui.registration.subscription.SubscriptionChooser (SubscriptionChooser.kt:37)");
            }
            // The row takes the full width of the incoming modifier and is marked as a selectable
            // group, so its two cards form one set of choices.
            Modifier rowModifier = SelectableGroupKt.selectableGroup(SizeKt.fillMaxWidth(currentModifier, 1.0f));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            // The composite key hash is written to the node only on insertion or when it differs
            // from the remembered value, so recompositions don't set it again needlessly.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            // Nodes can only be emitted through an applier; invalidApplier reports the error when
            // there is none.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition the layout node is created from nodeFactory; later runs reuse
            // the existing node and update it below. endNode must close it after the children.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Only an exact match with the monthly product id selects the left card. Any other
            // chosenProduct selects the right card, so exactly one card is selected at any time.
            boolean monthlyChosen = Intrinsics.areEqual(subscriptionUiState.getChosenProduct(), "mobilesecurity_renew_1m_1907");
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Both cards get weight 1 with fill, so they share the row width left beside the
            // spacer equally.
            Modifier monthlyModifier = rowScope.weight(modifierCompanion, 1.0f, true);
            String monthlyPrice = subscriptionUiState.getMonthlyPrice();
            // Moves the actions' change flags to the slot they take in SubscriptionItem.
            int actionsFlags = dirty << 9 & 57344;
            // The 384 fills the discountText slot as static, so SubscriptionItem skips comparing
            // the literal empty string; defaults 0 means every argument is given. For example,
            // dirty with 32 (actions changed) yields 16384 in actionsFlags.
            SubscriptionItem(monthlyModifier, monthlyPrice, "", monthlyChosen, subscriptionActions, restartComposer, actionsFlags | 384, 0);
            // Flags 6 mark the spacer's modifier as static; the spacer sits between the two cards
            // and is built from a 20 dp value.
            SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.u(modifierCompanion, DpKt.getDp(20)), restartComposer, 6);
            // The yearly card gets the state's discount text, so it shows a discount whenever that
            // text is non-empty, and the default "--" counts. No 384 is added here, so that text
            // is compared normally.
            SubscriptionItem(rowScope.weight(modifierCompanion, 1.0f, true), subscriptionUiState.getYearlyPrice(), subscriptionUiState.getDiscountText(), !monthlyChosen, subscriptionActions, restartComposer, actionsFlags, 0);
            // Closes the row node opened by startReusableNode, after both cards have been emitted.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the group's previous output is kept as it is.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns null when this group needs no restart. Otherwise the callback
        // keeps the caller's original changed and defaults, so a restart sees the same arguments.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SubscriptionChooserContent(subscriptionUiState, subscriptionActions, currentModifier, changed, defaults));
        }
    }

    /**
     * Re-entry from SubscriptionChooserContent: changed | 1 sets the force bit, so the body runs
     * even when every slot reads unchanged. The flags pass through updateChangedFlags first.
     */
    private static final Unit subscriptionChooserRestart(SubscriptionUiState subscriptionUiState, SubscriptionActions subscriptionActions, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        SubscriptionChooser(subscriptionUiState, subscriptionActions, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Draws one selectable card. The parameter slots are modifier 6, priceText 48, discountText
     * 384, selected 3072 and actions 24576, with 32768 for an identity comparison. Bit 4 of
     * defaults leaves discountText empty and bit 8 leaves selected false.
     */
    private static final void SubscriptionItem(Modifier modifier, String priceText, String discountText, boolean selected, SubscriptionActions subscriptionActions, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1195300555);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // priceText is always compared with changed() when the caller gave no information: 32
            // for changed, 16 for unchanged.
            dirty |= restartComposer.changed(priceText) ? 32 : 16;
        }
        int discountDefault = defaults & 4;
        String currentDiscount;
        // An omitted discountText gets slot 384, so it never counts as changed; the empty default
        // is applied only inside the body.
        if (discountDefault != 0) {
            dirty |= 384;
            currentDiscount = discountText;
        } else if ((changed & 384) == 0) {
            currentDiscount = discountText;
            dirty |= restartComposer.changed(discountText) ? 256 : 128;
        } else {
            currentDiscount = discountText;
        }
        int selectedDefault = defaults & 8;
        // An omitted selected gets slot 3072 and becomes false once the body runs.
        if (selectedDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(selected) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            // Actions use 16384 for changed and 8192 for unchanged, and bit 32768 switches the
            // comparison to changedInstance.
            dirty |= ((changed & 32768) == 0 ? restartComposer.changed(subscriptionActions) : restartComposer.changedInstance(subscriptionActions)) ? 16384 : 8192;
        }
        String scopeDiscount;
        // 9363 keeps the force bit and each slot's unchanged bit (1+2+16+128+1024+8192), and the
        // body is skipped only when the masked value is 9362. For example, a changed selected sets
        // 2048 instead of 1024, the masked value becomes 8338, and the body runs.
        if (restartComposer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (discountDefault != 0) {
                currentDiscount = "";
            }
            if (selectedDefault != 0) {
                selected = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1195300555, dirty, -1, "com.velrino.za.ui.registration.subscription.SubscriptionItem (SubscriptionChooser.kt:67)");
            }
            boolean hasDiscount;
            // A non-empty discount text is what makes a card the yearly one. It controls the
            // discount header, the period label and the product id sent on click. The monthly card
            // always gets "", so hasDiscount is false there.
            if (currentDiscount.length() > 0) {
                hasDiscount = true;
            } else {
                hasDiscount = false;
            }
            long borderColor;
            // The selected card uses brandPrimary for the border and onBrandPrimary for the label,
            // the other card outline and text. Each branch opens a replace group with its own key,
            // and both are closed by the endReplaceGroup that follows.
            if (selected) {
                restartComposer.startReplaceGroup(-1927551359);
                borderColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getBrandPrimary();
            } else {
                restartComposer.startReplaceGroup(-1927550305);
                borderColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getOutline();
            }
            restartComposer.endReplaceGroup();
            long labelColor;
            if (selected) {
                restartComposer.startReplaceGroup(-1927548221);
                labelColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getOnBrandPrimary();
            } else {
                restartComposer.startReplaceGroup(-1927547111);
                labelColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getText();
            }
            restartComposer.endReplaceGroup();
            Role role = u2.j_2.j(u2.j_2.b.f());
            // changed(hasDiscount) runs on every pass, before the actions check, so the composer
            // consumes the same slots each time whatever the actions result is.
            boolean discountChanged = restartComposer.changed(hasDiscount);
            // The click callback must be rebuilt when the actions slot reads changed (16384), or
            // when identity comparison (32768) finds a new object through changedInstance, or when
            // hasDiscount changed.
            boolean invalid = ((57344 & dirty) == 16384 || (dirty & 32768) != 0 && restartComposer.changedInstance(subscriptionActions)) | discountChanged;
            Object onClick = restartComposer.rememberedValue();
            // getEmpty() marks a slot never written, so the callback is also created on the first
            // run. Otherwise the same SelectPlanAction instance is reused across recompositions.
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new SelectPlanAction(hasDiscount, subscriptionActions);
                restartComposer.updateRememberedValue(onClick);
            }
            // The width paired with borderColor is 2 dp when the card is selected and 1 dp
            // otherwise. rememberComposableLambda keeps one lambda under key -1342318553 and takes
            // the new SubscriptionCardContent each run, so changed colors and texts reach the
            // body. scopeDiscount records the discount text actually used.
            CardKt.Card(androidx.compose.foundation.selection.a_2.d(modifier, selected, false, role, null, (Function0) onClick, 10, null),
                    f0.g_2.c(DpKt.getDp(8)),
                    z0.m0_2.b(ColorResources_androidKt.colorResource(ColorResources.row_background, restartComposer, 0), 0L, 0L, 0L, restartComposer, CardDefaults.$stable << 12, 14), null,
                    u.r_2.a(DpKt.getDp(selected ? (float) 2 : 1), borderColor),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1342318553, true, new SubscriptionCardContent(hasDiscount, borderColor, scopeDiscount = currentDiscount, labelColor, priceText), restartComposer, 54), restartComposer, 196608, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            // scopeDiscount must also be set on the skip path, because the restart callback below
            // reads it.
            scopeDiscount = currentDiscount;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The callback gets selected after its default was applied, together with the original
            // defaults, so a restart applies those defaults again.
            scope.updateScope(new SubscriptionItemContent(modifier, priceText, scopeDiscount, selected, subscriptionActions, changed, defaults));
        }
    }

    /**
     * Nothing in this file changes which card is selected; the selection moves only once the
     * caller of selectProduct updates SubscriptionUiState.chosenProduct.
     */
    private static final Unit selectPlan(boolean hasDiscount, SubscriptionActions subscriptionActions) {
        // The item that shows a discount text stands for the yearly plan.
        subscriptionActions.selectProduct(hasDiscount ? "mobilesecurity_renew_1y_1907" : "mobilesecurity_renew_1m_1907");
        return Unit.INSTANCE;
    }

    /**
     * Card body: a centered column holding an optional discount text, the price, and the period
     * label.
     */
    private static final Unit subscriptionCardContent(boolean hasDiscount, long borderColor, String discountText, long labelColor, String priceText, ColumnScope $this$Card, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
        // The body is skipped only when changed masked by 17 is 16, meaning the column scope is
        // unchanged and force is clear.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1342318553, changed, -1, "com.velrino.za.ui.registration.subscription.SubscriptionItem.<anonymous> (SubscriptionChooser.kt:89)");
            }
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = j5_2.a(composer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The discount text is emitted only for a card with a discount, and borderColor and
            // labelColor are passed along with it. Both branches open replace groups with distinct
            // keys, so the price and label keep their positions in the composer when the discount
            // appears or disappears.
            if (hasDiscount) {
                composer.startReplaceGroup(-917964352);
                t6_2.j(discountText,
                        androidx.compose.foundation.b_2.d(SizeKt.fillMaxWidth(modifierCompanion, 1.0f),
                        borderColor, null, 2, null), labelColor, null, TextUnitKt.getSp(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        x2.z2_2.create(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                        i3.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null), composer, 1597440, 0, 130984);
            } else {
                composer.startReplaceGroup(-921717243);
            }
            composer.endReplaceGroup();
            Modifier priceWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            // The value 15 in verticalPadding is used again in the label modifier below, so
            // changing it affects both the price and the label.
            float horizontalPadding = 8;
            float startPadding = DpKt.getDp(horizontalPadding);
            float endPadding = DpKt.getDp(horizontalPadding);
            float verticalPadding = 15;
            Modifier priceModifier = androidx.compose.foundation.layout.s_2.r(priceWidth, startPadding, DpKt.getDp(verticalPadding), endPadding, 0.0f, 8, null);
            ZaTheme theme = ZaTheme.INSTANCE;
            TextStyle priceBaseStyle = theme.getTypography().getHeadlineH1();
            TextAlign.Companion textAlignCompanion = TextAlign.Companion;
            TextStyle priceStyle = z2_2.c(priceBaseStyle, 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                    i3.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
            t6_2.j(priceText, priceModifier, theme.getColors(composer, 6).getText(), i3_2.a.a(TextUnitKt.getSp(14), z2_2.l(theme.getTypography().getHeadlineH1()), TextUnitKt.getSp(1)), 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 1, 0, null, priceStyle, composer, 0, 24576, 114672);
            // The period label follows hasDiscount rather than the chosen product, so a card with
            // an empty discount text gets the monthly label.
            int periodLabel = hasDiscount ? StringResources2.subscription_screen_yearly : StringResources2.subscription_screen_monthly;
            Modifier labelWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
            float labelPadding = 10;
            Modifier labelModifier = androidx.compose.foundation.layout.s_2.r(labelWidth, DpKt.getDp(labelPadding), 0.0f,
                    DpKt.getDp(labelPadding), DpKt.getDp(verticalPadding), 2, null);
            TextStyle labelStyle = z2_2.c(theme.getTypography().getBody(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, i3.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
            t6_2.j(StringResources_androidKt.stringResource(periodLabel, composer, 0), labelModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 48, 0, 131068);
            // Closes the column node; the replace group above is already closed by now.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry from SubscriptionItemContent with the force bit set. defaults is passed again, so
     * omitted arguments receive their defaults once more.
     */
    private static final Unit subscriptionItemRestart(Modifier modifier, String priceText, String discountText, boolean selected, SubscriptionActions subscriptionActions, int changed, int defaults, Composer composer, int force) {
        SubscriptionItem(modifier, priceText, discountText, selected, subscriptionActions, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
