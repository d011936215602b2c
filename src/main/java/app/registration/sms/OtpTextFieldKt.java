/*
 * Builds a one-time-code input from a BasicTextField whose decoration is a row of fixed-width
 * digit cells. OtpTextField turns otpText into a field value with the cursor at its end, remembers
 * a change handler keyed on otpLength and the callback, and supplies a remembered decoration
 * lambda. digitRowContent lays out otpLength DigitView cells with spacers, and each cell derives
 * its character, active state and underline from index and otpText alone. textChangeHandler passes
 * on text no longer than otpLength plus a completion flag. Each composable registers a restart
 * lambda holding its arguments, and the public static methods are thin bridges those function
 * classes call into.
 */
package app.registration.sms;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.text.KeyboardOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import ui.AppColors;
import ui.AppTheme;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.TextStyle;
import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.input.TextFieldValue;

public final class OtpTextFieldKt {

    // Width of a single digit cell
    private static final float DIGIT_WIDTH = DpKt.getDp(44);

    /**
     * Only delegates, so all change-flag handling for a restarted field lives in otpTextFieldCall.
     */
    public static Unit otpTextFieldWithModifier(Modifier modifier, String otpText, int otpLength, Function2 onOtpTextChange, int changed, int defaults, Composer composer, int force) {
        return OtpTextFieldKt.otpTextFieldCall(modifier, otpText, otpLength, onOtpTextChange, changed, defaults, composer, force);
    }

    /**
     * Public entry to textChangeHandler with the same argument order.
     */
    public static Unit onOtpTextChanged(int otpLength, Function2 onOtpTextChange, TextFieldValue value) {
        return OtpTextFieldKt.textChangeHandler(otpLength, onOtpTextChange, value);
    }

    public static Unit digitRow(int otpLength, String otpText, Function2 innerTextField, Composer composer, int changed) {
        return OtpTextFieldKt.digitRowContent(otpLength, otpText, innerTextField, composer, changed);
    }

    /**
     * Reached from DigitViewContent when one cell's scope is recomposed.
     */
    public static Unit digitViewWrapper(int index, String otpText, int changed, Composer composer, int force) {
        return OtpTextFieldKt.digitViewCall(index, otpText, changed, composer, force);
    }

    /**
     * Reached from UnderlineDrawer with the selected flag and colour it captured.
     */
    public static Unit drawUnderline(boolean selected, long color, DrawScope scope) {
        return OtpTextFieldKt.drawBehindUnderline(selected, color, scope);
    }

