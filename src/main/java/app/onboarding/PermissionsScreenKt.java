/*
 * Builds the onboarding permissions screen with Jetpack Compose. PermissionsScreen lays out a
 * scrolling column with an image, a title, a card of permissions, a tip row and a bottom button.
 * The card body, permissionsCardContent, walks state.getPermissionsState() and emits one
 * PermissionItem per entry: the permission's title string, a Switch and its description string,
 * with a divider call between entries. Each composable starts a restart group and folds its
 * arguments into a dirty bit mask; it then either emits nodes or skips to the group end, and on
 * exit registers an object that can re-run it. The public access* methods and the private
 * recompose* methods forward to the private members; the recompose* ones set the force bit before
 * calling back in.
 */
package app.onboarding;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.j5_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import ui.compose.custom.ButtonKt;
import ui.compose.custom.CardKt;

import java.util.Map;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import app.di4.DrawableResources;
import app.di4.StringResources2;

import theme.ThemedImageKt;
import ui.ZaColors;
import ui.ZaTheme;

import androidx.compose.foundation.ScrollKt;

import x2.z2_2;

import app.compose.internal.g2_2;
import app.compose.internal.r2_2;
import app.compose.internal.t6_2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.foundation.b_2;

public final class PermissionsScreenKt {
    /**
     * Public static forwarders pass their arguments unchanged to the private method with the
     * matching name stem and return its Unit, which gives code outside this class a way to reach
     * those private members.
     */
    public static Unit accessRecomposePermissionItem(Permission permission, boolean granted, Function1 onPermissionClick,
            int changed, Composer composer, int recomposeFlags) {
        return recomposePermissionItem(permission, granted, onPermissionClick, changed, composer, recomposeFlags);
    }

    public static Unit accessPermissionsCardContent(OnBoardingUiState state, Function1 onPermissionClick,
            ColumnScope $this$ZaCard, Composer composer, int changed) {
        return permissionsCardContent(state, onPermissionClick, $this$ZaCard, composer, changed);
    }

    public static Unit accessPermissionToggle(boolean granted, Function1 onPermissionClick, Permission permission,
            boolean checked) {
        return permissionToggle(granted, onPermissionClick, permission, checked);
    }

    public static Unit accessRecomposePermissionsScreen(OnBoardingUiState state, Function1 onPermissionClick,
            Function0 onNextClick, int changed, Composer composer, int recomposeFlags) {
        return recomposePermissionsScreen(state, onPermissionClick, onNextClick, changed, composer, recomposeFlags);
    }

    public static Unit accessRecomposePermissionTip(String text, int changed, Composer composer, int recomposeFlags) {
        return recomposePermissionTip(text, changed, composer, recomposeFlags);
    }

