/*
 * Draws three button styles on top of Material 3 buttons: a filled button, an outlined button and
 * a list-item button. The filled and outlined buttons share the 48 dp height value, the padding
 * value and a remembered interaction source whose pressed state picks the background color. The
 * list-item button takes its content color from the MaterialTheme color scheme and has no border
 * or padding. Each public composable builds dirty flags from its arguments and skips when nothing
 * changed. On exit it registers an update object holding its arguments so the composer can restart
 * it. Labels are drawn by separate content classes, which call back through the public overload
 * accessors into the private content and restart methods.
 */
package ui.compose.custom;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.foundation.BorderStroke;

import ui.AppColors;
import ui.AppTheme;

import v1.l1_2;

import androidx.compose.ui.text.TextStyle;

import app.compose.internal.d0_2;
import app.compose.internal.t6_2;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function3;
import app.compose.internal.g1_2;

public final class ButtonKt {

    /**
     * Passed with the caller's modifier to x_2.k by the filled and outlined buttons. The list-item
     * button does not use it.
     */
    private static final float buttonHeight = DpKt.getDp(48);
    /**
     * Assigned once in the static initializer and shared by the filled and outlined buttons. The
     * list-item button passes null in this position.
     */
    private static final PaddingValues contentPadding;

    // Accessors used by the lambda classes of this file.
    public static Unit listItemButtonOverload(Modifier modifier, Function0 onClick, String text, int changed, int changed1,
            Composer composer, int force) {
        return listItemButtonRestart(modifier, onClick, text, changed, changed1, composer, force);
    }

    public static Unit filledButtonOverload(Modifier modifier, boolean enabled, Function0 onClick, String text, int changed,
            int changed1, Composer composer, int force) {
        return filledButtonRestart(modifier, enabled, onClick, text, changed, changed1, composer, force);
    }

    /**
     * Content accessors take the label first and the row scope second, the order in which the
     * content classes pass them after casting.
     */
    public static Unit listItemButtonContentOverload(String text, RowScope buttonScope, Composer composer, int changed) {
        return ListItemButtonContent(text, buttonScope, composer, changed);
    }

    public static Unit outlinedButtonOverload(Modifier modifier, boolean enabled, Function0 onClick, String text, int changed,
            int changed1, Composer composer, int force) {
        return outlinedButtonRestart(modifier, enabled, onClick, text, changed, changed1, composer, force);
    }

    public static Unit outlinedButtonContentOverload(String text, RowScope buttonScope, Composer composer, int changed) {
        return OutlinedButtonContent(text, buttonScope, composer, changed);
    }

    public static Unit filledButtonContentOverload(String text, RowScope buttonScope, Composer composer, int changed) {
        return FilledButtonContent(text, buttonScope, composer, changed);
    }

    /**
     * Reads the pressed State during composition, so a change of the press flag recomposes this
     * scope and swaps the background between the pressed and normal filled colors.
     */
    private static final boolean isFilledPressed(State<Boolean> pressed) {
        return pressed.getValue().booleanValue();
    }

