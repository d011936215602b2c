/*
 * Holds one shared instance and four composable lambdas, each built once in a static field: a hint
 * built from a string resource, an icon built from the filled Clear icon, a preview of the input
 * dialog with no-op callbacks, and a container that frames that preview. Each lambda body is a
 * private static method that takes a Composer and an int of changed flags. Public invoke wrappers
 * expose those methods, and getters return the hint and icon lambdas. Every body follows the same
 * order: decide whether to execute, open a trace event if tracing is active, emit content, close
 * the trace, and otherwise skip to the group end.
 */
package com.velrino.ui.linkscanning;

import androidx.compose.runtime.j5_2;

import v1.l1_2;

import app.compose.internal.r2_2;
import app.compose.internal.r5_2;
import app.compose.internal.t6_2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ui.ZaTheme;

import app.di4.StringResources2;

public final class LinkScanningSingletons {
    /**
     * The class keeps no instance state, so any use of INSTANCE reaches the same static lambdas.
     */
    public static final LinkScanningSingletons INSTANCE = new LinkScanningSingletons();
    /**
     * Each key passed to ComposableLambdaKt.composableLambdaInstance is the same number as the trace key in inputHint, inputIcon,
     * dialogPreview and dialogPreviewContainer. Keep the key and trace number equal when editing.
     */
    private static Function2<Composer, Integer, Unit> inputHintLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-689370655, false, new InputHintLambda());
    private static Function2<Composer, Integer, Unit> inputIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-211070171, false, new InputIconLambda());
    /**
     * The container body passes dialogPreviewLambda on, so that field must be set before the
     * container runs. All four fields are assigned during class initialisation, before any body
     * can be invoked.
     */
    private static Function2<Composer, Integer, Unit> dialogPreviewLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(416067359, false, new DialogPreviewLambda());
    private static Function2<Composer, Integer, Unit> dialogPreviewContainerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-160266016, false, new DialogPreviewContainerLambda());

    /**
     * These invoke wrappers expose the private methods below. Each one returns the unit value
     * Unit.INSTANCE.
     */
    public static Unit invokeDialogPreview(Composer composer, int changed) {
        return dialogPreview(composer, changed);
    }

    public static Unit invokeDialogPreviewContainer(Composer composer, int changed) {
        return dialogPreviewContainer(composer, changed);
    }

    public static Unit invokePreviewOnDismiss() {
        return previewOnDismiss();
    }

    public static Unit invokeInputHint(Composer composer, int changed) {
        return inputHint(composer, changed);
    }

    public static Unit invokePreviewOnChange(String url) {
        return previewOnChange(url);
    }

    public static Unit invokeInputIcon(Composer composer, int changed) {
        return inputIcon(composer, changed);
    }

    public static Unit invokePreviewOnSubmit() {
        return previewOnSubmit();
    }

    public static Unit invokePreviewOnAction() {
        return previewOnAction();
    }

    // Input dialog content with remembered no-op callbacks, used for the preview.
    private static final Unit dialogPreview(Composer $composer, final int $changed) {
        // shouldExecute receives whether the low two bits of changed differ from 2. When it returns false, the
        // else branch calls skipToGroupEnd() and nothing is emitted.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // traceEventStart runs only while isTraceInProgress() is true, and the matching traceEventEnd below is guarded the same way, so
            // the two stay paired.
            if (ComposerKt.isTraceInProgress()) {
                // The trace label is a fixed string; only the key and changed vary between calls.
                ComposerKt.traceEventStart(416067359, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$416067359.<anonymous> (LinkScanningInputScreen.kt:275)");
            }
            // Each callback is read from the composer slot. It is created and stored with updateRememberedValue only
            // when the slot holds companion.getEmpty(), so the same instance survives recomposition. The
            // four slots are positional, so their order must not change.
            Object value = $composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (value == companion.getEmpty()) {
                value = new PreviewOnChange();
                $composer.updateRememberedValue(value);
            }
            // The cast relies on this slot holding the instance stored just above. Any other value
            // there would fail with ClassCastException.
            Function1 onChange = (Function1) value;
            Object value2 = $composer.rememberedValue();
            if (value2 == companion.getEmpty()) {
                value2 = new PreviewOnSubmit();
                $composer.updateRememberedValue(value2);
            }
            Function0 onSubmit = (Function0) value2;
            Object value3 = $composer.rememberedValue();
            if (value3 == companion.getEmpty()) {
                value3 = new PreviewOnDismiss();
                $composer.updateRememberedValue(value3);
            }
            Function0 onDismiss = (Function0) value3;
            Object value4 = $composer.rememberedValue();
            if (value4 == companion.getEmpty()) {
                value4 = new PreviewOnAction();
                $composer.updateRememberedValue(value4);
            }
            // Passes a fixed literal url and true as the boolean argument, so the preview always
            // renders that one state. The final int is a fixed flags word, not the incoming
            // changed.
            LinkScanningInputScreenKt.LinkScanningInputDialogContent("preview-link.example", true, onChange, onSubmit, onDismiss, (Function0) value4, $composer, 224694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * checkNotNullParameter throws a NullPointerException on null text, so even this no-op
     * callback rejects null. Any other text is ignored.
     */
    private static final Unit previewOnChange(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * The submit, dismiss and action preview callbacks do nothing except return Unit.INSTANCE, so
     * invoking them changes no state.
     */
    private static final Unit previewOnSubmit() {
        return Unit.INSTANCE;
    }

    private static final Unit previewOnDismiss() {
        return Unit.INSTANCE;
    }

    private static final Unit previewOnAction() {
        return Unit.INSTANCE;
    }

    /**
     * Builds a layout node by hand. It opens a reusable node, hands the measure policy, the
     * composition locals and the modifier to j5_2.b together with the matching ComposeUiNode
     * setters, writes the key hash, emits the framed preview, and then closes the node.
     */
    private static final Unit dialogPreviewContainer(Composer $composer, final int $changed) {
        // For example, changed 6 is binary 110, with low bits 2, so false is passed along with 6 &
        // 1 = 0. Changed 7 has low bits 3, so true is passed along with 7 & 1 = 1.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-160266016, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$-160266016.<anonymous> (LinkScanningInputScreen.kt:264)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Built inside-out: fillMaxSize(1.0f) is the innermost call, then b_2.d with a colour
            // from l1_2.l and a rectangle shape, then s_2.p with 24 dp and 0.0f. Modifier order
            // decides the order in which each one applies.
            Modifier boxModifier = androidx.compose.foundation.layout.s_2.p(androidx.compose.foundation.b_2.d(SizeKt.fillMaxSize(companion, 1.0f), l1_2.l(ColorKt.Color(0xFF000000L), 0.6f), RectangleShapeKt.getRectangleShape()), DpKt.getDp(24), 0.0f);
            // Children are centred in the box, and false leaves the minimum constraints
            // unpropagated.
            MeasurePolicy maxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            // The composer's long key from getCurrentCompositeKeyHashCode is folded to an int with Long.hashCode.
            final int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            // This is read before the node is opened, so the locals captured are those of the
            // surrounding composition.
            CompositionLocalMap density = $composer.getCurrentCompositionLocalMap();
            // materializeModifier resolves any composed modifiers in boxModifier against this
            // composer before the node receives them.
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            // This constructor supplier is used only on the inserting path below.
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // invalidApplier() is called when getApplier() returns null, before any node is opened.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // When getInserting() is true a new node is built through constructor. Otherwise useNode() keeps the
            // existing node.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // All writes to node properties go through nodeComposer, the value that j5_2.a returns
            // for $composer.
            Composer nodeComposer = j5_2.a($composer);
            j5_2.b(nodeComposer, maxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(nodeComposer, density, nodeCompanion.getSetResolvedCompositionLocals());
            final Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered copy.
            // For example, a remembered 17 and a new 17 skip the apply call, while a new 18
            // updates both the slot and the node.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                nodeComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                nodeComposer.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
            }
            j5_2.b(nodeComposer, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // r5_2.c is called with x_2.u applied to 250 dp, the ZaTheme background colour and
            // dialogPreviewLambda, between startReusableNode and endNode, so whatever it emits
            // becomes a child of this node. Its trailing ints are fixed and do not depend on
            // changed.
            r5_2.c(androidx.compose.foundation.layout.x_2.u(companion, DpKt.getDp(250)), null, ZaTheme.INSTANCE.getColors($composer, 6).getBackground(), 0L, 0.0f, 0.0f, null, dialogPreviewLambda, $composer, 12582918, 122);
            // endNode() closes the node opened by startReusableNode() above, and the two must stay paired.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Follows the same execute, trace and skip pattern as dialogPreview. The body is a single call
     * to r2_2.d with the filled Clear icon, followed by two nulls, 0L and fixed flag words.
     */
    private static final Unit inputIcon(Composer $composer, final int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-211070171, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$-211070171.<anonymous> (LinkScanningInputScreen.kt:235)");
            }
            r2_2.d(ClearKt.getClear(Icons.Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves the input-hint string resource through this composer and passes it as the first
     * argument to t6_2.j. Every other argument is null, zero or false, followed by fixed trailing
     * flag words.
     */
    private static final Unit inputHint(Composer $composer, final int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-689370655, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$-689370655.<anonymous> (LinkScanningInputScreen.kt:231)");
            }
            t6_2.j(StringResources_androidKt.stringResource(StringResources2.link_scanning_input_dialog_input_hint, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the static lambda itself, so every call yields the same instance, and callers
     * comparing it across recompositions see no change.
     */
    public final Function2<Composer, Integer, Unit> getInputIconLambda() {
        return inputIconLambda;
    }

    /**
     * Likewise returns the single hint lambda instance that was created when the class
     * initialised.
     */
    public final Function2<Composer, Integer, Unit> getInputHintLambda() {
        return inputHintLambda;
    }
}