    /**
     * Emits a Column holding a Row (the weighted title and a Switch) followed by the description.
     * The nodes close in reverse order of opening. changed carries three bits per parameter after
     * the force bit: permission in 0xe, granted in 0x70 and onPermissionClick in 0x380.
     */
    private static final void PermissionItem(Permission permission, boolean granted,
            Function1<? super Permission, Unit> onPermissionClick, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-17725194);
        int dirty;
        // A zero slot means the caller did not know whether the argument changed, so the composer
        // is asked. For permission only the ordinal is compared, so two values with the same
        // ordinal count as unchanged. The value 4 marks the slot Different and 2 marks it Same.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(permission.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(granted) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onPermissionClick) ? 256 : 128;
        }
        // Mask 0x93 picks the force bit and the low Same bit of each of the three slots. Example:
        // with every argument unchanged, dirty = 2|16|128 = 146, so the first argument is false
        // and the body may be skipped. If granted changed, dirty = 2|32|128 = 162, and 162 & 0x93
        // = 130, so the body runs.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-17725194, dirty, -1,
                        "com.velrino.za.ui.onboarding.PermissionItem (PermissionsScreen.kt:115)");
            }
            ZaTheme theme = ZaTheme.INSTANCE;
            ZaColors colors = theme.getColors(restartComposer, 6);
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical itemSpacing = a0.d_2.n(arrangement, DpKt.getDp(8));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(itemSpacing, alignment.getStart(), restartComposer, 6);
            // The 64-bit composite key hash is folded to an int, which is the form the node's
            // key-hash setter receives below.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, fillWidth);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = uiNode.getConstructor();
            // invalidApplier throws when the composer has no applier, because the node opened next
            // could not be attached anywhere.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition (inserting), a fresh node is built from the factory. On
            // later passes the node already at this slot is reused, and the updater calls below
            // push the measure policy, composition locals, key hash and modifier onto it.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            j5_2.b(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Function2 setKeyHash = uiNode.getSetCompositeKeyHash();
            // The key hash is written only while inserting or when it differs from the remembered
            // one, so an unchanged node gets no redundant update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier rowFillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            // Row children are centred vertically, and the arrangement is built from a 16dp value.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(a0.d_2.n(arrangement, DpKt.getDp(16)), alignment.getCenterVertically(), restartComposer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(restartComposer, rowFillWidth);
            Function0<ComposeUiNode> rowFactory = uiNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = j5_2.a(restartComposer);
            j5_2.b(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            j5_2.b(rowUpdater, rowLocalMap, uiNode.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = uiNode.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            j5_2.b(rowUpdater, rowModifier, uiNode.getSetModifier());
            // With weight 1 and fill set to true, the title takes all the width the Row leaves
            // after the Switch, so the Switch keeps its place at the end of the Row.
            Modifier titleModifier = RowScopeInstance.INSTANCE.weight(companion, 1.0F, true);
            TextStyle titleStyle = theme.getTypography().getSubtitle();
            t6_2.j(StringResources_androidKt.stringResource(permission.getTitle(), restartComposer, 0), titleModifier, 0L, null, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0, 12582912, 131068);
            // The cached toggle handler is rebuilt when any of its captured arguments changed
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0)
                    | ((dirty & 0xe) == 4 ? 1 : 0);
            // rememberedValue reads the slot at this position. getEmpty() means nothing has been
            // stored there yet, as on the first composition.
            Object toggleHandler = restartComposer.rememberedValue();
            if (invalid != 0 || toggleHandler == Composer.Companion.getEmpty()) {
                toggleHandler = new PermissionsToggleHandler(granted, onPermissionClick, permission);
                restartComposer.updateRememberedValue(toggleHandler);
            }
            // dirty >> 3 & 0xe moves granted's slot (0x70) into the first-parameter slot, since
            // granted is also the Switch's first argument. Example: a changed granted, 0x20,
            // becomes 4.
            SwitchKt.Switch(granted, (Function1) toggleHandler, null, null, false, null, null, restartComposer, dirty >> 3 & 0xe, 124);
            // Closes the Row, so the description below becomes the second child of the outer
            // Column.
            restartComposer.endNode();
            // The description style starts from the body typography and passes a 21sp value into
            // z2_2.c.
            TextStyle descriptionStyle = z2_2.c(theme.getTypography().getBody(), 0L, 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(21), null, null, null, 0, 0, null,
                    16646143, null);
            long subText = colors.getSubText();
            t6_2.j(StringResources_androidKt.stringResource(permission.getDescription(), restartComposer, 0), null, subText, null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, restartComposer, 0, 0, 131066);
            // Closes the Column opened first.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // With nothing changed and no force bit, the composer keeps the earlier output of this
            // whole group.
            restartComposer.skipToGroupEnd();
        }
        // When endRestartGroup returns a scope, the binder is stored for the runtime to run when
        // only this item is invalidated. It holds the same arguments and the caller's original
        // changed value, not dirty.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PermissionsItemBinder(permission, granted, onPermissionClick, changed));
        }
    }

    // Only a permission that is not granted yet reacts to the toggle
    private static final Unit permissionToggle(boolean granted, Function1 onPermissionClick, Permission permission,
            boolean checked) {
        // The checked value from the Switch is ignored. The Switch's checked state is granted
        // itself, so it only moves when the caller later passes granted = true.
        if (!granted) {
            onPermissionClick.invoke(permission);
        }
        return Unit.INSTANCE;
    }

    private static final Unit recomposePermissionItem(Permission permission, boolean granted,
            Function1 onPermissionClick, int changed, Composer composer, int recomposeFlags) {
        // changed | 1 sets the force bit, so (dirty & 0x93) can never equal 146 and PermissionItem
        // runs its body instead of skipping. updateChangedFlags then adjusts the flags for a
        // restart.
        PermissionItem(permission, granted, onPermissionClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Emits one Row: first r2_2.e with the ic_tip_bulb painter and the theme text colour, then
     * t6_2.j with the given text and the caption style. Text is the only parameter, and its slot
     * is 0xe.
     */
    private static final void PermissionTip(String text, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1730200978);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // (dirty & 3) != 2 allows skipping only when text is Same and the force bit is clear.
        // Example: changed = 0 with an unchanged text gives dirty 2, so skipping is allowed, while
        // a changed text gives 4 and the body runs.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1730200978, dirty, -1,
                        "com.velrino.za.ui.onboarding.PermissionTip (PermissionsScreen.kt:148)");
            }
            ZaTheme theme = ZaTheme.INSTANCE;
            ZaColors colors = theme.getColors(restartComposer, 6);
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            long tooltipBackground = colors.getTooltipBackground();
            float smallSpacing = 8;
            // The fill comes from the tooltip background colour, combined with a value built from
            // 8dp.
            Modifier withBackground = b_2.c(fillWidth, tooltipBackground, f0.g_2.c(DpKt.getDp(smallSpacing)));
            float largeSpacing = 16;
            Modifier padded = s_2.o(withBackground, DpKt.getDp(largeSpacing), DpKt.getDp(smallSpacing));
            // Row children are centred vertically, and the arrangement uses the 8dp value.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(a0.d_2.n(Arrangement.INSTANCE, DpKt.getDp(smallSpacing)), Alignment.Companion.getCenterVertically(), restartComposer, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(restartComposer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = uiNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, rowPolicy, uiNode.getSetMeasurePolicy());
            j5_2.b(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Function2 setKeyHash = uiNode.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier iconModifier = x_2.p(companion, DpKt.getDp(largeSpacing));
            r2_2.e(PainterResources_androidKt.painterResource(DrawableResources.ic_tip_bulb, restartComposer, 0), null, iconModifier, colors.getText(),
                    restartComposer, 432, 0);
            TextStyle tipStyle = theme.getTypography().getCaption();
            // dirty & 0xe forwards text's change bits, because text is the first argument of this
            // call as well.
            t6_2.j(text, null, colors.getText(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    tipStyle, restartComposer, dirty & 0xe, 12582912, 131066);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The stored TextBinder keeps the text and the caller's changed value so this tip
            // alone can be run again.
            scope.updateScope(new TextBinder(text, changed));
        }
    }

    private static final Unit recomposePermissionTip(String text, int changed, Composer composer,
            int recomposeFlags) {
        // Same forwarding as recomposePermissionItem: the force bit makes PermissionTip run its
        // body.
        PermissionTip(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point of the screen. The three checkNotNullParameter calls throw on a null argument
     * before any group is started, so a bad call never leaves a restart group open.
     */
    public static final void PermissionsScreen(OnBoardingUiState state,
            Function1<? super Permission, Unit> onPermissionClick, Function0<Unit> onNextClick, Composer composer,
            int changed) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(onPermissionClick, "onPermissionClick");
        Intrinsics.checkNotNullParameter(onNextClick, "onNextClick");
        Composer restartComposer = composer.startRestartGroup(-459722824);
        int dirty;
        if ((changed & 6) == 0) {
            // state and both callbacks go through changedInstance, which compares by identity, so
            // a new OnBoardingUiState object counts as changed even if its contents are equal.
            dirty = (restartComposer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onPermissionClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onNextClick) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-459722824, dirty, -1,
                        "com.velrino.za.ui.onboarding.PermissionsScreen (PermissionsScreen.kt:46)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The whole column scrolls vertically. The scroll state is remembered, so the offset
            // survives recomposition.
            Modifier scrollable = ScrollKt.verticalScroll(SizeKt.fillMaxSize(companion, 1.0f), ScrollKt.rememberScrollState(0, restartComposer, 0, 1), false, null, false);
            float screenPadding = 16;
            Modifier padded = s_2.n(scrollable, DpKt.getDp(screenPadding));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            // Children stack from the top and are centred horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(restartComposer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = uiNode.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            j5_2.b(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Function2 setKeyHash = uiNode.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The application flag chooses one of two ways of showing ic_permissions. Each branch
            // sits in its own replace group with a distinct key, so switching branches drops the
            // other branch's slots instead of mixing them.
            if (ZaApplication.Companion.isFlagSet(65536)) {
                restartComposer.startReplaceGroup(-583164966);
                // aspectRatio keeps the Box's width-to-height ratio at 1.3888888, and the box
                // policy centres the Image inside it.
                Modifier imageBoxModifier = AspectRatioKt.aspectRatio(x_2.i(companion, DpKt.getDp(135)), 1.3888888F, false);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
                CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(restartComposer, imageBoxModifier);
                Function0<ComposeUiNode> boxFactory = uiNode.getConstructor();
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(boxFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer boxUpdater = j5_2.a(restartComposer);
                j5_2.b(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
                j5_2.b(boxUpdater, boxLocalMap, uiNode.getSetResolvedCompositionLocals());
                Function2 boxSetKeyHash = uiNode.getSetCompositeKeyHash();
                if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                    boxUpdater.updateRememberedValue(boxKeyHash);
                    boxUpdater.apply(boxKeyHash, boxSetKeyHash);
                }
                j5_2.b(boxUpdater, boxModifier, uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.ic_permissions, restartComposer, 0), null, null, null, null, 0.0F, null,
                        restartComposer, 48, 124);
                restartComposer.endNode();
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-582704833);
                Modifier imageModifier = x_2.i(companion, DpKt.getDp(135));
                // This branch passes the same drawable straight to ThemedImage, with no Box around
                // it.
                ThemedImageKt.ThemedImage(DrawableResources.ic_permissions, imageModifier, restartComposer, 48, 0);
                restartComposer.endReplaceGroup();
            }
            Modifier titleModifier = s_2.r(companion, 0.0F, DpKt.getDp(screenPadding), 0.0F, DpKt.getDp(32), 5, null);
            TextStyle titleStyle = z2_2.c(ZaTheme.INSTANCE.getTypography().getHeadline(), 0L, TextUnitKt.getSp(20), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null,
                    null, 0, 0, null, 16646141, null);
            int textAlign = i3.j_2.b.a();
            t6_2.j(StringResources_androidKt.stringResource(StringResources2.permission_screen_title, restartComposer, 0), titleModifier, 0L, null, 0L, null,
                    null, null, 0L, null, i3.j_2.h(textAlign), 0L, 0, false, 0, 0, null, titleStyle, restartComposer,
                    48, 0, 130044);
            // The card content lambda is remembered under key -340516243, the same key
            // permissionsCardContent traces with. The true argument marks it as tracked, and the
            // binder holds state and onPermissionClick.
            CardKt.ZaCard(SizeKt.fillMaxWidth(companion, 1.0f),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-340516243, true, new PermissionsScreenBinder(state, onPermissionClick),
                            restartComposer, 54),
                    restartComposer, 54, 0);
            SpacerKt.Spacer(x_2.i(companion, DpKt.getDp(screenPadding)), restartComposer, 6);
            // The tooltip string is passed with changed = 0, so PermissionTip compares it itself.
            PermissionTip(StringResources_androidKt.stringResource(StringResources2.permission_screen_tooltip, restartComposer, 0), restartComposer, 0);
            // The weighted Spacer takes whatever height the Column has left after its other
            // children, which may be none.
            SpacerKt.Spacer(columnScope.weight(companion, 1.0F, true), restartComposer, 0);
            SpacerKt.Spacer(x_2.i(companion, DpKt.getDp(24)), restartComposer, 6);
            // The boolean argument is true only while state.getStep() is
            // OnBoardingStep.PermissionsScreen. dirty & 0x380 passes onNextClick's bits straight
            // through, because it is the third argument in both calls. The 6 sets the first slot
            // to static.
            ButtonKt.filledButton(SizeKt.fillMaxWidth(x_2.v(companion, DpKt.getDp(0), DpKt.getDp(400)), 1.0f),
                    state.getStep() == OnBoardingStep.PermissionsScreen, onNextClick,
                    StringResources_androidKt.stringResource(StringResources2.accept_and_continue, restartComposer, 0), restartComposer,
                    dirty & 0x380 | 6, 0);
            // Closes the outer Column node.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The stored binder holds all three arguments and the original changed value so the
            // whole screen can be run again on its own.
            scope.updateScope(new PermissionsFooterBinder(state, onPermissionClick, onNextClick, changed));
        }
    }

    /**
     * Body of the card, run with the ColumnScope that ZaCard provides. It opens its own Column,
     * padded by 16dp, and lays out the permission rows inside it.
     */
    private static final Unit permissionsCardContent(OnBoardingUiState state, Function1 onPermissionClick,
            ColumnScope $this$ZaCard, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$ZaCard, "$this$ZaCard");
        // Mask 0x11 tests the force bit and bit 4. The body is skipped only for flags such as 16,
        // while 0 or 17 make it run.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-340516243, changed, -1,
                        "com.velrino.za.ui.onboarding.PermissionsScreen.<anonymous>.<anonymous> (PermissionsScreen.kt:82)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float cardPadding = 16;
            Modifier padded = s_2.n(companion, DpKt.getDp(cardPadding));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = j5_2.a(composer);
            j5_2.b(updater, columnPolicy, uiNode.getSetMeasurePolicy());
            j5_2.b(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Function2 setKeyHash = uiNode.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Items follow the map's iteration order. An empty map gives lastIndex -1, so the loop
            // runs zero times and the Column stays empty.
            Map permissions = state.getPermissionsState();
            int lastIndex = permissions.entrySet().size() - 1;
            composer.startReplaceGroup(-644198886);
            int index = 0;
            for (Object element : permissions.entrySet()) {
                int nextIndex = index + 1;
                // index can only go negative if the int wraps past Integer.MAX_VALUE, and
                // throwIndexOverflow reports that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Map.Entry entry = (Map.Entry) element;
                // changed = 0 leaves every slot uncertain, so PermissionItem compares each
                // argument itself. The Boolean value is unboxed here, so a null value in the map
                // throws NullPointerException.
                PermissionItem((Permission) entry.getKey(), (Boolean) entry.getValue(), onPermissionClick, composer, 0);
                // A divider separates the items, none after the last one
                if (lastIndex != index) {
                    // The two branches use different group keys, and the last item still opens an
                    // empty group so the endReplaceGroup below always has a partner. Example: with
                    // three entries lastIndex is 2, so indexes 0 and 1 get the g2_2.e call with
                    // 1dp and the divider colour, and index 2 does not.
                    composer.startReplaceGroup(339959856);
                    g2_2.e(s_2.p(Modifier.Companion, 0.0F, DpKt.getDp(cardPadding), 1, null), DpKt.getDp(1),
                            ZaTheme.INSTANCE.getColors(composer, 6).getDivider(), composer, 54, 0);
                } else {
                    composer.startReplaceGroup(336329632);
                }
                composer.endReplaceGroup();
                index = nextIndex;
            }
            // Closes the group around the whole loop, then the Column node.
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit recomposePermissionsScreen(OnBoardingUiState state, Function1 onPermissionClick,
            Function0 onNextClick, int changed, Composer composer, int recomposeFlags) {
        // Same forwarding as the other recompose* methods: the force bit makes PermissionsScreen
        // run its body.
        PermissionsScreen(state, onPermissionClick, onNextClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
