/*
 * Shows a dialog where the user types or scans a link, and submits it only after it passes URL
 * validation. LinkScanningInputDialog remembers three things: the URL text, an error flag and an
 * activity-result launcher for the barcode screen. It passes them through two nested layers down
 * to LinkScanningInputDialogContent, which is stateless and lays out a title, an animated QR
 * button, an optional error line, the text field, and cancel and scan buttons. Typing goes to
 * onUrlChanged, which stores the text and clears the error. The scan path is onScanClicked, which
 * normalizes the text and then either calls onScan or raises the error flag. Each composable
 * compares its arguments into a dirty mask, skips its body when nothing changed, and registers a
 * restart lambda that calls back in with the force bit set.
 */
package com.velrino.ui.linkscanning;


import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ui.compose.custom.ButtonKt;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.foundation.text.KeyboardActions;
import g0.n2_2;

import ui.compose.equalwidth.EqualWidthButtonsRowKt;

import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.StringResources2;

import androidx.compose.animation.core.RepeatMode;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;

import ui.ZaTheme;

import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.graphics.ColorKt;

import app.compose.internal.a6_2;
import androidx.compose.material3.TextFieldKt;
import app.compose.internal.r5_2;
import app.compose.internal.t6_2;
import androidx.compose.material3.TextFieldColors;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LinkScanningInputScreenKt {
    /**
     * Every shown value comes from the arguments, and every user action leaves through the four
     * callbacks, so this body keeps no state of its own. The changed int packs three bits per
     * parameter in declaration order, starting at bit 1: url uses mask 6, showError 48,
     * onUrlChange 384, onQrClick 3072, onScanClick 24576 and onCancelClick 196608. Bit 0 is the
     * force flag.
     */
    public static final void LinkScanningInputDialogContent(String url, boolean showError, Function1<? super String, Unit> onUrlChange, Function0<Unit> onQrClick, Function0<Unit> onScanClick, Function0<Unit> onCancelClick, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(onUrlChange, "onUrlChange");
        Intrinsics.checkNotNullParameter(onQrClick, "onQrClick");
        Intrinsics.checkNotNullParameter(onScanClick, "onScanClick");
        Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
        Composer startRestartGroup = composer.startRestartGroup(1913109628);
        // A slot left at zero by the caller is compared with the previous composition here: 4
        // means the argument differs and 2 means it is the same. A slot the caller already filled
        // is taken as given and not compared.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(showError) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onUrlChange) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.changedInstance(onQrClick) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.changedInstance(onScanClick) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onCancelClick) ? 131072 : 65536;
        }
        // 74898 is the sum of every slot's "same" value, 2+16+128+1024+8192+65536. The mask 74899
        // adds the force bit. The body is skipped only when all six arguments compare equal and no
        // forced run is requested; a single 4 or a set bit 0 makes the masked value differ.
        if (startRestartGroup.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1913109628, dirty, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialogContent (LinkScanningInputScreen.kt:128)");
            }
            long colorResource = ColorResources_androidKt.colorResource(ColorResources.main_screen_text_color, startRestartGroup, 0);
            Modifier.Companion companion = Modifier.Companion;
            Modifier backgroundModifier = androidx.compose.foundation.b_2.d(SizeKt.fillMaxWidth(companion, 1.0F), ColorResources_androidKt.colorResource(ColorResources.inner_screen_background, startRestartGroup, 0), RectangleShapeKt.getRectangleShape());
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, startRestartGroup, 48);
            // The 64-bit composite key hash is folded to an int with Long.hashCode, because that
            // is the form the node's key-hash setter receives below.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startRestartGroup, backgroundModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            // With no applier there is no UI tree to attach a node to, and invalidApplier stops
            // with an error instead of emitting the node nowhere.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // The first composition creates a new layout node. Later compositions reuse the node
            // at this position, and the setters below only update its properties.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(nodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer constructor = j5_2.a(startRestartGroup);
            j5_2.b(constructor, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(constructor, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the stored hash differs, which
            // avoids a node update on every recomposition.
            if (constructor.getInserting() || !Intrinsics.areEqual(constructor.rememberedValue(), compositeKeyHash)) {
                constructor.updateRememberedValue(compositeKeyHash);
                constructor.apply(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(constructor, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The children from here to endNode belong to this column. Moving an emit after
            // endNode would attach it to the parent instead.
            SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.i(companion, DpKt.getDp(13)), startRestartGroup, 6);
            String label = StringResources_androidKt.stringResource(StringResources2.link_scanning_label, startRestartGroup, 0);
            long labelFontSize = TextUnitKt.getSp(25);
            FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
            t6_2.j(label, null, colorResource, null, labelFontSize, null, fontWeightCompanion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597440, 0, 262058);
            float padding = 20;
            // dirty >> 9 & 14 moves onQrClick's slot (bits 10 to 12) down to bits 1 to 3, which is
            // QrButton's first slot, so QrButton reuses the comparison made here. The 48 fills
            // QrButton's modifier slot so that modifier is not compared.
            QrButton(onQrClick, androidx.compose.foundation.layout.s_2.n(companion, DpKt.getDp(padding)), startRestartGroup, dirty >> 9 & 14 | 48, 0);
            // The two branches open replace groups under different keys, so toggling showError
            // inserts or removes the error text as a group of its own. The empty branch still
            // opens a group so that endReplaceGroup below always has a match.
            if (showError) {
                startRestartGroup.startReplaceGroup(1013401246);
                String errorMessage = StringResources_androidKt.stringResource(StringResources2.link_scanning_input_error_message, startRestartGroup, 0);
                long errorColor = ColorResources_androidKt.colorResource(ColorResources.installer_title, startRestartGroup, 0);
                FontWeight boldWeight = fontWeightCompanion.getBold();
                int textAlign = i3.j_2.a();
                t6_2.j(errorMessage, androidx.compose.foundation.layout.s_2.r(companion, 0.0F, 0.0F, 0.0F, DpKt.getDp(15)), errorColor, null, 0L, null, boldWeight, null, 0L, null, i3.j_2.h(textAlign), 0L, 0, false, 0, 0, null, null, startRestartGroup, 1572912, 0, 261048);
            } else {
                startRestartGroup.startReplaceGroup(1007807420);
            }
            startRestartGroup.endReplaceGroup();
            // Slots are remapped for UrlTextField's parameter order. url stays in bits 1 to 3
            // (dirty & 14), and onUrlChange moves from bits 7 to 9 down to 4 to 6 (>> 3 & 112).
            // onScanClick moves from bits 13 to 15 down to 7 to 9 (>> 6 & 896), and 3072 fills the
            // modifier slot. Because onScanClick becomes the field's keyboard action, the keyboard
            // and the scan button lead to the same handler.
            UrlTextField(url, onUrlChange, onScanClick, androidx.compose.foundation.layout.s_2.r(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(padding), 0.0F, DpKt.getDp(padding), DpKt.getDp(padding)), startRestartGroup, dirty >> 6 & 896 | (dirty & 14 | 3072 | dirty >> 3 & 112), 0);
            // The button row's content is a remembered composable lambda with the same key that
            // dialogButtonsContent traces. It captures onCancelClick and onScanClick for the two
            // buttons.
            EqualWidthButtonsRowKt.layoutEqualWidthButtons(DpKt.getDp(15), androidx.compose.foundation.layout.s_2.r(androidx.compose.foundation.layout.s_2.p(companion, DpKt.getDp(padding), 0.0F), 0.0F, DpKt.getDp(10), 0.0F, DpKt.getDp(25)), true, (Function2) ComposableLambdaKt.rememberComposableLambda(1263849131, true, new DialogButtonsLambda(onCancelClick, onScanClick), startRestartGroup, 54), startRestartGroup, 3510, 0);
            // This closes the column node opened by startReusableNode. The calls must stay
            // balanced, otherwise later emits land in the wrong parent.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when this scope needs no restart, so no restart lambda is
        // registered then.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the original changed value rather than dirty, so a
            // restarted call makes its own comparisons again.
            endRestartGroup.updateScope(new DialogContentRestartLambda(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, changed));
        }
    }

    /**
     * (changed & 3) != 2 runs the body unless the caller reports no change and no force. The call
     * order puts the cancel button before the scan button.
     */
    private static final Unit dialogButtonsContent(Function0 onCancelClick, Function0 onScanClick, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1263849131, changed, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialogContent.<anonymous>.<anonymous> (LinkScanningInputScreen.kt:177)");
            }
            ButtonKt.outlinedButton(null, false, onCancelClick, StringResources_androidKt.stringResource(StringResources2.cancel, composer, 0), composer, 0, 3);
            ButtonKt.outlinedButton(null, false, onScanClick, StringResources_androidKt.stringResource(StringResources2.scan, composer, 0), composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * changed | 1 sets the force bit, so the restarted call runs its body even when every argument
     * compares equal.
     */
    private static final Unit linkScanningInputDialogContentRestart(String url, boolean showError, Function1 onUrlChange, Function0 onQrClick, Function0 onScanClick, Function0 onCancelClick, int changed, Composer composer, int force) {
        LinkScanningInputDialogContent(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Bit 2 in defaults means the caller left modifier out. Its slot is then marked 48 so that it
     * is not compared, and Modifier.Companion is put in its place only once the body runs.
     */
    private static final void QrButton(Function0<Unit> onClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1772351664);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 48) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // 19 is the force bit plus the low change bit of both slots, and 18 means both slots
        // compare equal with no force.
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1772351664, dirty, -1, "com.velrino.za.ui.linkscanning.QrButton (LinkScanningInputScreen.kt:193)");
            }
            // The infinite transition moves the value from 1.0 to 1.33 with a 1000 ms
            // fast-out-slow-in tween in RepeatMode.Reverse. One grow-and-shrink pulse therefore
            // takes 2000 ms, and it continues for as long as QrButton stays composed.
            State<Float> animateFloat = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("qr", startRestartGroup, 6, 0), 1.0F, 1.33F, s.l_2.e(AnimationSpecKt.tween(1000, 0, EasingKt.getFastOutSlowInEasing()), RepeatMode.Reverse), "qr scale", startRestartGroup, InfiniteTransition.$stable | 25008 | InfiniteRepeatableSpec.$stable << 9, 0);
            // The caller's modifier, for example the 20 dp one passed from the dialog content,
            // goes first in the chain, and onClick is attached to it.
            Modifier clickableModifier = androidx.compose.foundation.e_2.h(modifier2, true, null, null, null, onClick);
            // The box centers its children and draws the later ones on top, so the ic_qr_code
            // image sits over the pulsing ic_center_focus image.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startRestartGroup, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(nodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer constructor = j5_2.a(startRestartGroup);
            j5_2.b(constructor, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(constructor, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (constructor.getInserting() || !Intrinsics.areEqual(constructor.rememberedValue(), compositeKeyHash)) {
                constructor.updateRememberedValue(compositeKeyHash);
                constructor.apply(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(constructor, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Only ic_center_focus gets the animated scale. Its null content description leaves it
            // unannounced by accessibility services, while the QR image carries the
            // link_scanning_label text.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.ic_center_focus, startRestartGroup, 0), null, ScaleKt.scale(Modifier.Companion, getScaleValue(animateFloat)), null, null, 0.0F, null, startRestartGroup, 48, 120);
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.ic_qr_code, startRestartGroup, 0), StringResources_androidKt.stringResource(StringResources2.link_scanning_label, startRestartGroup, 0), null, null, null, 0.0F, null, startRestartGroup, 0, 124);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new QrButtonRestartLambda(onClick, modifier2, changed, defaults));
        }
    }

    /**
     * This State is read during composition, which subscribes QrButton to it, so the box
     * recomposes on every animation frame.
     */
    private static final float getScaleValue(State<Float> state) {
        return ((Number) state.getValue()).floatValue();
    }

    private static final Unit qrButtonRestart(Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        QrButton(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Bit 8 in defaults marks modifier as left out, the way bit 2 does in QrButton; here modifier
     * is the fourth parameter, in bits 10 to 12.
     */
    private static final void UrlTextField(String url, Function1<? super String, Unit> onChange, Function0<Unit> onAction, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(34587397);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changedInstance(onChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changedInstance(onAction) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 3072;
            modifier2 = modifier;
        } else if ((changed & 3072) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // 1171 is the force bit plus the low change bit of all four slots, and 1170 =
        // 2+16+128+1024 means all four compare equal.
        if (startRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(34587397, dirty, -1, "com.velrino.za.ui.linkscanning.UrlTextField (LinkScanningInputScreen.kt:222)");
            }
            long colorResource = ColorResources_androidKt.colorResource(ColorResources.main_screen_text_color, startRestartGroup, 0);
            long colorResource2 = ColorResources_androidKt.colorResource(ColorResources.unselected_tab, startRestartGroup, 0);
            KeyboardOptions keyboardOptions = n2_2.create(c3.a0_2.j(), c3.t_2.c());
            // This is true only when onAction compared as different (256). A value of 128 (same)
            // or 384 (filled by the caller) keeps the remembered handler, so it is rebuilt only
            // for a new onAction instance.
            boolean changed2 = (dirty & 896) == 256;
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new KeyboardDoneHandler(onAction);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            Function1 onKeyboardAction = (Function1) rememberedValue;
            // The handler takes the second constructor slot, which is onGo in the KeyboardActions
            // parameter order. The other five actions stay null.
            KeyboardActions keyboardActions = new KeyboardActions(null, onKeyboardAction, null, null, null, null);
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            TextFieldColors textFieldColors = a6_2.h(textFieldDefaults, colorResource, colorResource, 0L, 0L, ColorKt.Color(0x00000000), ColorKt.Color(0x00000000), 0L, 0L, colorResource, 0L, null, colorResource, colorResource, 0L, 0L, 0L, 0L, 0L, 0L, colorResource2, colorResource2, 0L, 0L, colorResource2, colorResource2, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, startRestartGroup, 221184, 0, 0, 0, 3072, 2120738508, 4095);
            // The trailing slot gets a remembered lambda with the same key UrlTrailingIcon traces.
            // It captures url, so the clear icon follows the current text.
            TextFieldKt.TextField(url, onChange, modifier2, false, false, null, LinkScanningSingletons.INSTANCE.getInputHintLambda(), null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-181939330, true, new UrlTrailingIconLambda(url, onChange), startRestartGroup, 54), null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, textFieldColors, startRestartGroup, dirty & 14 | 806879616 | dirty & 112 | dirty >> 3 & 896, 12779520, 0, 3964344);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new UrlTextFieldRestartLambda(url, onChange, onAction, modifier2, changed, defaults));
        }
    }

    /**
     * The receiver scope is checked for null and not otherwise used. The call just forwards to
     * onAction, which in this dialog is the scan handler passed down from the content.
     */
    private static final Unit onKeyboardAction(Function0 onAction, KeyboardActionScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$KeyboardActions");
        onAction.invoke();
        return Unit.INSTANCE;
    }

    /**
     * ClearUrlHandler is rebuilt only when onChange compares different, so the icon button keeps
     * one callback across keystrokes.
     */
    private static final Unit UrlTrailingIcon(String url, Function1 onChange, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-181939330, changed, -1, "com.velrino.za.ui.linkscanning.UrlTextField.<anonymous> (LinkScanningInputScreen.kt:233)");
            }
            // A clear button is only shown while there is text to clear
            if (url.length() > 0) {
                // Because the two branches use distinct group keys, the remembered clear handler
                // is dropped when the text becomes empty and created again when text comes back.
                composer.startReplaceGroup(94188785);
                boolean onChangeChanged = composer.changed(onChange);
                Object rememberedValue = composer.rememberedValue();
                if (onChangeChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new ClearUrlHandler(onChange);
                    composer.updateRememberedValue(rememberedValue);
                }
                IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, null, LinkScanningSingletons.INSTANCE.getInputIconLambda(), composer, 1572864, 62);
            } else {
                composer.startReplaceGroup(85965508);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Clearing sends an empty string through the caller's change callback rather than writing
     * state itself, so anything the caller does on an edit also happens on a clear.
     */
    private static final Unit clearUrl(Function1 onChange) {
        onChange.invoke("");
        return Unit.INSTANCE;
    }

    private static final Unit urlTextFieldRestart(String url, Function1 onChange, Function0 onAction, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        UrlTextField(url, onChange, onAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    private static final boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    // Returns the url itself or with an "https://" prefix, whichever is valid; null when neither is
    private static final String normalizeUrl(String url) {
        if (isValidUrl(url)) {
            return url;
        }
        String withScheme = "https://" + url;
        if (isValidUrl(withScheme)) {
            return withScheme;
        }
        return null;
    }

    /**
     * The public static methods from here on each forward their arguments unchanged to one private
     * method of this class, which makes those private bodies callable from outside it.
     */
    public static Unit resetUrl(Function1 onChange) {
        return clearUrl(onChange);
    }

    public static Unit onUrlEntered(MutableState urlState, MutableState showErrorState, String url) {
        return onUrlChanged(urlState, showErrorState, url);
    }

    public static Unit handleBarcodeResult(MutableState urlState, ActivityResult result) {
        return onBarcodeResult(urlState, result);
    }

    public static Unit showDialogBody(ManagedActivityResultLauncher launcher, Context context, Function1 onScan, Function0 onDismiss, MutableState urlState, MutableState showErrorState, Composer composer, int changed) {
        return dialogContent(launcher, context, onScan, onDismiss, urlState, showErrorState, composer, changed);
    }

    public static Unit showDialogSurface(ManagedActivityResultLauncher launcher, Context context, Function1 onScan, Function0 onDismiss, MutableState urlState, MutableState showErrorState, Composer composer, int changed) {
        return dialogSurfaceContent(launcher, context, onScan, onDismiss, urlState, showErrorState, composer, changed);
    }

    public static Unit showUrlTrailingIcon(String url, Function1 onChange, Composer composer, int changed) {
        return UrlTrailingIcon(url, onChange, composer, changed);
    }

    public static Unit startBarcodeScanner(ManagedActivityResultLauncher launcher, Context context) {
        return launchBarcodeScanner(launcher, context);
    }

    /**
     * The wrappers named for restart paths pass the changed value on as received, and the private
     * method then adds the force bit.
     */
    public static Unit showDialogWrapper(Function0 onDismiss, Function1 onScan, int changed, Composer composer, int force) {
        return linkScanningInputDialogRestart(onDismiss, onScan, changed, composer, force);
    }

    public static Unit showQrButton(Function0 onClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return qrButtonRestart(onClick, modifier, changed, defaults, composer, force);
    }

    public static Unit showDialogButtons(Function0 onCancelClick, Function0 onScanClick, Composer composer, int changed) {
        return dialogButtonsContent(onCancelClick, onScanClick, composer, changed);
    }

    public static Unit showUrlTextField(String url, Function1 onChange, Function0 onAction, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        return urlTextFieldRestart(url, onChange, onAction, modifier, changed, defaults, composer, force);
    }

    public static Unit onSubmitClick(Function1 onScan, MutableState urlState, MutableState showErrorState) {
        return onScanClicked(onScan, urlState, showErrorState);
    }

    public static Unit onKeyboardDone(Function0 onAction, KeyboardActionScope scope) {
        return onKeyboardAction(onAction, scope);
    }

    public static Unit showDialogContent(String url, boolean showError, Function1 onUrlChange, Function0 onQrClick, Function0 onScanClick, Function0 onCancelClick, int changed, Composer composer, int force) {
        return linkScanningInputDialogContentRestart(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, changed, composer, force);
    }

    /**
     * Entry point of the flow. It holds all mutable state and takes only onDismiss and onScan.
     * onScan receives the normalized URL, and nothing here dismisses the dialog after a scan, so
     * the caller decides what happens next.
     */
    public static final void LinkScanningInputDialog(Function0<Unit> onDismiss, Function1<? super String, Unit> onScan, Composer composer, int changed) {
        int dismissDirty;
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onScan, "onScan");
        Composer startRestartGroup = composer.startRestartGroup(-1809991348);
        if ((changed & 6) == 0) {
            dismissDirty = (startRestartGroup.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dismissDirty = changed;
        }
        // onScan occupies slot 1 (mask 48), and the mask 19 below checks both slots and the force
        // bit.
        int dirty = (changed & 48) == 0 ? dismissDirty | (startRestartGroup.changedInstance(onScan) ? 32 : 16) : dismissDirty;
        if (startRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1809991348, dirty, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialog (LinkScanningInputScreen.kt:69)");
            }
            Context context = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The three rememberedValue reads use consecutive slots in a fixed order: URL, then
            // error flag, then result callback. Adding or reordering a remember here shifts which
            // value each read returns. None has a key, so each is created once per entry into
            // composition and kept across recompositions.
            Object rememberedUrl = startRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedUrl == composerCompanion.getEmpty()) {
                rememberedUrl = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedUrl);
            }
            MutableState urlState = (MutableState) rememberedUrl;
            Object rememberedShowError = startRestartGroup.rememberedValue();
            if (rememberedShowError == composerCompanion.getEmpty()) {
                rememberedShowError = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                startRestartGroup.updateRememberedValue(rememberedShowError);
            }
            MutableState showErrorState = (MutableState) rememberedShowError;
            // rememberLauncherForActivityResult keeps one registration across recompositions and
            // uses the latest contract and callback given to it, so building the contract again on
            // each pass does not register again.
            ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
            Object rememberedCallback = startRestartGroup.rememberedValue();
            if (rememberedCallback == composerCompanion.getEmpty()) {
                // The result callback receives only urlState, so a scan result can change the text
                // but has no reference to the error flag.
                rememberedCallback = new ActivityResultHandler(urlState);
                startRestartGroup.updateRememberedValue(rememberedCallback);
            }
            ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) rememberedCallback, startRestartGroup, 48);
            // The dialog content is a remembered lambda with the key dialogContent traces. It
            // captures the launcher, the context, both callbacks and both states, so the inner
            // layers create only their handlers.
            AndroidDialog_androidKt.Dialog(onDismiss, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1018200597, true, new DialogBodyLambda(launcher, context, onScan, onDismiss, urlState, showErrorState), startRestartGroup, 54), startRestartGroup, dirty & 14 | 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new InputDialogRestartLambda(onDismiss, onScan, changed));
        }
    }

    private static final String getUrl(MutableState<String> urlState) {
        return urlState.getValue();
    }

    private static final void setUrl(MutableState<String> urlState, String url) {
        urlState.setValue(url);
    }

    private static final boolean getShowError(MutableState<Boolean> showErrorState) {
        return showErrorState.getValue().booleanValue();
    }

    private static final void setShowError(MutableState<Boolean> showErrorState, boolean showError) {
        showErrorState.setValue(showError);
    }

    /**
     * A result code other than OK leaves the current text untouched, and so does an OK result
     * whose BARCODE_DATA extra is missing or empty. Only urlState is written here; showErrorState
     * keeps its value.
     */
    private static final Unit onBarcodeResult(MutableState urlState, ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            String stringExtra;
            if (intent != null) {
                stringExtra = intent.getStringExtra("BARCODE_DATA");
            } else {
                stringExtra = null;
            }
            if (stringExtra != null && stringExtra.length() != 0) {
                setUrl(urlState, stringExtra);
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit dialogContent(ManagedActivityResultLauncher launcher, Context context, Function1 onScan, Function0 onDismiss, MutableState urlState, MutableState showErrorState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1018200597, changed, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialog.<anonymous> (LinkScanningInputScreen.kt:86)");
            }
            // The theme's background color and a remembered lambda with the key
            // dialogSurfaceContent traces are passed here. The same six captured values go one
            // layer further down.
            r5_2.c(null, null, ZaTheme.INSTANCE.getColors(composer, 6).getBackground(), 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1057153190, true, new DialogSurfaceLambda(launcher, context, onScan, onDismiss, urlState, showErrorState), composer, 54), composer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit dialogSurfaceContent(ManagedActivityResultLauncher launcher, Context context, Function1 onScan, Function0 onDismiss, MutableState urlState, MutableState showErrorState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1057153190, changed, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialog.<anonymous>.<anonymous> (LinkScanningInputScreen.kt:87)");
            }
            // Both states are read in this scope, so a change to the text or the error flag
            // recomposes from here down rather than the whole dialog.
            String url = getUrl(urlState);
            boolean showError = getShowError(showErrorState);
            Object rememberedOnUrlChange = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // UrlChangeHandler is remembered without a key because the two states it holds are
            // remembered once in LinkScanningInputDialog and never replaced.
            if (rememberedOnUrlChange == composerCompanion.getEmpty()) {
                rememberedOnUrlChange = new UrlChangeHandler(urlState, showErrorState);
                composer.updateRememberedValue(rememberedOnUrlChange);
            }
            Function1 onUrlChange = (Function1) rememberedOnUrlChange;
            // The QR handler is rebuilt when the launcher or the context instance changes. The
            // non-short-circuit | makes both changedInstance calls run every time, which keeps the
            // Composer's slot reads in step.
            boolean launcherChanged = composer.changedInstance(launcher) | composer.changedInstance(context);
            Object rememberedOnQrClick = composer.rememberedValue();
            if (launcherChanged || rememberedOnQrClick == composerCompanion.getEmpty()) {
                rememberedOnQrClick = new QrClickHandler(launcher, context);
                composer.updateRememberedValue(rememberedOnQrClick);
            }
            Function0 onQrClick = (Function0) rememberedOnQrClick;
            // The scan handler also holds both states, but those are fixed instances, so onScan is
            // its only key.
            boolean onScanChanged = composer.changed(onScan);
            Object rememberedOnScanClick = composer.rememberedValue();
            if (onScanChanged || rememberedOnScanClick == composerCompanion.getEmpty()) {
                rememberedOnScanClick = new ScanClickHandler(onScan, urlState, showErrorState);
                composer.updateRememberedValue(rememberedOnScanClick);
            }
            // 384 fills onUrlChange's slot, which at mask 74899 reads as "same" (128). That slot
            // is therefore never compared, and the remaining five are compared inside.
            LinkScanningInputDialogContent(url, showError, onUrlChange, onQrClick, (Function0) rememberedOnScanClick, onDismiss, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Any edit, clearing included, hides the error, so the message stays up only until the user
     * changes the text.
     */
    private static final Unit onUrlChanged(MutableState urlState, MutableState showErrorState, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        setUrl(urlState, it);
        setShowError(showErrorState, false);
        return Unit.INSTANCE;
    }

    private static final Unit launchBarcodeScanner(ManagedActivityResultLauncher launcher, Context context) {
        // The reply from BarcodeCaptureActivity arrives through the callback registered with this
        // launcher, not through a return value.
        launcher.launch(new Intent(context, BarcodeCaptureActivity.class));
        return Unit.INSTANCE;
    }

    private static final Unit onScanClicked(Function1 onScan, MutableState urlState, MutableState showErrorState) {
        String normalizedUrl = normalizeUrl(getUrl(urlState));
        if (normalizedUrl == null) {
            setShowError(showErrorState, true);
        } else {
            onScan.invoke(normalizedUrl);
        }
        return Unit.INSTANCE;
    }

    private static final Unit linkScanningInputDialogRestart(Function0 onDismiss, Function1 onScan, int changed, Composer composer, int force) {
        // changed | 1 forces the restarted dialog to run its body even if onDismiss and onScan
        // compare equal.
        LinkScanningInputDialog(onDismiss, onScan, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
