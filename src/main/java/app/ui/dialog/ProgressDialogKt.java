/*
 * Shows a dialog holding a message, written directly against the Compose runtime's Composer API.
 * progressDialog opens a restart group and works out from the changed bits whether text differs
 * from last time. If work is needed, it emits a Dialog with a remembered dismiss callback and a
 * remembered composable lambda for the content. progressDialogBody emits the layout node that
 * holds the children, one of which receives text. When the group ends, an object built from text
 * and the changed bits is registered so the runtime can rerun the group later.
 */
package app.ui.dialog;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.s_2;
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
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.MeasurePolicy;

import app.compose.internal.p4_2;
import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * A simple progress dialog with a message
 */
public final class ProgressDialogKt {
    /**
     * Public entry into the private body. The composer and changed bits pass through unchanged.
     */
    public static Unit showProgressContent(String message, Composer composer, int changed) {
        return progressDialogBody(message, composer, changed);
    }

    /**
     * Public entry into progressDialogWithFlags. It then returns Unit.INSTANCE.
     */
    public static Unit showProgressContentWithFlags(String text, int changed, Composer composer, int flags) {
        progressDialogWithFlags(text, changed, composer, flags);
        return Unit.INSTANCE;
    }

    /**
     * Has no effect beyond returning Unit.INSTANCE.
     */
    public static Unit emptyProgressContent() {
        unitValue();
        return Unit.INSTANCE;
    }

    public static final void progressDialog(String text, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer restartComposer = composer.startRestartGroup(1501235607);
        // Bits 1 and 2 (mask 6) hold the state of the text parameter. When the caller leaves them
        // 0, the composer compares text itself and records 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // dirty & 3 == 2 means text is unchanged and force bit 1 is clear. Only then may the body
        // be skipped, jumping to the group's end.
        if ((!restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1))) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1501235607, dirty, -1, "com.velrino.za.ui.dialog.ZaProgressDialog (ZaProgressDialog.kt:17)");
            }
            // The dismiss callback is built once and read back from the slot table on later
            // recompositions, so Dialog receives the same instance each time.
            Object remembered = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                Object onDismissRequest = new NoArgAction();
                restartComposer.updateRememberedValue(onDismissRequest);
                remembered = onDismissRequest;
            }
            // DialogProperties(false, false, true) stops back presses and outside touches from
            // dismissing the dialog and keeps the platform default width. The content lambda is
            // remembered under key 569221038, the same key progressDialogBody traces with.
            AndroidDialog_androidKt.Dialog((Function0) remembered, new DialogProperties(false, false, true), (Function2) ComposableLambdaKt.rememberComposableLambda(569221038, true, new TextContent(text), restartComposer, 54), restartComposer, 438, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing can invalidate this group. Otherwise the scope
        // receives an object holding text and the original changed value.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabelContent(text, changed));
        }
    }

    private static final Unit unitValue() {
        return Unit.INSTANCE;
    }

    private static final Unit progressDialogBody(String text, Composer composer, int changed) {
        Modifier modifier;
        // Uses the same convention as progressDialog: the body runs unless the bits say the
        // parameter is unchanged and the force bit 1 is clear.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(569221038, changed, -1, "com.velrino.za.ui.dialog.ZaProgressDialog.<anonymous> (ZaProgressDialog.kt:22)");
            }
            modifier = s_2.n(Modifier.Companion, DpKt.getDp(10));
            // The column policy stacks children from the top and centers them horizontally. It is
            // passed to the node as its measure policy below.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 48);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            // Emitting a node needs an applier, and invalidApplier is called when none is
            // attached.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built with the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = j5_2.a(composer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is written to the node only when inserting or when it differs
            // from the remembered value, so unchanged recompositions skip that update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), hashCode)) {
                updater.updateRememberedValue(Integer.valueOf(hashCode));
                updater.apply(Integer.valueOf(hashCode), setCompositeKeyHash);
            }
            j5_2.b(updater, materialized, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // These two calls emit the node's children in this order, and only the second receives
            // text.
            p4_2.k(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
            t6_2.j(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            // Closes the node opened by startReusableNode; the two calls must stay paired.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit progressDialogWithFlags(String text, int changed, Composer composer, int flags) {
        // ORs in bit 1, the force bit read through dirty & 1 in progressDialog, and passes the
        // result through updateChangedFlags. progressDialog therefore does not skip its body on
        // this path.
        progressDialog(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