    /**
     * Reads the theme colours, decides whether index is the active position, remembers an
     * underline drawer and emits a centred Box node holding the digit; since it reads only index
     * and otpText it can skip when both are unchanged.
     */
    private static final void DigitView(int index, String otpText, Composer parent, int changed) {
        Composer composer = parent.startRestartGroup(1509657400);
        // Change bits for index sit in mask 6 (4 changed, 2 same) and for otpText in mask 0x30
        // (0x20 changed, 16 same); the composer is asked only when the caller left a slot unknown,
        // as the row does by passing 0.
        int dirty = (changed & 6) != 0 ? changed : changed | (composer.changed(index) ? 4 : 2);
        if((changed & 0x30) == 0) {
            dirty |= (composer.changed(otpText) ? 0x20 : 16);
        }
        // Skips when dirty & 19 is 18, meaning index same (2), text same (16) and force bit 1
        // clear; for example 2 | 16 = 18 skips, while a changed text gives 0x20 and runs.
        if(!composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            composer.skipToGroupEnd();
        }
        else {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1509657400, dirty, -1, "com.example.app.ui.registration.sms.DigitView (OtpTextField.kt:66)");
            }
            AppColors colors = AppTheme.INSTANCE.getColors(composer, 6);
            // The cell right after the entered text is the active one
            boolean selected = otpText.length() == index;
            // With otpText "12", cell 2 is active and gets the brand colour; once the text length
            // equals the cell count no index matches and every cell uses the outline colour.
            long borderColor = selected ? colors.getBrandPrimary() : colors.getOutline();
            // Cells at or past the text length show an empty string, so charAt is never called out
            // of range.
            String digit = index >= otpText.length() ? "" : String.valueOf(otpText.charAt(index));
            Modifier background = androidx.compose.foundation.b_2.d(ClipKt.clip(androidx.compose.foundation.layout.x_2.r(Modifier.Companion, OtpTextFieldKt.DIGIT_WIDTH, DpKt.getDp(56)), f0.g_2.c(DpKt.getDp(8))), colors.getCardBackground(), null, 2, null);
            // The non-short-circuit | makes both changed() calls run every time, keeping the
            // composer's slot reads in a fixed order; the drawer is rebuilt only when one of them
            // changed or nothing is remembered yet.
            boolean stateChanged = composer.changed(selected) | composer.changed(borderColor);
            Object remembered = composer.rememberedValue();
            if(stateChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new UnderlineDrawer(selected, borderColor);
                composer.updateRememberedValue(remembered);
            }
            // Reusing the remembered drawer hands drawBehind the same lambda instance across
            // recompositions that did not touch selected or the colour.
            Modifier underlined = DrawModifierKt.drawBehind(background, ((Function1)remembered));
            // Content is centred, and false leaves minimum constraints unpropagated to the child.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, underlined);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // Emitting a node needs an applier, so invalidApplier is called before any node work
            // when none is present.
            if(composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a node is created from the factory; on recomposition the existing
            // node is reused and only the properties set below are updated.
            if(composer.getInserting()) {
                composer.createNode(factory);
            }
            else {
                composer.useNode();
            }
            Composer updater = j5_2.a(composer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only when inserting or when it differs from the
            // remembered one, so unchanged passes do no set.
            if(updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            TextStyle textStyle = AppTheme.INSTANCE.getTypography().getTextStyle();
            // Passes the digit with the theme text colour and typography textStyle.
            t6_2.j(digit, null, colors.getText(), null, 0L, null, null, null, 0L, null, i3.j_2.h(i3.j_2.b.a()), 0L, 0, false, 0, 0, null, textStyle, composer, 0, 12582912, 130042);
            composer.endNode();
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when the body read observable state; the lambda
        // receives the caller's original changed rather than dirty, so the re-run recomputes its
        // own flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateScope(new DigitViewContent(index, otpText, changed));
        }
    }

    /**
     * Body of the drawBehind callback; it reads no Compose state, so its output depends only on
     * selected, color and the scope.
     */
    private static final Unit drawBehindUnderline(boolean selected, long color, DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        // The stroke width comes from 2 dp when the cell is active and 1 dp otherwise.
        float strokeWidth = x1.f_2.B1($this$drawBehind, DpKt.getDp(selected ? (float) 2 : 1));
        // Bottom edge, inset by half the stroke so the line stays inside the cell
        float y = Float.intBitsToFloat((int) (x1.f_2.f($this$drawBehind) & 0xFFFFFFFFL)) - strokeWidth / 2;
        // The start point packs x 0.0 into the high 32 bits and y into the low 32 bits as raw
        // float bits.
        long start = u1.e_2.e((long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
        // The end x is the float held in the high 32 bits of the same packed value whose low half
        // gave y; the round trip through intBitsToFloat only recovers its bit pattern.
        long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (x1.f_2.f($this$drawBehind) >> 32)));
        // Both points share y, so with a low half of 112.0 and a stroke of 2.0 they sit at y
        // 111.0, running from x 0 to the end x.
        x1.f_2.g1($this$drawBehind, color, start, u1.e_2.e(Float.floatToRawIntBits(y) & 0xFFFFFFFFL | widthBits << 32), strokeWidth, 0, null, 0.0f, null, 0, 0x1F0, null);
        return Unit.INSTANCE;
    }

    private static final Unit digitViewCall(int index, String otpText, int changed, Composer composer, int force) {
        // Sets force bit 1 through updateChangedFlags and drops force, so the restarted cell
        // always executes its body.
        OtpTextFieldKt.DigitView(index, otpText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * otpText and onOtpTextChange must be non-null; defaults bit 1 means modifier was omitted and
     * bit 4 means otpLength was omitted, in which case 6 is used.
     */
    public static final void OtpTextField(Modifier modifier, String otpText, int otpLength, Function2<? super String, ? super Boolean, Unit> onOtpTextChange, Composer parent, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(otpText, "otpText");
        Intrinsics.checkNotNullParameter(onOtpTextChange, "onOtpTextChange");
        Composer composer = parent.startRestartGroup(1829077317);
        int modifierDefault = defaults & 1;
        int dirty = changed;
        if(modifierDefault != 0) {
            dirty |= 6;
        }
        else if((changed & 6) == 0) {
            dirty |= (composer.changed(modifier) ? 4 : 2);
        }
        if((changed & 0x30) == 0) {
            dirty |= (composer.changed(otpText) ? 0x20 : 16);
        }
        if((defaults & 4) != 0) {
            dirty |= 0x180;
        }
        else if((changed & 0x180) == 0) {
            dirty |= (composer.changed(otpLength) ? 0x100 : 0x80);
        }
        if((changed & 0xC00) == 0) {
            dirty |= (composer.changedInstance(onOtpTextChange) ? 0x800 : 0x400);
        }
        // Skips only when every slot reports unchanged, 2 | 16 | 0x80 | 0x400 = 1170 with the
        // force bit clear; a defaulted modifier or length counts as unchanged because 6 and 0x180
        // mask down to 2 and 0x80.
        if(composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier resolvedModifier = modifierDefault == 0 ? modifier : Modifier.Companion;
            if((defaults & 4) != 0) {
                otpLength = 6;
            }
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1829077317, dirty, -1, "com.example.app.ui.registration.sms.OtpTextField (OtpTextField.kt:39)");
            }
            // The value is rebuilt from otpText on every pass with a collapsed range at its end,
            // so the cursor always sits after the last entered character.
            TextFieldValue value = c3.s0_2.create(otpText, TextRangeKt.TextRange(otpText.length()), null, 4, null);
            KeyboardOptions keyboardOptions = g0.n2_2.create(0, null, c3.a0_2.b.e(), 0, null, null, null, 0x7B, null);
            // 896 is 0x380, the otpLength slot, where 0x100 means changed; a defaulted length
            // holds 0x180 and never forces a rebuild.
            boolean lengthChanged = (896 & dirty) == 0x100;
            boolean callbackChanged = (0x1C00 & dirty) == 0x800;
            Object remembered = composer.rememberedValue();
            // The handler is recreated only when the length or the callback changed or nothing is
            // remembered yet, so BasicTextField otherwise keeps the same instance.
            if(callbackChanged | lengthChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ContentSlotLambda(otpLength, onOtpTextChange);
                composer.updateRememberedValue(remembered);
            }
            // The decoration lambda is remembered under key -1427061144, the key digitRowContent
            // traces with, and captures otpLength and otpText; dirty << 6 & 0x380 moves the
            // modifier's change bits into BasicTextField's third slot, so 4 becomes 0x100.
            BasicTextFieldKt.BasicTextField(value, ((Function1)remembered), resolvedModifier, false, false, null, keyboardOptions, null, false, 0, 0, null, null, null, null, ((Function3)ComposableLambdaKt.rememberComposableLambda(-1427061144, true, new StringSlotLambda(otpLength, otpText), composer, 54)), composer, 0x180000 | dirty << 6 & 0x380, 0x30000, 0x7FB8);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Keeps the resolved modifier for the restart lambda; on the skip path the original
            // value stays and defaults still tells the re-run to resolve it.
            modifier = resolvedModifier;
        }
        else {
            composer.skipToGroupEnd();
        }
        // Registers the restart lambda with the original changed and defaults, as DigitView does.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateScope(new OtpTextFieldContent(modifier, otpText, otpLength, onOtpTextChange, changed, defaults));
        }
    }

