/*
 * Shows a dialog that starts from a DayAndTimeModel, lets the user choose a day and a time, and
 * returns a new model through onConfirm. DayTimePickerDialog remembers the picker resources, the
 * day labels, a tab state that starts on DAY, a day index seeded from the initial day, and a
 * 24-hour time picker state. It opens a Dialog whose content runs dialogContent, then
 * showPickerContent, then pickerContentBody. That body draws PickerHeader, then either
 * showDayPickerList or the time input depending on the tab, then showPickerFooter. The tab and
 * day-index states are read during composition and written by the header clicks and by selectDay,
 * so each write recomposes the dialog. confirmSelection reads the current index and the picker's
 * hour and minute only when the user confirms.
 */
package app.daytime;

import androidx.compose.ui.unit.DpKt;
import android.content.Context;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.j5_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import java.util.List;

import app.schedule.DayAndTimeModel;
import app.daytime.schedule.PickerResources;
import app.daytime.schedule.TimeFormatter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import ui.ZaTheme;
import app.compose.internal.d8_2;
import app.compose.internal.g1_2;
import app.compose.internal.g2_2;
import androidx.compose.material3.TimePickerState;
import app.compose.internal.r5_2;
import app.compose.internal.t6_2;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class DayTimePickerDialogKt {
    /**
     * initialValue only seeds the remembered day index and the time picker state. Because those
     * values are created only while their slots are empty, later changes to initialValue do not
     * move the current selection.
     */
    public static final void DayTimePickerDialog(final DayAndTimeModel initialValue, final Function1<? super DayAndTimeModel, Unit> onConfirm, final Function0<Unit> onDismiss, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-1970388765);
        int dirty;
        // Each parameter owns a 3-bit slot of the mask: 6 for initialValue, 48 for onConfirm and
        // 384 for onDismiss. A zero slot means the caller did not know, so the composer compares
        // the value and records changed (4, 32, 256) or same (2, 16, 128).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(initialValue) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 256 : 128;
        }
        // 147 keeps bit 0 (force) and the "same" bit of each slot. Example: if initialValue
        // changed, its slot holds 4, so dirty & 147 is 144, not 146, and the body runs.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1970388765, dirty, -1, "app.daytime.settings.DayTimePickerDialog (DayTimePickerDialog.kt:52)");
            }
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // Each rememberedValue call reads the next slot in order, so these remember blocks
            // must keep the same order and count on every composition. Reordering them would hand
            // one block another block's value.
            Object rememberedResources = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedResources == companion.getEmpty()) {
                // There is no key, so the resources are built once per composition position and
                // are not rebuilt if the context later changes.
                rememberedResources = PickerResources.forContext(context);
                restartComposer.updateRememberedValue(rememberedResources);
            }
            final PickerResources pickerResources = (PickerResources) rememberedResources;
            Object rememberedDays = restartComposer.rememberedValue();
            if (rememberedDays == companion.getEmpty()) {
                rememberedDays = PickerResources.daysFor(context);
                restartComposer.updateRememberedValue(rememberedDays);
            }
            final List days = (List) rememberedDays;
            Object rememberedTab = restartComposer.rememberedValue();
            if (rememberedTab == companion.getEmpty()) {
                // Structural equality means that setting the tab it already holds does not notify
                // readers.
                rememberedTab = SnapshotStateKt.mutableStateOf(ScaffoldState.DAY, SnapshotStateKt.structuralEqualityPolicy());
                restartComposer.updateRememberedValue(rememberedTab);
            }
            final MutableState<ScaffoldState> tabState = (MutableState<ScaffoldState>) rememberedTab;
            Object rememberedDayIndex = restartComposer.rememberedValue();
            if (rememberedDayIndex == companion.getEmpty()) {
                // The day index is converted from the initial model's day by
                // pickerResources.dayPosition, and only when the slot is first filled.
                rememberedDayIndex = SnapshotIntStateKt.mutableIntStateOf(pickerResources.dayPosition(initialValue.getDay()));
                restartComposer.updateRememberedValue(rememberedDayIndex);
            }
            final MutableIntState dayIndexState = (MutableIntState) rememberedDayIndex;
            final TimePickerState timePickerState = TimePickerKt.rememberTimePickerState(initialValue.getHour(), initialValue.getMinute(), true, restartComposer, 384, 0);
            // dirty >> 6 & 14 moves onDismiss's slot (bits 7-9) into the first slot, because
            // onDismiss is Dialog's first argument. Example: same gives 128 >> 6 = 2. The value
            // 384 marks the content lambda as static, and the default mask 2 makes Dialog use its
            // default in place of the null second argument.
            AndroidDialog_androidKt.Dialog(onDismiss, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1483899604, true,
                            (Function2<Composer, Integer, Unit>) (nestedComposer, nestedChanged) -> dialogContent(days, timePickerState, onDismiss, onConfirm, pickerResources, tabState, dayIndexState, nestedComposer, nestedChanged),
                            restartComposer, 54),
                    restartComposer, dirty >> 6 & 14 | 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The scope is non-null only when the body read state. The registered lambda re-invokes
        // this method with the same arguments, and changed | 1 sets the force bit so that rerun is
        // not skipped.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nestedComposer, nestedChanged) -> {
                DayTimePickerDialog(initialValue, onConfirm, onDismiss, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Runs as the Dialog content. Because it reads tabState and dayIndexState through the
     * accessors, a write from a header or list click recomposes this lambda with the new tab and
     * index.
     */
    private static final Unit dialogContent(final List days, final TimePickerState timePickerState, Function0<Unit> onDismiss, final Function1<? super DayAndTimeModel, Unit> onConfirm, final PickerResources pickerResources, final MutableState<ScaffoldState> tabState, final MutableIntState dayIndexState, Composer composer, int changed) {
        // With one tracked slot, the body is skipped only when the caller reports it as unchanged
        // (2) and the force bit is clear.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1483899604, changed, -1, "app.daytime.settings.DayTimePickerDialog.<anonymous> (DayTimePickerDialog.kt:68)");
            }
            ScaffoldState tab = getSelectedTab(tabState);
            // Throws a NullPointerException if the remembered day list is null.
            Intrinsics.checkNotNull(days);
            int dayIndex = getSelectedDayIndex(dayIndexState);
            // The header's time text is formatted again on each recomposition from the picker's
            // current hour and minute.
            String timeText = TimeFormatter.formatTimeToDisplayStr(timePickerState.getHour(), timePickerState.getMinute());
            ComposableLambda timeInput = ComposableLambdaKt.rememberComposableLambda(-1851693255, true,
                    (Function2<Composer, Integer, Unit>) (nestedComposer, nestedChanged) -> timeInputContent(timePickerState, nestedComposer, nestedChanged),
                    composer, 54);
            // These three callbacks capture only remembered state objects, so each is created once
            // and then reused. That keeps their identity stable for showPickerContent's checks.
            Object rememberedDayTabClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedDayTabClick == companion.getEmpty()) {
                rememberedDayTabClick = (Function0<Unit>) () -> showDayTab(tabState);
                composer.updateRememberedValue(rememberedDayTabClick);
            }
            Function0<Unit> onDayTabClick = (Function0<Unit>) rememberedDayTabClick;
            Object rememberedTimeTabClick = composer.rememberedValue();
            if (rememberedTimeTabClick == companion.getEmpty()) {
                rememberedTimeTabClick = (Function0<Unit>) () -> showTimeTab(tabState);
                composer.updateRememberedValue(rememberedTimeTabClick);
            }
            Function0<Unit> onTimeTabClick = (Function0<Unit>) rememberedTimeTabClick;
            Object rememberedDaySelected = composer.rememberedValue();
            if (rememberedDaySelected == companion.getEmpty()) {
                rememberedDaySelected = (Function1<Integer, Unit>) index -> selectDay(dayIndexState, tabState, index);
                composer.updateRememberedValue(rememberedDaySelected);
            }
            Function1<Integer, Unit> onDaySelected = (Function1<Integer, Unit>) rememberedDaySelected;
            // The non-short-circuit | makes every changed call run and use its slot on each pass.
            // Short-circuiting would skip slots and misalign later remembered values.
            boolean invalid = composer.changedInstance(days) | composer.changed(onConfirm) | composer.changedInstance(pickerResources) | composer.changedInstance(timePickerState);
            Object rememberedConfirm = composer.rememberedValue();
            if (invalid || rememberedConfirm == companion.getEmpty()) {
                // dayIndexState is read when the user clicks, not captured as a value, so a change
                // of index alone does not require rebuilding this callback.
                Function0<Unit> confirm = () -> confirmSelection(days, onConfirm, pickerResources, timePickerState, dayIndexState);
                composer.updateRememberedValue(confirm);
                rememberedConfirm = confirm;
            }
            // 14376960 is 24576 + 196608 + 1572864 + 12582912, which marks slots 5 to 8 (timeInput
            // and the three remembered callbacks) as static. showPickerContent therefore skips
            // comparing them.
            showPickerContent(tab, days, dayIndex, timeText, (Function2) timeInput, onDayTabClick, onTimeTabClick, onDaySelected, onDismiss, (Function0) rememberedConfirm, composer, 14376960);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands the shared timePickerState to d8_2.o0. dialogContent and confirmSelection read hour
     * and minute from that same object.
     */
    private static final Unit timeInputContent(TimePickerState timePickerState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1851693255, changed, -1, "app.daytime.settings.DayTimePickerDialog.<anonymous>.<anonymous> (DayTimePickerDialog.kt:75)");
            }
            d8_2.o0(timePickerState, null, null, 0, composer, 0, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit showDayTab(MutableState<ScaffoldState> tabState) {
        setSelectedTab(tabState, ScaffoldState.DAY);
        return Unit.INSTANCE;
    }

    private static final Unit showTimeTab(MutableState<ScaffoldState> tabState) {
        setSelectedTab(tabState, ScaffoldState.TIME);
        return Unit.INSTANCE;
    }

    // Picking a day moves on to the time tab.
    private static final Unit selectDay(MutableIntState dayIndexState, MutableState<ScaffoldState> tabState, int index) {
        setSelectedDayIndex(dayIndexState, index);
        setSelectedTab(tabState, ScaffoldState.TIME);
        return Unit.INSTANCE;
    }

    /**
     * Builds the confirmed model from the day at the current index and the picker's current hour
     * and minute. This method does not call onDismiss.
     */
    private static final Unit confirmSelection(List days, Function1<? super DayAndTimeModel, Unit> onConfirm, PickerResources pickerResources, TimePickerState timePickerState, MutableIntState dayIndexState) {
        Intrinsics.checkNotNull(days);
        // getOrNull turns an out-of-range index into null instead of throwing. Example: with 7
        // labels, index 7 yields null, and the empty label is passed on.
        String day = (String) CollectionsKt.getOrNull(days, getSelectedDayIndex(dayIndexState));
        String dayLabel = day == null ? "" : day;
        onConfirm.invoke(new DayAndTimeModel(pickerResources.dayFromLabel(dayLabel), timePickerState.getHour(), timePickerState.getMinute()));
        return Unit.INSTANCE;
    }

    /**
     * Reading through getValue during composition subscribes the caller, which is what makes the
     * tab clicks trigger recomposition.
     */
    private static final ScaffoldState getSelectedTab(MutableState<ScaffoldState> mutableState) {
        return mutableState.getValue();
    }

    private static final void setSelectedTab(MutableState<ScaffoldState> mutableState, ScaffoldState scaffoldState) {
        mutableState.setValue(scaffoldState);
    }

    private static final int getSelectedDayIndex(MutableIntState mutableIntState) {
        return mutableIntState.getIntValue();
    }

    private static final void setSelectedDayIndex(MutableIntState mutableIntState, int index) {
        mutableIntState.setIntValue(index);
    }

    /**
     * A restartable group with ten parameters in 3-bit slots from bit 1 upward, the tenth at bits
     * 28-30. It puts the body inside r5_2.c and can rerun alone when its scope is invalidated.
     */
    private static final void showPickerContent(final ScaffoldState tab, final List<String> days, final int selectedIndex, final String timeText, final Function2<? super Composer, ? super Integer, Unit> timeInput, final Function0<Unit> onDayTabClick, final Function0<Unit> onTimeTabClick, final Function1<? super Integer, Unit> onDaySelected, final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(365470737);
        int dirty;
        if ((changed & 6) == 0) {
            // The tab is tracked by its ordinal as an int rather than compared as an object.
            dirty = (restartComposer.changed(tab.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(days) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(selectedIndex) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changed(timeText) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changedInstance(timeInput) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onDayTabClick) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onTimeTabClick) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onDaySelected) ? 8388608 : 4194304;
        }
        if ((100663296 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onDismiss) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 536870912 : 268435456;
        }
        // 306783379 covers bit 0 and the "same" bit of all ten slots. Static slots (value 6) also
        // set that bit, so the four slots marked static by dialogContent count as unchanged, and
        // only all-same with bit 0 clear gives 306783378.
        if (restartComposer.shouldExecute((306783379 & dirty) != 306783378, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(365470737, dirty, -1, "app.daytime.settings.DayTimePickerContent (DayTimePickerDialog.kt:107)");
            }
            // Shape and color are passed explicitly. The value 12582912 marks the eighth argument,
            // the content lambda, as static. The default mask 121 (bits 0, 3, 4, 5 and 6) makes
            // r5_2.c use its defaults for the null, 0L and 0.0f arguments.
            r5_2.c(null, MaterialTheme.INSTANCE.getShapes(restartComposer, MaterialTheme.$stable).getExtraLarge(), ZaTheme.INSTANCE.getColors(restartComposer, 6).getSurface(), 0L, 0.0f, 0.0f, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1120631530, true,
                            (Function2<Composer, Integer, Unit>) (nestedComposer, nestedChanged) -> pickerContentBody(tab, days, selectedIndex, timeText, onDayTabClick, onTimeTabClick, onDaySelected, onDismiss, onConfirm, timeInput, nestedComposer, nestedChanged),
                            restartComposer, 54),
                    restartComposer, 12582912, 121);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nestedComposer, nestedChanged) -> {
                showPickerContent(tab, days, selectedIndex, timeText, timeInput, onDayTabClick, onTimeTabClick, onDaySelected, onDismiss, onConfirm, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Builds a column node by hand with top arrangement and start alignment. It holds the header,
     * the current tab's body between two g2_2.e calls, and the footer. Every startReusableNode
     * must be matched by an endNode in the same order.
     */
    private static final Unit pickerContentBody(ScaffoldState tab, List<String> days, int selectedIndex, String timeText, Function0<Unit> onDayTabClick, Function0<Unit> onTimeTabClick, Function1<? super Integer, Unit> onDaySelected, Function0<Unit> onDismiss, Function0<Unit> onConfirm, Function2<? super Composer, ? super Integer, Unit> timeInput, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1120631530, changed, -1, "app.daytime.settings.DayTimePickerContent.<anonymous> (DayTimePickerDialog.kt:112)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnConstructor = nodeCompanion.getConstructor();
            // Without an applier, invalidApplier aborts composition, because the node cannot be
            // attached.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a new layout node is created; on recomposition the existing node
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = j5_2.a(composer);
            j5_2.b(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is stored and applied only on insertion or when it differs,
            // which avoids a redundant apply on each pass.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            j5_2.b(columnUpdater, columnModifier, nodeCompanion.getSetModifier());
            // Unlike DayItem, the header uses getOrNull, so an out-of-range index shows an empty
            // day label instead of throwing.
            String dayLabel = (String) CollectionsKt.getOrNull(days, selectedIndex);
            PickerHeader(tab, dayLabel == null ? "" : dayLabel, timeText, onDayTabClick, onTimeTabClick, composer, 0);
            g2_2.e(null, 0.0f, 0L, composer, 0, 7);
            // Each tab opens a replace group with its own key, so switching tabs replaces the
            // other tab's content rather than reusing its slots.
            switch (tab) {
                case DAY:
                    composer.startReplaceGroup(145697045);
                    showDayPickerList(days, selectedIndex, onDaySelected, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case TIME: {
                    composer.startReplaceGroup(145703705);
                    // The time branch wraps timeInput in a box whose content is centered, built
                    // with the same create-or-reuse node steps as the column.
                    Modifier boxModifier = androidx.compose.foundation.layout.s_2.p(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, DpKt.getDp(8), 1, null);
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier materializedBoxModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                    Function0<ComposeUiNode> boxConstructor = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(boxConstructor);
                    } else {
                        composer.useNode();
                    }
                    Composer boxUpdater = j5_2.a(composer);
                    j5_2.b(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
                    j5_2.b(boxUpdater, boxLocals, nodeCompanion.getSetResolvedCompositionLocals());
                    Function2 boxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
                    if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                        boxUpdater.updateRememberedValue(boxKeyHash);
                        boxUpdater.apply(boxKeyHash, boxSetKeyHash);
                    }
                    j5_2.b(boxUpdater, materializedBoxModifier, nodeCompanion.getSetModifier());
                    timeInput.invoke(composer, 0);
                    // The box node is closed before its replace group ends, keeping nodes and
                    // groups nested.
                    composer.endNode();
                    composer.endReplaceGroup();
                    break;
                }
                // Any ScaffoldState other than DAY or TIME lands here: it opens and closes an
                // empty group, then throws.
                default:
                    composer.startReplaceGroup(145695876);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            g2_2.e(null, 0.0f, 0L, composer, 0, 7);
            showPickerFooter(onDismiss, onConfirm, composer, 0);
            // Closes the column node opened at startReusableNode above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a row of two equally weighted, clickable labels for day and time, separated by g2_2.h.
     * The label for the active tab gets Medium weight and the g1_2.M color; the other gets Normal
     * weight and g1_2.F.
     */
    private static final void PickerHeader(final ScaffoldState tab, final String dayText, final String timeText, final Function0<Unit> onDayClick, final Function0<Unit> onTimeClick, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(-688881794);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(tab.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(dayText) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changed(timeText) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(onDayClick) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changedInstance(onTimeClick) ? 16384 : 8192;
        }
        // 9363 is 1 + 2 + 16 + 128 + 1024 + 8192: the force bit plus the "same" bit of the five
        // slots. The header reruns if any of them reports a change.
        if (restartComposer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-688881794, dirty, -1, "app.daytime.settings.PickerHeader (DayTimePickerDialog.kt:153)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowModifier = androidx.compose.foundation.layout.x_2.i(SizeKt.fillMaxWidth(modifier, 1.0f), DpKt.getDp(56));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap locals = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, locals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            long dayFontSize = TextUnitKt.getSp(18);
            ScaffoldState dayTab = ScaffoldState.DAY;
            FontWeight.Companion dayFontWeights = FontWeight.Companion;
            // Each label's style is chosen by comparing tab with its own constant, so exactly one
            // of DAY or TIME is styled as active.
            FontWeight dayFontWeight = tab == dayTab ? dayFontWeights.getMedium() : dayFontWeights.getNormal();
            long dayColor;
            if (tab == dayTab) {
                restartComposer.startReplaceGroup(-135893183);
                dayColor = g1_2.M(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            } else {
                restartComposer.startReplaceGroup(-135891926);
                dayColor = g1_2.F(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            }
            restartComposer.endReplaceGroup();
            Modifier dayModifier = androidx.compose.foundation.e_2.h(rowScope.weight(modifier, 1.0f, true), false, null, null, null, onDayClick, 15, null);
            float horizontalPadding = 20;
            // dirty >> 3 & 14 moves dayText's slot (bits 4-6) into t6_2.j's first slot. The value
            // 24576 marks the fifth argument, the font size, as static.
            t6_2.j(dayText, androidx.compose.foundation.layout.s_2.p(dayModifier, DpKt.getDp(horizontalPadding), 0.0f, 2, null), dayColor, null, dayFontSize, null, dayFontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, dirty >> 3 & 14 | 24576, 0, 262056);
            g2_2.h(androidx.compose.foundation.layout.x_2.i(modifier, DpKt.getDp(32)), 0.0f, 0L, restartComposer, 6, 6);
            long timeFontSize = TextUnitKt.getSp(18);
            ScaffoldState timeTab = ScaffoldState.TIME;
            FontWeight.Companion timeFontWeights = FontWeight.Companion;
            FontWeight timeFontWeight = tab == timeTab ? timeFontWeights.getMedium() : timeFontWeights.getNormal();
            long timeColor;
            if (tab == timeTab) {
                restartComposer.startReplaceGroup(-135876351);
                timeColor = g1_2.M(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            } else {
                restartComposer.startReplaceGroup(-135875094);
                timeColor = g1_2.F(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable));
            }
            restartComposer.endReplaceGroup();
            // Same pattern as the day label, but dirty >> 6 & 14 forwards timeText's slot from
            // bits 7-9.
            t6_2.j(timeText,
                    androidx.compose.foundation.layout.s_2.p(androidx.compose.foundation.e_2.h(rowScope.weight(modifier, 1.0f,
                    true), false, null, null, null, onTimeClick, 15, null), DpKt.getDp(horizontalPadding), 0.0f, 2, null), timeColor, null,
                    timeFontSize, null, timeFontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, dirty >> 6 & 14 | 24576,
                    0, 262056);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nestedComposer, nestedChanged) -> {
                PickerHeader(tab, dayText, timeText, onDayClick, onTimeClick, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws the day labels as a full-width LazyColumn. Selecting a row goes through onDaySelected,
     * which in dialogContent is selectDay.
     */
    private static final void showDayPickerList(final List<String> days, final int selectedIndex, final Function1<? super Integer, Unit> onDaySelected, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1109413390);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(days) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(selectedIndex) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(onDaySelected) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1109413390, dirty, -1, "app.daytime.settings.DayPickerBody (DayTimePickerDialog.kt:189)");
            }
            Modifier listModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The content lambda is rebuilt when the days instance changes, when selectedIndex's
            // slot says changed (32), or when onDaySelected's slot says changed (256). A rebuild
            // captures the new selected index.
            boolean invalid = restartComposer.changedInstance(days) | (dirty & 112) == 32 | (dirty & 896) == 256;
            Object rememberedItems = restartComposer.rememberedValue();
            if (invalid || rememberedItems == Composer.Companion.getEmpty()) {
                rememberedItems = (Function1<LazyListScope, Unit>) lazyListScope -> dayListItems(days, selectedIndex, onDaySelected, lazyListScope);
                restartComposer.updateRememberedValue(rememberedItems);
            }
            // Flags 6 mark the modifier as static. The default mask 510 (bits 1-8) leaves only the
            // modifier and the content lambda explicit.
            LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, null, (Function1) rememberedItems, restartComposer, 6, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nestedComposer, nestedChanged) -> {
                showDayPickerList(days, selectedIndex, onDaySelected, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Registers days.size() rows with a null key, so rows are identified by position.
     * DayItemKeyLookup serves as the content type, and a new DayItemContent carries the current
     * selection. The lambda key matches the trace key used in DayItem.
     */
    private static final Unit dayListItems(List days, int selectedIndex, Function1 onDaySelected, LazyListScope lazyListScope) {
        lazyListScope.items(days.size(), null, new DayItemKeyLookup(days),
                (Function4) ComposableLambdaKt.composableLambdaInstance(2039820996, true, new DayItemContent(days, selectedIndex, onDaySelected)));
        return Unit.INSTANCE;
    }

    /**
     * Draws a footer row with two equally weighted text buttons separated by g2_2.h. Cancel calls
     * onDismiss and OK calls onConfirm, with button content taken from
     * DayTimePickerDialogSingletons.
     */
    private static final void showPickerFooter(final Function0<Unit> onDismiss, final Function0<Unit> onConfirm, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1978661395);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onConfirm) ? 32 : 16;
        }
        // 19 is 1 + 2 + 16: the footer is skipped only when both callbacks are the same and the
        // force bit is clear.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1978661395, dirty, -1, "app.daytime.settings.PickerFooter (DayTimePickerDialog.kt:209)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier rowModifier = androidx.compose.foundation.layout.x_2.i(SizeKt.fillMaxWidth(modifier, 1.0f), DpKt.getDp(48));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap locals = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, locals, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier dismissModifier = rowScope.weight(modifier, 1.0f, true);
            DayTimePickerDialogSingletons singletons = DayTimePickerDialogSingletons.INSTANCE;
            // dirty & 14 forwards onDismiss's slot unchanged, because it is also TextButton's
            // first argument. The value 805306368 marks the tenth argument, the content, as
            // static, and 508 (bits 2-8) defaults the middle arguments.
            ButtonKt.TextButton(onDismiss, dismissModifier, false, null, null, null, null, null, null, singletons.getCancelButtonContent(), restartComposer, dirty & 14 | 805306368, 508);
            g2_2.h(androidx.compose.foundation.layout.x_2.i(modifier, DpKt.getDp(32)), 0.0f, 0L, restartComposer, 6, 6);
            // dirty >> 3 & 14 moves onConfirm's slot from bits 4-6 into the first slot.
            ButtonKt.TextButton(onConfirm, rowScope.weight(modifier, 1.0f, true), false, null, null, null, null, null, null, singletons.getOkButtonContent(),
                    restartComposer, dirty >> 3 & 14 | 805306368, 508);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((nestedComposer, nestedChanged) -> {
                showPickerFooter(onDismiss, onConfirm, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
