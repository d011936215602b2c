/*
 * Lays out a phone-number input as one horizontal row: a country picker stretched to the row's
 * height, then a text field that takes the remaining width. PhoneTextField packs the change state
 * of its nine parameters into one int of three-bit slots. It skips its body when every slot
 * reports "same" and nothing forces it. Otherwise it fills in defaulted parameters, builds the row
 * node, and composes both children with the matching slots forwarded. When the group ends it
 * registers an object holding the arguments, and restart or invokeRestart call PhoneTextField
 * again through it with the force bit set.
 */
package country.picker;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.j5_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.text.input.VisualTransformation;

import app.registration.sms.CountryInfo;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import ui.compose.custom.TextFieldKt;
import androidx.compose.foundation.layout.SizeKt;

public final class PhoneTextFieldKt {
    /**
     * Passes every argument straight to restart and returns its Unit.
     */
    public static Unit invokeRestart(CountryInfo countryInfo, String phoneNumber, String label, Function1 onCountryChanged,
            Function1 onPhoneNumberChanged, Modifier modifier, KeyboardOptions colors, KeyboardActions textStyle, VisualTransformation visualTransformation,
            int changed, int defaults, Composer composer, int force) {
        return restart(countryInfo, phoneNumber, label, onCountryChanged, onPhoneNumberChanged, modifier, colors, textStyle,
                visualTransformation, changed, defaults, composer, force);
    }