    /**
     * Text longer than otpLength is dropped without a callback; otherwise the callback gets the
     * text and whether it is complete. With otpLength 6, "12345" gives false, "123456" gives true
     * and "1234567" is ignored.
     */
    private static final Unit textChangeHandler(int otpLength, Function2 onOtpTextChange, TextFieldValue it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if(it.getText().length() <= otpLength) {
            onOtpTextChange.invoke(it.getText(), it.getText().length() == otpLength);
        }
        return Unit.INSTANCE;
    }

    /**
     * Lays out a top-aligned, horizontally centred row of otpLength cells; a length of zero or
     * less leaves the row empty.
     */
    private static final Unit digitRowContent(int otpLength, String otpText, Function2 it, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Skips when changed & 17 equals 16, that is bit 16 set and force bit 1 clear.
        if(!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1427061144, changed, -1, "com.example.app.ui.registration.sms.OtpTextField.<anonymous> (OtpTextField.kt:50)");
        }
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composer, 6);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 factory = nodeCompanion.getConstructor();
        if(composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if(composer.getInserting()) {
            composer.createNode(factory);
        }
        else {
            composer.useNode();
        }
        Composer updater = j5_2.a(composer);
        j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
        if(updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        j5_2.b(updater, materialized, nodeCompanion.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // The loop sits in its own replace group so a different cell count changes children only
        // inside that group.
        composer.startReplaceGroup(1479531186);
        for(int index = 0; index < otpLength; ++index) {
            // Passing 0 as changed makes each DigitView ask the composer itself whether index and
            // otpText changed.
            OtpTextFieldKt.DigitView(index, otpText, composer, 0);
            // Spacer between cells, not after the last one
            if(index != otpLength - 1) {
                // Each branch opens a replace group with its own key, so a cell gaining or losing
                // its spacer replaces that group instead of misaligning later slots.
                composer.startReplaceGroup(-2116666697);
                SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.u(Modifier.Companion, DpKt.getDp(8)), composer, 6);
            }
            else {
                composer.startReplaceGroup(-2118926194);
            }
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        composer.endNode();
        if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Like digitViewCall, it sets force bit 1 and drops force, so the restarted field executes its
     * body.
     */
    private static final Unit otpTextFieldCall(Modifier modifier, String otpText, int otpLength, Function2 onOtpTextChange, int changed, int defaults, Composer composer, int force) {
        OtpTextFieldKt.OtpTextField(modifier, otpText, otpLength, onOtpTextChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
