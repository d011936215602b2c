/*
 * Composes a layout node that holds two buttons side by side and is measured by
 * EqualWidthMeasurePolicy. layoutEqualWidthButtons works out which arguments changed and skips the
 * body when none did. Otherwise it fills in default arguments, reuses or rebuilds the remembered
 * measure policy, emits the node with its policy, composition locals, key hash and modifier, and
 * composes the content into it. At the end it registers an EqualWidthButtonsRowContent, so the
 * same call can be replayed on recomposition through equalWidthButtonsRow and
 * equalWidthButtonsRowInternal.
 */
package ui.compose.equalwidth;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EqualWidthButtonsRowKt {

    public static Unit equalWidthButtonsRow(float spacing, Modifier modifier, boolean useFullWidth, Function2 content, int changedFlags, int defaultFlags, Composer composer, int scopeChanged) {
        return equalWidthButtonsRowInternal(spacing, modifier, useFullWidth, content, changedFlags, defaultFlags, composer, scopeChanged);
    }

    public static final void layoutEqualWidthButtons(float spacing,
                                                     Modifier modifier,
                                                     boolean useFullWidth, // false if not set
                                                     Function2<? super Composer, ? super Integer, Unit> content,
                                                     Composer composer,
                                                     int changedFlags,
                                                     int defaultFlags) {
        final Composer _c = composer.startRestartGroup(-162690850);
        // Collect which parameters changed since the last composition
        int $dirty;
        // In $dirty, bit 0 comes from the caller, and each argument has a three-bit slot: spacing
        // bits 1-3, modifier 4-6, useFullWidth 7-9, content 10-12. When the caller left a slot's
        // state unknown, the composer is asked, and the slot gets 4 for changed or 2 for
        // unchanged, shifted into place (for example 32 or 16 for modifier).
        if ((changedFlags & 6) == 0) {
            $dirty = (_c.changed(spacing) ? 4 : 2) | changedFlags;
        } else {
            $dirty = changedFlags;
        }
        int modifierDefault = defaultFlags & 2;
        Modifier actualModifier;
        // A defaulted modifier (defaultFlags value 2) is marked static with 0x30 and needs no
        // changed() check. It is replaced by Modifier.Companion only once the body runs.
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changedFlags & 0x30) == 0) {
            actualModifier = modifier;
            $dirty |= _c.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int useFullWidthDefault = defaultFlags & 4;
        // A defaulted useFullWidth (defaultFlags value 4) is handled the same way with 0x180, and
        // it becomes false inside the body.
        if (useFullWidthDefault != 0) {
            $dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            $dirty |= _c.changed(useFullWidth) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            $dirty |= _c.changedInstance(content) ? 2048 : 1024;
        }

        // The mask 0x493 keeps bit 0 and the "unchanged" bit of every slot. The result equals 1170
        // (2+16+128+1024) only when all four arguments are unchanged and bit 0 is clear, so only
        // then is the first argument false. Example: if content changed, its slot holds 2048
        // instead of 1024, the masked value is 146, and the body runs.
        if (_c.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (useFullWidthDefault != 0) {
                useFullWidth = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-162690850, $dirty, -1, "com.velrino.za.ui.compose.layout.EqualWidthButtonsRow (EqualWidthButtonsRow.kt:22)");
            }

            // The measure policy is remembered and rebuilt only when spacing or useFullWidth changed
            final boolean policyInvalid = ($dirty & 0xe) == 4 | ($dirty & 0x380) == 256;
            // policyInvalid reads spacing's slot as 4 or useFullWidth's slot as 256. A change to
            // modifier or content alone keeps the stored policy. On first composition the slot
            // holds Composer's empty marker, so a policy is created anyway.
            Object value = _c.rememberedValue();
            if (policyInvalid || value == Composer.Companion.getEmpty()) {
                value = new EqualWidthMeasurePolicy(spacing, useFullWidth);
                _c.updateRememberedValue(value);
            }
            MeasurePolicy rowMeasurePolicy = (MeasurePolicy) value;

            // The long key hash is folded to an int. It is written to the node only while
            // inserting, or when it differs from the value remembered for it.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(_c, 0));
            CompositionLocalMap currentCompositionLocalMap = _c.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(_c, actualModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // Moves content's slot from bits 10-12 down to bits 7-9, and the 0x380 mask drops
            // modifier's slot. The later shift by 6 hands content its own state in bits 1-3.
            // Example: unchanged content (1024) gives 2, then 128 | 6 = 134, and 134 >> 6 & 0xe =
            // 2; changed content (2048) ends up as 4.
            int contentFlags = ($dirty >> 9 & 0xe | $dirty & 0x70) << 6 & 0x380 | 6;

            // Emit the layout node
            if (_c.getApplier() == null) {
                // Emitting a node needs an applier; without one, invalidApplier is called before
                // any node work.
                ComposablesKt.invalidApplier();
            }
            _c.startReusableNode();
            // A new node is created only while the composer is inserting; otherwise the node
            // already at this position is reused.
            if (_c.getInserting()) {
                _c.createNode(constructor);
            } else {
                _c.useNode();
            }
            Composer updater = androidx.compose.runtime.j5_2.a(_c);
            androidx.compose.runtime.j5_2.b(updater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            androidx.compose.runtime.j5_2.b(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            androidx.compose.runtime.j5_2.b(updater, materialized, nodeCompanion.getSetModifier());

            // The content is composed before endNode, so what it emits becomes the children of
            // this layout node, and the measure policy receives those children as its measurables.
            content.invoke(_c, contentFlags >> 6 & 0xe);
            _c.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // With nothing changed, the whole group, content included, is skipped and its earlier
            // output is kept.
            _c.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = _c.endRestartGroup();
        if (endRestartGroup != null) {
            // The captured modifier and useFullWidth are the values after defaults were resolved,
            // if the body ran. defaultFlags is captured too, so defaults apply again on replay.
            endRestartGroup.updateScope(new EqualWidthButtonsRowContent(spacing, actualModifier, useFullWidth, content, changedFlags, defaultFlags));
        }
    }

    private static final Unit equalWidthButtonsRowInternal(float spacing, Modifier modifier, boolean useFullWidth, Function2 content, int changedFlags, int defaultFlags, Composer composer, int scopeChanged) {
        // OR-ing in 1 sets bit 0 before updateChangedFlags, so the replayed call reaches the skip
        // test with that bit set.
        layoutEqualWidthButtons(spacing, modifier, useFullWidth, content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