    /**
     * changed holds the caller's known change state, three bits per parameter in argument order
     * after a force bit at bit 0. defaults has one bit for each omitted trailing parameter, from
     * 0x20 for modifier to 0x100 for visualTransformation.
     */
    public static final void PhoneTextField(final CountryInfo countryInfo, final String phoneNumber, final String label, final Function1<? super CountryInfo, Unit> onCountryChanged, final Function1<? super String, Unit> onPhoneNumberChanged, Modifier modifier, KeyboardOptions colors, KeyboardActions textStyle, VisualTransformation visualTransformation, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(countryInfo, "countryInfo");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onCountryChanged, "onCountryChanged");
        Intrinsics.checkNotNullParameter(onPhoneNumberChanged, "onPhoneNumberChanged");
        Composer restartComposer = composer.startRestartGroup(1903915913);
        int dirty;
        // The composer is asked only about slots the caller left at zero. A result of 4 in a slot
        // means changed and 2 means same, with each later parameter three bits higher. countryInfo
        // is compared by its ordinal, not by reference.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(countryInfo.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(phoneNumber) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(label) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changedInstance(onCountryChanged) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changedInstance(onPhoneNumberChanged) ? 16384 : 8192;
        }
        // A defaulted parameter gets both low bits of its slot set without asking the composer,
        // because its value is replaced by a fixed default below.
        int modifierDefault = defaults & 0x20;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changed(modifier) ? 131072 : 65536;
        }
        int colorsDefault = defaults & 0x40;
        if (colorsDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.changed(colors) ? 1048576 : 524288;
        }
        int textStyleDefault = defaults & 0x80;
        if (textStyleDefault != 0) {
            dirty |= 0xc00000;
        } else if ((0xc00000 & changed) == 0) {
            dirty |= restartComposer.changed(textStyle) ? 8388608 : 4194304;
        }
        int visualTransformationDefault = defaults & 0x100;
        if (visualTransformationDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= restartComposer.changed(visualTransformation) ? 67108864 : 33554432;
        }
        // The mask keeps bit 0 plus the "same" bit of every slot. The result equals 38347922 only
        // when all nine slots say same and force is clear, and only then is the body skipped.
        // Example: a new phoneNumber leaves 32 in its slot, so bit 4 is clear, the values differ,
        // and the row recomposes.
        if (restartComposer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            // Defaults are applied only on this path. On the skip path the parameters keep the
            // caller's values, and those are what the restart object captures.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (colorsDefault != 0) {
                colors = KeyboardOptions.Companion.getDefault();
            }
            if (textStyleDefault != 0) {
                textStyle = KeyboardActions.Companion.getDefault();
            }
            if (visualTransformationDefault != 0) {
                visualTransformation = VisualTransformation.Companion.getNone();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1903915913, dirty, -1, "com.example.app.ui.registration.sms.phone.PhoneTextField (PhoneTextField.kt:35)");
            }
            // Intrinsic Min height sizes the row to its children's minimum intrinsic height, so
            // the picker's fillMaxHeight matches the text field instead of expanding.
            Modifier rowModifier = IntrinsicKt.height(modifier, IntrinsicSize.Min);
            // Children are centered vertically, and the arrangement is built from an 8 dp value.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(a0.d_2.n(Arrangement.INSTANCE, DpKt.getDp(8)), Alignment.Companion.getCenterVertically(), restartComposer, 54);
            // The key hash, local map and materialized modifier are read before the node is
            // started, so they can be written into the node below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // Composing a UI node without an applier is reported as an error before any node is
            // touched.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A fresh node is created only while inserting; on recomposition the existing node is
            // reused and updated in place.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updaterScope = j5_2.a(restartComposer);
            j5_2.b(updaterScope, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updaterScope, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is stored and applied only on first insertion or when it differs from
            // the remembered one, which avoids a redundant update on every pass.
            if (updaterScope.getInserting() || !Intrinsics.areEqual(updaterScope.rememberedValue(), hashCode)) {
                updaterScope.updateRememberedValue(hashCode);
                updaterScope.apply(hashCode, setCompositeKeyHash);
            }
            j5_2.b(updaterScope, materializedRowModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // dirty & 0xe forwards countryInfo's slot unchanged. 0x180 gives the third argument
            // the both-bits pattern that defaulted parameters get above. dirty >> 6 & 0x70 moves
            // onCountryChanged from slot 3 down to slot 1.
            CountryPickerKt.CountryPicker(countryInfo, onCountryChanged, SizeKt.fillMaxHeight(companion, 1.0F), restartComposer,
                    dirty & 0xe | 0x180 | dirty >> 6 & 0x70, 0);
            // Each slot is shifted to its argument's position in this call: phoneNumber goes from
            // 1 to 0, onPhoneNumberChanged from 4 to 1, label from 2 to 3 and colors from 6 to 9.
            // Ten slots fill one int, so textStyle and visualTransformation go from slots 7 and 8
            // into slots 0 and 1 of the second word.
            TextFieldKt.TextField(phoneNumber, onPhoneNumberChanged, rowScopeInstance.weight(companion, 1.0F, true), label, false, false, false, null, null, colors, textStyle,
                    visualTransformation, restartComposer, dirty >> 3 & 0xe | dirty >> 9 & 0x70 | dirty << 3 & 0x1c00 | 0x70000000 & dirty << 9,
                    dirty >> 21 & 0x7e, 496);
            // Closes the row node, so both children above become its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the whole group, including the row and both children, is kept as
            // it is.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        // A null scope means there is nothing to re-run. Otherwise the object receives the current
        // argument values together with the original changed and defaults.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new PhoneTextField(countryInfo, phoneNumber, label, onCountryChanged, onPhoneNumberChanged, modifier, colors, textStyle, visualTransformation, changed, defaults));
        }
    }

    /**
     * ORing 1 into changed sets the force bit, which reaches shouldExecute as dirty & 1, so a
     * restart always runs the body. The flags pass through updateChangedFlags first.
     */
    private static final Unit restart(CountryInfo countryInfo, String phoneNumber, String label, Function1 onCountryChanged,
            Function1 onPhoneNumberChanged, Modifier modifier, KeyboardOptions colors, KeyboardActions textStyle, VisualTransformation visualTransformation,
            int changed, int defaults, Composer composer, int force) {
        PhoneTextField(countryInfo, phoneNumber, label, onCountryChanged, onPhoneNumberChanged, modifier, colors, textStyle,
                visualTransformation, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
