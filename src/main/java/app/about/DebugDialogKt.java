/*
 * Builds a debug dialog for switching between a production and a staging environment, with an
 * optional button for registering with a code. DebugDialog hands ZaAlertDialog three remembered
 * composable lambdas whose keys match those traced by confirmButton, dismissButton and dialogText.
 * dialogText renders DebugDialogContent, which keeps the selected index in remembered MutableState
 * and draws one selectable row with a radio button per environment. onRowClick and
 * onRadioButtonClick both forward an index to a selection function, and onItemSelected reports a
 * change through onUrlChanged, passing true for production. Each composable compares its arguments
 * with their earlier values to decide whether it can skip.
 */
package app.about;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.Iterator;
import java.util.List;

import app.log.Logger;
import app.ui.dialog.ZaAlertDialogKt;
import app.compose.internal.t6_2;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DebugDialogKt {
    /**
     * Runs the code-registration callback once and returns Unit so it fits a Function0 result.
     */
    private static final Unit onCodeRegButtonClick(Function0 onCodeRegClick) {
        onCodeRegClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for DebugDialogContent: it re-runs the function with the captured arguments
     * and with $changed plus bit 0, passed through updateChangedFlags, so shouldExecute receives
     * the force bit.
     */
    private static final Unit restartDebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            Function1 onUrlChanged, Function0 onCodeRegClick, int $changed, Composer composer,
            int $force) {
        DebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * This and the other access$ methods only forward to the private method of the same name,
     * letting the lambda classes in this package call them; they add no logic of their own.
     */
    public static final void access$DebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            Function1 onUrlChanged, Function0 onCodeRegClick, Composer composer, int $changed) {
        DebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer, $changed);
    }

    public static Unit access$confirmButton(Function0 onConfirm, Function0 onDismiss,
            Composer composer, int $changed) {
        return confirmButton(onConfirm, onDismiss, composer, $changed);
    }

    public static Unit access$restartDebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            Function1 onUrlChanged, Function0 onCodeRegClick, int $changed, Composer composer,
            int $force) {
        return restartDebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, $changed,
                composer, $force);
    }

    public static Unit access$onItemSelected(List environments, Function1 onUrlChanged,
            MutableState selectedIndex$delegate, int index) {
        return onItemSelected(environments, onUrlChanged, selectedIndex$delegate, index);
    }

    public static Unit access$onRowClick(Function1 onItemSelected, int index) {
        return onRowClick(onItemSelected, index);
    }

    public static Unit access$onConfirmClick(Function0 onConfirm, Function0 onDismiss) {
        return onConfirmClick(onConfirm, onDismiss);
    }

    public static Unit access$onDismissRequest() {
        return onDismissRequest();
    }

    public static Unit access$restartDebugDialog(boolean isProduction, boolean showCodeRegButton,
            Function0 onConfirm, Function1 onUrlChanged, Function0 onCodeRegClick, Function0 onDismiss, int $changed,
            Composer composer, int $force) {
        return restartDebugDialog(isProduction, showCodeRegButton, onConfirm, onUrlChanged, onCodeRegClick,
                onDismiss, $changed, composer, $force);
    }

    public static Unit access$onRadioButtonClick(Function1 onItemSelected, int index) {
        return onRadioButtonClick(onItemSelected, index);
    }

    public static Unit access$onDismissClick(Function0 onDismiss) {
        return onDismissClick(onDismiss);
    }

    public static Unit access$onCodeRegButtonClick(Function0 onCodeRegClick) {
        return onCodeRegButtonClick(onCodeRegClick);
    }

    public static Unit access$dismissButton(Function0 onDismiss, Composer composer,
            int $changed) {
        return dismissButton(onDismiss, composer, $changed);
    }

    public static Unit access$dialogText(boolean isProduction, boolean showCodeRegButton, Function1 onUrlChanged,
            Function0 onCodeRegClick, Composer composer, int $changed) {
        return dialogText(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer, $changed);
    }

    /**
     * Composes the debug alert dialog. It records which of its six arguments changed since the
     * last composition, skips its body when none did and nothing forces it, and otherwise passes
     * ZaAlertDialog a remembered lambda and three content slots built from the callbacks.
     */
    public static final void DebugDialog(boolean isProduction, boolean showCodeRegButton,
            Function0<Unit> onConfirm, Function1<? super Boolean, Unit> onUrlChanged,
            Function0<Unit> onCodeRegClick, Function0<Unit> onDismiss, Composer composer,
            int $changed) {
        // Every callback must be non-null; a null one makes this method throw before any
        // composition work starts.
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Intrinsics.checkNotNullParameter(onUrlChanged, "onUrlChanged");
        Intrinsics.checkNotNullParameter(onCodeRegClick, "onCodeRegClick");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        // This restart group must be closed by endRestartGroup below on both the run path and the
        // skip path.
        composer = composer.startRestartGroup(921404572);
        int $dirty;
        // $dirty gives each argument a bit slot, with the masks 6, 0x30, 0x180, 0xc00, 0x6000 and
        // 0x30000 covering the first to the sixth. When the caller left a slot at zero, the
        // composer compares the value itself and writes the low code (2, 16, 128 and so on) for
        // unchanged or the high code (4, 32, 256 and so on) for changed. A slot the caller already
        // filled is kept as given.
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(isProduction) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(showCodeRegButton) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(onConfirm) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onUrlChanged) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onCodeRegClick) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        // The mask 0x12493 keeps bit 0 and the unchanged bit of every slot. It equals 74898 only
        // when all six arguments are unchanged and bit 0 is clear, which is the one case offered
        // to shouldExecute for skipping. For example, if only onDismiss changed, its slot holds
        // 131072 instead of 65536, the masked value drops to 9362, and the body runs.
        if (composer.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(921404572, $dirty, -1,
                        "com.velrino.za.ui.about.DebugDialog (DebugDialog.kt:37)");
            }
            // The first dialog argument is created only when its slot is empty, so later
            // compositions reuse the same instance.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EmptyContentLambda();
                composer.updateRememberedValue(rememberedValue);
            }
            // The three remembered composable lambdas use the same keys that confirmButton,
            // dismissButton and dialogText trace, and each captures the arguments it needs when it
            // is created.
            ZaAlertDialogKt.ZaAlertDialog((Function0) rememberedValue,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-2061740819, true, new TwoContentLambda(onConfirm, onDismiss), composer, 54),
                    null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1968578987, true, new SwitchRowLambda(onDismiss), composer, 54), null,
                    ComposableSingletons.INSTANCE.getDebugScreenLambda(),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1571607752, true,
                            new ActionRowLambda(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick),
                            composer, 54),
                    composer, 1772598, 20);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the previous output of the group is kept as it is.
            composer.skipToGroupEnd();
        }
        // endRestartGroup yields a scope only when this group can be recomposed on its own. The
        // lambda handed to it captures all the arguments and the original $changed, not $dirty, so
        // a restart recomputes the change bits.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new SettingsRowLambda(isProduction, showCodeRegButton, onConfirm, onUrlChanged,
                    onCodeRegClick, onDismiss, $changed));
        }
    }

    /**
     * Does nothing and returns Unit.
     */
    private static final Unit onDismissRequest() {
        return Unit.INSTANCE;
    }

    /**
     * Content for the confirm slot: it remembers a click handler built from onConfirm and
     * onDismiss and shows a Button whose label comes from
     * ComposableSingletons.getSetAndRestartLambda.
     */
    private static final Unit confirmButton(Function0 onConfirm, Function0 onDismiss,
            Composer composer, int $changed) {
        // shouldExecute receives false only when the low two bits of $changed equal 2, which is
        // the case that lets the group be skipped.
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2061740819, $changed, -1,
                        "com.velrino.za.ui.about.DebugDialog.<anonymous> (DebugDialog.kt:43)");
            }
            // The non-short-circuit | makes both changed() calls run every time, so the composer
            // reads its comparison slots in the same order on each pass. The handler is rebuilt if
            // either callback changed.
            boolean invalid = composer.changed(onConfirm) | composer.changed(onDismiss);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new ButtonPairLambda(onConfirm, onDismiss);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.Button((Function0) onClick, null, false, null, null, null, null, null, null,
                    ComposableSingletons.INSTANCE.getSetAndRestartLambda(), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs onConfirm before onDismiss. If onConfirm throws, onDismiss is not called.
     */
    private static final Unit onConfirmClick(Function0 onConfirm, Function0 onDismiss) {
        onConfirm.invoke();
        onDismiss.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Content for the dismiss slot: it remembers a handler built from onDismiss, rebuilds it only
     * when onDismiss changes, and shows a Button labelled by ComposableSingletons.getCancelLambda.
     */
    private static final Unit dismissButton(Function0 onDismiss, Composer composer,
            int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1968578987, $changed, -1,
                        "com.velrino.za.ui.about.DebugDialog.<anonymous> (DebugDialog.kt:53)");
            }
            boolean invalid = composer.changed(onDismiss);
            Object onClick = composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new ContentHeaderLambda(onDismiss);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.Button((Function0) onClick, null, false, null, null, null, null, null, null,
                    ComposableSingletons.INSTANCE.getCancelLambda(), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls onDismiss once and returns Unit.
     */
    private static final Unit onDismissClick(Function0 onDismiss) {
        onDismiss.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Content for the dialog's text slot. It passes 0 as $changed, so DebugDialogContent compares
     * every argument itself.
     */
    private static final Unit dialogText(boolean isProduction, boolean showCodeRegButton, Function1 onUrlChanged,
            Function0 onCodeRegClick, Composer composer, int $changed) {
        if (composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1571607752, $changed, -1,
                        "com.velrino.za.ui.about.DebugDialog.<anonymous> (DebugDialog.kt:41)");
            }
            DebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for DebugDialog: it re-runs the function with the captured arguments and with
     * $changed plus bit 0, passed through updateChangedFlags, which forces the body to run.
     */
    private static final Unit restartDebugDialog(boolean isProduction, boolean showCodeRegButton,
            Function0 onConfirm, Function1 onUrlChanged, Function0 onCodeRegClick, Function0 onDismiss, int $changed,
            Composer composer, int $force) {
        DebugDialog(isProduction, showCodeRegButton, onConfirm, onUrlChanged, onCodeRegClick, onDismiss, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a column holding a heading and one selectable row per environment. When
     * showCodeRegButton is true, it also adds a spacer and an outlined button whose handler is
     * built from onCodeRegClick.
     */
    private static final void DebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            Function1<? super Boolean, Unit> onUrlChanged, Function0<Unit> onCodeRegClick,
            Composer composer, int $changed) {
        composer = composer.startRestartGroup(1945980259);
        // Uses the same slot scheme as DebugDialog, here for four arguments with the masks 6,
        // 0x30, 0x180 and 0xc00.
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.changed(isProduction) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changed(showCodeRegButton) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(onUrlChanged) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onCodeRegClick) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 and the unchanged bits of the four slots; a result of 1170
        // means all four are unchanged and nothing forces the body.
        if (composer.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1945980259, $dirty, -1,
                        "com.velrino.za.ui.about.DebugDialogContent (DebugDialog.kt:66)");
            }
            // List order defines what an index means: position 0 is sent to onUrlChanged as true,
            // and position 1 as false.
            List environments = CollectionsKt.listOf(new String[]{"PRODUCTION", "STAGING"});
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion emptyCompanion = Composer.Companion;
            // The state is created only on the first composition, so a later change to
            // isProduction does not move the selection. isProduction true starts the selection at
            // 0, and false starts it at 1.
            if (rememberedValue == emptyCompanion.getEmpty()) {
                // index 0 is production, index 1 is staging
                rememberedValue = SnapshotStateKt.mutableStateOf(!isProduction ? 1 : 0, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState selectedIndex$delegate = (MutableState) rememberedValue;
            // Masking the onUrlChanged slot with 0x380 and finding 256 means the composer saw that
            // callback change, which forces a new selection function. Otherwise the remembered
            // one, which holds the list and the state, is reused.
            boolean onUrlChangedChanged = ($dirty & 0x380) == 256;
            Object rememberedValue2 = composer.rememberedValue();
            if (onUrlChangedChanged || rememberedValue2 == emptyCompanion.getEmpty()) {
                rememberedValue2 = new ListContentLambda(environments, onUrlChanged, selectedIndex$delegate);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 onItemSelected = (Function1) rememberedValue2;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column is emitted inline: its measure policy, composite key hash, composition
            // locals and materialized modifier are gathered before the node starts.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            // Without an applier no UI node can be created, so invalidApplier is called.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and its properties are updated.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = j5_2.a(composer);
            j5_2.b(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written to the node only when the node is new or the hash differs
            // from the remembered one.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // This is the heading above the environment list, drawn with medium font weight.
            t6_2.j("Change base url and restart the app", null, 0L, null, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 1572870, 0, 262078);
            // The loop sits in its own replace group, so its slots are tracked apart from the
            // code-registration branch below.
            composer.startReplaceGroup(337498329);
            Iterator iterator = environments.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                // Guards against the counter wrapping past Integer.MAX_VALUE; with this two-entry
                // list it cannot trigger.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                String environment = (String) item;
                boolean selected;
                // Reading the MutableState here ties this composition to the selection, so a
                // change to the selection recomposes the rows.
                if (index == getSelectedIndex(selectedIndex$delegate)) {
                    selected = true;
                } else {
                    selected = false;
                }
                Modifier rowModifier = androidx.compose.foundation.layout.s_2.n(
                        SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                        DpKt.getDp(8));
                Role role = u2.j_2.j(u2.j_2.b.f());
                // Both changed() calls always run because of the non-short-circuit |. The row
                // handler is rebuilt when the selection function or the index changes.
                boolean rowClickChanged = composer.changed(onItemSelected) | composer.changed(index);
                Object rowClick = composer.rememberedValue();
                if (rowClickChanged || rowClick == Composer.Companion.getEmpty()) {
                    rowClick = new ContentValueLambda(onItemSelected, index);
                    composer.updateRememberedValue(rowClick);
                }
                // The row handler, the selected flag and the role are passed to a_2.d on the
                // full-width row modifier.
                Modifier selectableModifier = androidx.compose.foundation.selection.a_2.d(rowModifier,
                        selected, false, role, null, (Function0) rowClick, 10, null);
                Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(composer,
                        selectableModifier);
                ComposeUiNode.Companion rowNodeCompanion = ComposeUiNode.Companion;
                Function0<ComposeUiNode> rowFactory = rowNodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Each row repeats the column's node steps: it creates the node while inserting
                // and otherwise reuses it, then updates the policy, locals, key hash and modifier.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = j5_2.a(composer);
                j5_2.b(rowUpdater, rowMeasurePolicy, rowNodeCompanion.getSetMeasurePolicy());
                j5_2.b(rowUpdater, rowLocalMap, rowNodeCompanion.getSetResolvedCompositionLocals());
                Function2 setRowKeyHash = rowNodeCompanion.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                    rowUpdater.updateRememberedValue(rowKeyHash);
                    rowUpdater.apply(rowKeyHash, setRowKeyHash);
                }
                j5_2.b(rowUpdater, rowMaterializedModifier, rowNodeCompanion.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                // The radio button gets its own remembered handler, keyed the same way as the
                // row's but built from ValueContentLambda.
                boolean radioClickChanged = composer.changed(onItemSelected) | composer.changed(index);
                Object radioClick = composer.rememberedValue();
                if (radioClickChanged || radioClick == Composer.Companion.getEmpty()) {
                    radioClick = new ValueContentLambda(onItemSelected, index);
                    composer.updateRememberedValue(radioClick);
                }
                RadioButtonKt.RadioButton(selected, (Function0) radioClick, null, false, null, null, composer, 0, 60);
                t6_2.j(environment, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142);
                // Closes the row node opened above, after which index advances to the next entry.
                composer.endNode();
                index = nextIndex;
            }
            composer.endReplaceGroup();
            // The two branches open replace groups with different keys, so showing or hiding the
            // code-registration button swaps the group contents instead of mixing slots. The
            // shared endReplaceGroup below closes whichever group was opened.
            if (showCodeRegButton) {
                composer.startReplaceGroup(1873233398);
                SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.i(Modifier.Companion, DpKt.getDp(20)),
                        composer, 6);
                // The mask 0x1c00 covers the onCodeRegClick slot; 2048 means that callback
                // changed, so the button handler is rebuilt.
                boolean onCodeRegClickChanged = ($dirty & 0x1c00) == 2048;
                Object codeRegClick = composer.rememberedValue();
                if (onCodeRegClickChanged || codeRegClick == Composer.Companion.getEmpty()) {
                    codeRegClick = new ContentSupplierLambda(onCodeRegClick);
                    composer.updateRememberedValue(codeRegClick);
                }
                ButtonKt.OutlinedButton((Function0) codeRegClick, null, false, null, null, null, null, null, null,
                        ComposableSingletons.INSTANCE.getRegisterWithCodeLambda(), composer, 805306368,
                        510);
            } else {
                composer.startReplaceGroup(1869562037);
            }
            composer.endReplaceGroup();
            // Closes the column node started before the heading.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // As in DebugDialog, the restart lambda captures the arguments and the caller's $changed,
        // so a later restart recomputes the change bits.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new ContentRowLambda(isProduction, showCodeRegButton, onUrlChanged,
                    onCodeRegClick, $changed));
        }
    }

    /**
     * Reads the selected index and unboxes it through Number.
     */
    private static final int getSelectedIndex(MutableState<Integer> selectedIndex$delegate) {
        return ((Number) selectedIndex$delegate.getValue()).intValue();
    }

    private static final void setSelectedIndex(MutableState<Integer> selectedIndex$delegate, int index) {
        selectedIndex$delegate.setValue(index);
    }

    /**
     * Logs every call, invokes onUrlChanged only when the index differs from the current
     * selection, and then stores the index. For example, with 1 selected, passing 0 logs twice and
     * calls onUrlChanged(true); passing 0 again logs once and calls nothing. An index outside the
     * list makes environments.get throw.
     */
    private static final Unit onItemSelected(List environments, Function1 onUrlChanged,
            MutableState selectedIndex$delegate, int index) {
        Logger.log("onRadioButtonClick: [" + index + "]: [" + (String) environments.get(index) + "]");
        if (getSelectedIndex(selectedIndex$delegate) != index) {
            Logger.log("onChangeState: [" + index + "]: [" + (String) environments.get(index) + "]");
            onUrlChanged.invoke(index == 0);
        }
        // The index is stored even when it equals the current one; under structural equality,
        // writing an equal value does not change the state.
        setSelectedIndex(selectedIndex$delegate, index);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the index to the selection function; onRowClick below does exactly the same.
     */
    private static final Unit onRadioButtonClick(Function1 onItemSelected, int index) {
        onItemSelected.invoke(index);
        return Unit.INSTANCE;
    }

    private static final Unit onRowClick(Function1 onItemSelected, int index) {
        onItemSelected.invoke(index);
        return Unit.INSTANCE;
    }
}