    /**
     * changed carries per-argument change bits from the caller. changed1 carries default bits: 1
     * means the modifier was omitted, and 2 means enabled was omitted and becomes true. The null
     * checks on onClick and text throw before any group is started.
     */
    public static final void filledButton(Modifier modifier, boolean enabled, Function0<Unit> onClick, String text,
            Composer composer, int changed, int changed1) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(text, "text");
        Composer restartComposer = composer.startRestartGroup(-831386811);
        int modifierDefault = changed1 & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // An omitted modifier gets both of its bits (6), so it is never compared and counts as
            // unchanged in the skip test below.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int enabledDefault = changed1 & 2;
        if (enabledDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // changedInstance compares by identity, so a caller that creates a new onClick lambda
            // on every recomposition makes this bit 256 every time.
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(text) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 and the lower "same" bit of each argument. If everything is
        // unchanged, dirty is 2+16+128+1024 = 1170 and the body may be skipped. If only text
        // changed, the 1024 bit is missing, the masked value is 146, and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // Defaults are applied only on the executing path. When the body is skipped,
            // currentModifier keeps the argument exactly as passed.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-831386811, dirty, -1, "com.velrino.za.ui.compose.custom.ZaFilledButton (ZaButton.kt:45)");
            }
            // The interaction source is created on the first composition only and reused
            // afterwards. The same instance goes to collectIsPressedAsState and to Button, so
            // presses on this button drive the pressed State.
            Object remembered = restartComposer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                restartComposer.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            State<Boolean> pressed = PressInteractionKt.collectIsPressedAsState(interactionSource, restartComposer, 6);
            AppColors colors = AppTheme.INSTANCE.getColors(restartComposer, 6);
            float height = buttonHeight;
            BorderStroke border = null;
            // x_2.k receives the caller's modifier and buttonHeight, and its result replaces the
            // caller's modifier in the Button call.
            Modifier sizedModifier = x_2.k(currentModifier, height, 0.0F, 2, null);
            PaddingValues padding = contentPadding;
            Color stroke = l1_2.h(colors.getFilledButtonStroke());
            // A fully transparent stroke means no border
            if (!(l1_2.o(l1_2.v(stroke)) > 0.0F)) {
                stroke = null;
            }
            // A remaining stroke gives a 1 dp border. A disabled button first passes the stroke
            // color through l1_2.l with 0.38F, while an enabled one uses it unchanged. Otherwise
            // border stays null.
            if (stroke != null) {
                long strokeColor = l1_2.v(stroke);
                border = u.r_2.a(DpKt.getDp(1), !enabled ? l1_2.l(strokeColor, 0.38F, 0.0F, 0.0F, 0.0F, 14, null) : strokeColor);
            }
            // The flag word moves the onClick bits down and the enabled bits up. For example,
            // onClick changed gives 256 >> 6 = 4, and enabled changed gives 32 << 3 = 256. The
            // modifier bits are not forwarded because sizedModifier is a new value.
            androidx.compose.material3.ButtonKt.Button(onClick, sizedModifier, enabled, null,
                    d0_2.a.b(isFilledPressed(pressed) ? colors.getFilledButtonPressedColor() : colors.getFilledButtonColor(),
                            colors.getFilledButtonTextColor(), 0L, 0L, restartComposer, ButtonDefaults.$stable << 12, 12),
                    null, border, padding, interactionSource,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-516337323, true, new FilledButtonContent(text), restartComposer, 54), restartComposer,
                    dirty >> 6 & 0xe | 0x36c00000 | dirty << 3 & 0x380, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup can return null, and then no restart object is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The original changed1 is stored, so a restart reapplies the same defaults instead of
            // relying on the enabled value reassigned above.
            scope.updateScope(new FilledButtonUpdate(currentModifier, enabled, onClick, text, changed, changed1));
        }
    }

    /**
     * Draws the label with the theme's button text style. The skip test (changed & 0x11) != 16 is
     * false for changed 16, so the body may be skipped. For 0 or 17 it is true, and the body runs.
     */
    private static final Unit FilledButtonContent(String text, RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-516337323, changed, -1,
                        "com.velrino.za.ui.compose.custom.ZaFilledButton.<anonymous> (ZaButton.kt:64)");
            }
            TextStyle style = AppTheme.INSTANCE.getTypography().getButton();
            t6_2.j(text, null, 0L, null, 0L, null, null, null, 0L, null, i3.j_2.h(i3.j_2.b.a()), 0L, 0, false, 0, 0, null,
                    style, composer, 0, 12582912, 130046);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets bit 0, the same bit that filledButton passes to shouldExecute as its second argument,
     * before the flags go through updateChangedFlags.
     */
    private static final Unit filledButtonRestart(Modifier modifier, boolean enabled, Function0 onClick, String text,
            int changed, int changed1, Composer composer, int force) {
        filledButton(modifier, enabled, onClick, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }

    /**
     * Handles arguments, defaults and flags exactly as filledButton does. It differs in that the
     * border is built unconditionally and the background switches between the outlined pressed
     * color and l1_2.b.e().
     */
    public static final void outlinedButton(Modifier modifier, boolean enabled, Function0<Unit> onClick, String text,
            Composer composer, int changed, int changed1) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(text, "text");
        Composer restartComposer = composer.startRestartGroup(-1334364923);
        int modifierDefault = changed1 & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int enabledDefault = changed1 & 2;
        if (enabledDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(text) ? 2048 : 1024;
        }
        // Same mask as the filled button: 1170 only when modifier, enabled, onClick and text all
        // report "same" and bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1334364923, dirty, -1, "com.velrino.za.ui.compose.custom.ZaOutlinedButton (ZaButton.kt:74)");
            }
            Object remembered = restartComposer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                restartComposer.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            State<Boolean> pressed = PressInteractionKt.collectIsPressedAsState(interactionSource, restartComposer, 6);
            AppColors colors = AppTheme.INSTANCE.getColors(restartComposer, 6);
            Modifier sizedModifier = x_2.k(currentModifier, buttonHeight, 0.0F, 2, null);
            PaddingValues padding = contentPadding;
            // A disabled button passes the outlined stroke color through l1_2.l with 0.38F. An
            // enabled one uses the color as is, with a 1 dp width in both cases.
            BorderStroke border = u.r_2.a(DpKt.getDp(1), enabled ? colors.getOutlinedButtonStroke()
                    : l1_2.l(colors.getOutlinedButtonStroke(), 0.38F, 0.0F, 0.0F, 0.0F, 14, null));
            // colors.getText() is the content color here, whereas the filled button uses the
            // filled-button text color. The flag word is built with the same shifts as in
            // filledButton.
            androidx.compose.material3.ButtonKt.OutlinedButton(onClick, sizedModifier, enabled, null,
                    d0_2.a.p(isOutlinedPressed(pressed) ? colors.getOutlinedButtonPressedBackground() : l1_2.b.e(),
                            colors.getText(), 0L, 0L, restartComposer, ButtonDefaults.$stable << 12, 12),
                    null, border, padding, interactionSource,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1696692653, true, new OutlinedButtonContent(text), restartComposer, 54), restartComposer,
                    dirty >> 6 & 0xe | 0x36c00000 | dirty << 3 & 0x380, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new OutlinedButtonUpdate(currentModifier, enabled, onClick, text, changed, changed1));
        }
    }

    /**
     * Read during composition, like isFilledPressed, so a press change recomposes the outlined
     * button.
     */
    private static final boolean isOutlinedPressed(State<Boolean> pressed) {
        return pressed.getValue().booleanValue();
    }

    /**
     * Same body as FilledButtonContent, with its own trace key, which matches the key given to
     * rememberComposableLambda in outlinedButton.
     */
    private static final Unit OutlinedButtonContent(String text, RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1696692653, changed, -1,
                        "com.velrino.za.ui.compose.custom.ZaOutlinedButton.<anonymous> (ZaButton.kt:94)");
            }
            TextStyle style = AppTheme.INSTANCE.getTypography().getButton();
            t6_2.j(text, null, 0L, null, 0L, null, null, null, 0L, null, i3.j_2.h(i3.j_2.b.a()), 0L, 0, false, 0, 0, null,
                    style, composer, 0, 12582912, 130046);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit outlinedButtonRestart(Modifier modifier, boolean enabled, Function0 onClick, String text,
            int changed, int changed1, Composer composer, int force) {
        outlinedButton(modifier, enabled, onClick, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }

    /**
     * Only the modifier can be defaulted (changed1 bit 1). onClick uses bits 16/32 and text uses
     * 128/256, one slot lower than in the other two buttons because there is no enabled argument.
     */
    public static final void listItemButton(Modifier modifier, Function0<Unit> onClick, String text, Composer composer,
            int changed, int changed1) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(text, "text");
        Composer restartComposer = composer.startRestartGroup(148642064);
        int modifierDefault = changed1 & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(text) ? 256 : 128;
        }
        // The mask 0x93 is 147. All arguments unchanged gives 2+16+128 = 146, which allows a skip.
        // A changed text sets 256 instead of 128, so the masked value is 18 and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(148642064, dirty, -1, "com.velrino.za.ui.compose.custom.ZaListItemButton (ZaButton.kt:102)");
            }
            // Passes false as the enabled argument and null for border, padding and interaction
            // source. The flag word moves the onClick bits down and the modifier bits up: onClick
            // changed gives 32 >> 3 = 4, and modifier changed gives 4 << 3 = 32.
            androidx.compose.material3.ButtonKt.OutlinedButton(onClick, currentModifier, false, null,
                    d0_2.a.p(0L, g1_2.t(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable)), 0L, 0L, restartComposer, ButtonDefaults.$stable << 12, 13),
                    null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(257464414, true, new ListItemButtonContent(text), restartComposer, 54), restartComposer,
                    dirty >> 3 & 0xe | 0x30000000 | dirty << 3 & 0x70, 492);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // currentModifier and the untouched changed1 are stored, so a restart applies the
            // modifier default again when bit 1 of changed1 is set.
            scope.updateScope(new ListItemButtonUpdate(currentModifier, onClick, text, changed, changed1));
        }
    }

    /**
     * Label for list-item buttons. It passes TextUnitKt.getSp(14) and uses no theme typography, unlike the
     * other two variants.
     */
    private static final Unit ListItemButtonContent(String text, RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(257464414, changed, -1,
                        "com.velrino.za.ui.compose.custom.ZaListItemButton.<anonymous> (ZaButton.kt:108)");
            }
            t6_2.j(text, null, 0L, null, TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 24576, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets bit 0 of changed before updateChangedFlags, as the other restart methods do, and leaves
     * changed1 unchanged.
     */
    private static final Unit listItemButtonRestart(Modifier modifier, Function0 onClick, String text, int changed,
            int changed1, Composer composer, int force) {
        listItemButton(modifier, onClick, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }

    static {
        // Runs once when the class is initialized. It builds the shared padding by passing 16 dp
        // and 8 dp to s_2.f.
        contentPadding = s_2.f(DpKt.getDp(16), DpKt.getDp(8));
    }
}
