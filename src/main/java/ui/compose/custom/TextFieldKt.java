/*
 * Themed text field built on material3's TextField. TextField resolves twelve parameters against a
 * defaults bitmask and folds their change bits into two dirty words. When its body runs, it
 * derives a text style, a colour set and an optional label lambda from ZaTheme, then calls
 * material3 with a shared shape and a modifier passed through x_2.k with a 56 dp value. The label
 * lambda is a TextFieldLabelContent that draws through TextFieldLabel. The restart lambda is a
 * TextFieldContent that replays the call through TextFieldBridge and TextFieldCall with the
 * original flag words.
 */
package ui.compose.custom;

import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.input.VisualTransformation;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import i3.v_2;

import kotlin.Unit;

import ui.ZaColors;
import ui.ZaTheme;

import x2.z2_2;

import app.compose.internal.a6_2;
import androidx.compose.material3.TextFieldDefaults;
import app.compose.internal.t6_2;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldKt {
    /**
     * Built once when the class loads and shared by every call. TextFieldShape is the
     * RoundedCornerShape that f0.g_2.c returns for 8 dp.
     */
    private static final float TextFieldHeight = DpKt.getDp(56);
    private static final RoundedCornerShape TextFieldShape = f0.g_2.c(DpKt.getDp(8));

    // Bridge used when the text field's scope recomposes.
    public static Unit TextFieldBridge(String value, Function1 onValueChange, Modifier modifier, String label,
            boolean enabled, boolean readOnly, boolean singleLine, Function2 leadingIcon, Function2 trailingIcon,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, int changed, int changed1,
            int defaults, Composer composer, int changedIgnored) {
        return TextFieldCall(value, onValueChange, modifier, label, enabled, readOnly, singleLine, leadingIcon,
                trailingIcon, keyboardOptions, keyboardActions, visualTransformation, changed, changed1, defaults,
                composer, changedIgnored);
    }

    // Bridge used by the label lambda.
    public static Unit TextFieldLabelBridge(String label, Composer composer, int changed) {
        return TextFieldLabel(label, composer, changed);
    }

    /**
     * Body of the label slot. It skips when changed & 3 equals 2 (unchanged, not forced);
     * otherwise it calls t6_2.j with the label and the value of v_2.a.b(). Its trace key
     * -1979001574 is the key the label lambda is remembered under in TextField.
     */
    private static final Unit TextFieldLabel(String label, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1979001574, changed, -1,
                        "com.velrino.za.ui.compose.custom.ZaTextField.<anonymous>.<anonymous> (ZaTextField.kt:53)");
            }
            t6_2.j(label, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, v_2.a.b(), false, 1, 0, null,
                    null, composer, 0, 24960, 241662);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Defaults bit value 1 << i marks parameter i as omitted: 4 is modifier, 8 is label, and so on
     * up to 0x800 for visualTransformation. value and onValueChange have no default bit, and both
     * are null-checked before the group opens.
     */
    public static final void TextField(String value, Function1<? super String, Unit> onValueChange, Modifier modifier,
            String label, boolean enabled, boolean readOnly, boolean singleLine,
            Function2<? super Composer, ? super Integer, Unit> leadingIcon,
            Function2<? super Composer, ? super Integer, Unit> trailingIcon, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, VisualTransformation visualTransformation, Composer composer, int changed, int changed1,
            int defaults) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        Composer restarted = composer.startRestartGroup(390293699);
        // Work out which parameters changed and which take their defaults.
        int dirty;
        // changed holds 3-bit slots for the first ten parameters, from bit 1 to bit 30. changed1
        // holds keyboardActions (mask 6) and visualTransformation (mask 0x30). A zero slot means
        // the caller gave no information, so the composer is asked; the lower bit means the same,
        // the upper bit means changed.
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onValueChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        if (modifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= restarted.changed(modifier) ? 256 : 128;
        }
        int labelDefault = defaults & 8;
        String resolvedLabel;
        if (labelDefault != 0) {
            dirty |= 0xc00;
            resolvedLabel = label;
        } else if ((changed & 0xc00) == 0) {
            resolvedLabel = label;
            dirty |= restarted.changed(label) ? 2048 : 1024;
        } else {
            resolvedLabel = label;
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restarted.changed(enabled) ? 16384 : 8192;
        }
        int readOnlyDefault = defaults & 0x20;
        if (readOnlyDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= restarted.changed(readOnly) ? 131072 : 65536;
        }
        int singleLineDefault = defaults & 0x40;
        if (singleLineDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= restarted.changed(singleLine) ? 1048576 : 524288;
        }
        int leadingIconDefault = defaults & 0x80;
        if (leadingIconDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            // Lambdas go through changedInstance, which compares by identity, so a new lambda
            // instance with the same behaviour still counts as changed.
            dirty |= restarted.changedInstance(leadingIcon) ? 8388608 : 4194304;
        }
        int trailingIconDefault = defaults & 0x100;
        if (trailingIconDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restarted.changedInstance(trailingIcon) ? 67108864 : 33554432;
        }
        int keyboardOptionsDefault = defaults & 0x200;
        if (keyboardOptionsDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= restarted.changed(keyboardOptions) ? 536870912 : 268435456;
        }
        int keyboardActionsDefault = defaults & 0x400;
        // The second dirty word starts from changed1. An omitted keyboardActions sets both low
        // bits of its slot (6), which the skip check reads as unchanged.
        int dirty1;
        if (keyboardActionsDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (restarted.changed(keyboardActions) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int visualTransformationDefault = defaults & 0x800;
        if (visualTransformationDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= restarted.changed(visualTransformation) ? 32 : 16;
        }
        Function2 resolvedLeadingIcon;
        Function2 resolvedTrailingIcon;
        VisualTransformation resolvedVisualTransformation;
        KeyboardOptions resolvedKeyboardOptions;
        KeyboardActions resolvedKeyboardActions;
        Modifier resolvedModifier;
        // Example: with every parameter omitted except value and onValueChange, both reported the
        // same, dirty masks to 0x12492492 = 306783378. dirty1, which is changed1 | 6 | 0x30, masks
        // to 0x12 = 18, so the body is skipped unless dirty & 1 forces it.
        if (restarted.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18, dirty & 1)) {
            // Defaults apply only on this branch: Modifier.Companion, no label, enabled, not
            // read-only, single line, no icons, default keyboard options and actions, and no
            // visual transformation.
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            ComposableLambda labelContent = null;
            if (labelDefault != 0) {
                resolvedLabel = null;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (readOnlyDefault != 0) {
                readOnly = false;
            }
            singleLine = singleLineDefault != 0 ? true : singleLine;
            resolvedLeadingIcon = leadingIconDefault != 0 ? null : leadingIcon;
            resolvedTrailingIcon = trailingIconDefault != 0 ? null : trailingIcon;
            resolvedKeyboardOptions = keyboardOptionsDefault != 0 ? KeyboardOptions.Companion.getDefault() : keyboardOptions;
            resolvedKeyboardActions = keyboardActionsDefault != 0 ? KeyboardActions.Companion.getDefault() : keyboardActions;
            resolvedVisualTransformation = visualTransformationDefault != 0 ? VisualTransformation.Companion.getNone() : visualTransformation;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(390293699, dirty, dirty1,
                        "com.velrino.za.ui.compose.custom.ZaTextField (ZaTextField.kt:40)");
            }
            ZaTheme theme = ZaTheme.INSTANCE;
            ZaColors colors = theme.getColors(restarted, 6);
            // The caller's modifier goes through x_2.k with TextFieldHeight. The theme's body
            // typography and text colour go through z2_2.c to form the field's TextStyle.
            Modifier sizedModifier = x_2.k(resolvedModifier, TextFieldHeight, 0.0F, 2, null);
            TextStyle textStyle = z2_2.c(theme.getTypography().getBody(), colors.getText(), 0L, null, null, null, null,
                    null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null,
                    16777214, null);
            // The label slot is only filled when a label is given.
            if (resolvedLabel == null) {
                // The null and non-null branches use different group keys, so the remembered label
                // lambda's slot is not reused when a label appears or disappears.
                restarted.startReplaceGroup(764010709);
            } else {
                restarted.startReplaceGroup(764010710);
                labelContent = ComposableLambdaKt.rememberComposableLambda(-1979001574, true, new TextFieldLabelContent(resolvedLabel), restarted, 54);
            }
            restarted.endReplaceGroup();
            RoundedCornerShape shape = TextFieldShape;
            TextFieldDefaults textFieldDefaults = TextFieldDefaults.INSTANCE;
            long focusedTextColor = colors.getText();
            long unfocusedTextColor = colors.getText();
            long disabledTextColor = colors.getSubText();
            long focusedContainerColor = colors.getCardBackground();
            long unfocusedContainerColor = colors.getCardBackground();
            long disabledContainerColor = colors.getCardBackground();
            long cursorColor = colors.getBrandPrimary();
            long focusedIndicatorColor = colors.getBrandPrimary();
            long unfocusedIndicatorColor = colors.getOutline();
            long disabledIndicatorColor = colors.getOutline();
            long focusedLabelColor = colors.getSubText();
            long unfocusedLabelColor = colors.getSubText();
            long disabledLabelColor = colors.getSubText();
            long focusedLeadingIconColor = colors.getIconTint();
            long unfocusedLeadingIconColor = colors.getIconTint();
            long focusedTrailingIconColor = colors.getIconTint();
            long unfocusedTrailingIconColor = colors.getIconTint();
            // The colours are passed to a6_2.h by position, so the argument order alone decides
            // which colour fills which slot. The card background appears four times in a row, the
            // last one read inline.
            TextFieldColors fieldColors = a6_2.h(textFieldDefaults, focusedTextColor, unfocusedTextColor, disabledTextColor, 0L, focusedContainerColor, unfocusedContainerColor,
                    disabledContainerColor, colors.getCardBackground(), cursorColor, 0L, null, focusedIndicatorColor, unfocusedIndicatorColor,
                    disabledIndicatorColor, 0L, focusedLeadingIconColor, unfocusedLeadingIconColor, 0L, 0L, focusedTrailingIconColor, unfocusedTrailingIconColor, 0L, 0L, focusedLabelColor, unfocusedLabelColor,
                    disabledLabelColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, restarted, 0, 0,
                    0, 0, 3072, 2087077384, 4095);
            // The dirty slots are repacked to match argument positions in the material3 call. For
            // example, readOnly's bits 16-18 shift down to 13-15, the fifth slot, matching
            // readOnly as the fifth argument. keyboardOptions moves from bits 28-30 to 16-18 of
            // the second word, keyboardActions from 1-3 to 19-21, and visualTransformation from
            // 4-6 to 13-15. The modifier, textStyle and label slots get no bits because those
            // values are built here.
            int shiftedRight = dirty >> 3;
            int shiftedLeft = dirty << 3;
            androidx.compose.material3.TextFieldKt.TextField(value, onValueChange, sizedModifier, enabled, readOnly, textStyle, (Function2) labelContent, null,
                    resolvedLeadingIcon, resolvedTrailingIcon, null, null, null, false, resolvedVisualTransformation, resolvedKeyboardOptions,
                    resolvedKeyboardActions, singleLine, 0, 0, null, shape, fieldColors, restarted,
                    dirty & 0x7e | shiftedRight & 0x1c00 | shiftedRight & 0xe000 | 0xe000000 & shiftedLeft
                            | 0x70000000 & shiftedLeft,
                    dirty1 << 9 & 0xe000 | dirty >> 12 & 0x70000 | 0x380000 & dirty1 << 18
                            | shiftedLeft & 0x1c00000,
                    48, 1850496);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing is resolved on a skip, so the restart lambda captures the caller's raw
            // arguments, and enabled, readOnly and singleLine keep their passed values.
            restarted.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedTrailingIcon = trailingIcon;
            resolvedVisualTransformation = visualTransformation;
            resolvedLeadingIcon = leadingIcon;
            resolvedKeyboardOptions = keyboardOptions;
            resolvedKeyboardActions = keyboardActions;
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextFieldContent(value, onValueChange, resolvedModifier, resolvedLabel, enabled, readOnly,
                    singleLine, resolvedLeadingIcon, resolvedTrailingIcon, resolvedKeyboardOptions, resolvedKeyboardActions,
                    resolvedVisualTransformation, changed, changed1, defaults));
        }
    }

    /**
     * Replays TextField on a restart. Bit 0 is set only in the first word, and the skip check
     * includes dirty's bit 0 while shouldExecute takes dirty & 1 as its force argument, so the
     * body runs. changed1 goes through updateChangedFlags without that bit.
     */
    private static final Unit TextFieldCall(String value, Function1 onValueChange, Modifier modifier, String label,
            boolean enabled, boolean readOnly, boolean singleLine, Function2 leadingIcon, Function2 trailingIcon,
            KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, int changed, int changed1,
            int defaults, Composer composer, int changedIgnored) {
        TextField(value, onValueChange, modifier, label, enabled, readOnly, singleLine, leadingIcon, trailingIcon,
                keyboardOptions, keyboardActions, visualTransformation, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                defaults);
        return Unit.INSTANCE;
    }
}
