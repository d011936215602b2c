package app.about;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.y3_2;

import java.util.Iterator;
import java.util.List;

import app.logging.Logger;
import app.ui.dialog.ZaAlertDialogKt;
import app.compose.internal.t6_2;
import app.compose.internal.v4_2;

/**
 * Debug dialog for choosing between the PRODUCTION and STAGING entries, with an optional extra
 * button. The private functions are reached from the lambda classes through the public access$
 * forwarders.
 */
public final class DebugDialogKt {
    /**
     * Runs onCodeRegClick only. Unlike the confirm button, it does not also run onDismiss.
     */
    private static final ji.j0_2 onCodeRegButtonClick(zi.a_2 onCodeRegClick) {
        onCodeRegClick.b();
        return ji.j0_2.a;
    }

    /**
     * Re-enters DebugDialogContent with bit 0 of the flags set. $force is ignored.
     */
    private static final ji.j0_2 restartDebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            zi.l_2 onUrlChanged, zi.a_2 onCodeRegClick, int $changed, androidx.compose.runtime.m_2 composer,
            int $force) {
        DebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer,
                d3_2.a($changed | 1));
        return ji.j0_2.a;
    }

    public static final void access$DebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            zi.l_2 onUrlChanged, zi.a_2 onCodeRegClick, androidx.compose.runtime.m_2 composer, int $changed) {
        DebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer, $changed);
    }

    public static ji.j0_2 access$confirmButton(zi.a_2 onConfirm, zi.a_2 onDismiss,
            androidx.compose.runtime.m_2 composer, int $changed) {
        return confirmButton(onConfirm, onDismiss, composer, $changed);
    }

    public static ji.j0_2 access$restartDebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            zi.l_2 onUrlChanged, zi.a_2 onCodeRegClick, int $changed, androidx.compose.runtime.m_2 composer,
            int $force) {
        return restartDebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, $changed,
                composer, $force);
    }

    public static ji.j0_2 access$onItemSelected(List environments, zi.l_2 onUrlChanged,
            d2_2 selectedIndex$delegate, int index) {
        return onItemSelected(environments, onUrlChanged, selectedIndex$delegate, index);
    }

    public static ji.j0_2 access$onRowClick(zi.l_2 onItemSelected, int index) {
        return onRowClick(onItemSelected, index);
    }

    public static ji.j0_2 access$onConfirmClick(zi.a_2 onConfirm, zi.a_2 onDismiss) {
        return onConfirmClick(onConfirm, onDismiss);
    }

    public static ji.j0_2 access$onDismissRequest() {
        return onDismissRequest();
    }

    public static ji.j0_2 access$restartDebugDialog(boolean isProduction, boolean showCodeRegButton,
            zi.a_2 onConfirm, zi.l_2 onUrlChanged, zi.a_2 onCodeRegClick, zi.a_2 onDismiss, int $changed,
            androidx.compose.runtime.m_2 composer, int $force) {
        return restartDebugDialog(isProduction, showCodeRegButton, onConfirm, onUrlChanged, onCodeRegClick,
                onDismiss, $changed, composer, $force);
    }

    public static ji.j0_2 access$onRadioButtonClick(zi.l_2 onItemSelected, int index) {
        return onRadioButtonClick(onItemSelected, index);
    }

    public static ji.j0_2 access$onDismissClick(zi.a_2 onDismiss) {
        return onDismissClick(onDismiss);
    }

    public static ji.j0_2 access$onCodeRegButtonClick(zi.a_2 onCodeRegClick) {
        return onCodeRegButtonClick(onCodeRegClick);
    }

    public static ji.j0_2 access$dismissButton(zi.a_2 onDismiss, androidx.compose.runtime.m_2 composer,
            int $changed) {
        return dismissButton(onDismiss, composer, $changed);
    }

    public static ji.j0_2 access$dialogText(boolean isProduction, boolean showCodeRegButton, zi.l_2 onUrlChanged,
            zi.a_2 onCodeRegClick, androidx.compose.runtime.m_2 composer, int $changed) {
        return dialogText(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer, $changed);
    }

    /**
     * Confirm runs onConfirm and then onDismiss. Dismiss runs onDismiss only. The outside-dismiss
     * callback does nothing.
     */
    public static final void DebugDialog(boolean isProduction, boolean showCodeRegButton,
            zi.a_2<ji.j0_2> onConfirm, zi.l_2<? super Boolean, ji.j0_2> onUrlChanged,
            zi.a_2<ji.j0_2> onCodeRegClick, zi.a_2<ji.j0_2> onDismiss, androidx.compose.runtime.m_2 composer,
            int $changed) {
        aj.t_2.f(onConfirm, "onConfirm");
        aj.t_2.f(onUrlChanged, "onUrlChanged");
        aj.t_2.f(onCodeRegClick, "onCodeRegClick");
        aj.t_2.f(onDismiss, "onDismiss");
        composer = composer.p(921404572);
        int $dirty;
        // Each parameter has a three-bit slot: bits 1-3 for isProduction, then 4-6, 7-9, 10-12,
        // 13-14 and 16-17. When a slot's low two bits arrive as zero, the slot is filled here with
        // its upper or lower value. For example, the sixth slot gets 131072 or 65536. Otherwise
        // the caller's bits are kept.
        if (($changed & 6) == 0) {
            $dirty = (composer.c(isProduction) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.c(showCodeRegButton) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.k(onConfirm) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.k(onUrlChanged) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.k(onCodeRegClick) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composer.k(onDismiss) ? 131072 : 65536;
        }
        // 0x12493 = 74899 keeps bit 0 plus the lower bit of every slot. 74898 =
        // 2|16|128|1024|8192|65536, so the else branch runs only when all six slots hold their
        // lower value and bit 0 is clear.
        if (composer.B((0x12493 & $dirty) != 74898, $dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(921404572, $dirty, -1,
                        "com.velrino.za.ui.about.DebugDialog (DebugDialog.kt:37)");
            }
            // Cached the first time with no key, so it is never rebuilt. It captures nothing that
            // could go stale.
            Object rememberedValue = composer.f();
            if (rememberedValue == androidx.compose.runtime.m_2.a.a()) {
                rememberedValue = new DismissRequestLambda();
                composer.K(rememberedValue);
            }
            // The title comes from the shared singleton. The confirm, dismiss and text slots are
            // built here and capture the current callbacks.
            ZaAlertDialogKt.ZaAlertDialog((zi.a_2) rememberedValue,
                    (zi.p_2) j1.h_2.d(-2061740819, true, new ConfirmButtonLambda(onConfirm, onDismiss), composer, 54),
                    null,
                    (zi.p_2) j1.h_2.d(1968578987, true, new DismissButtonLambda(onDismiss), composer, 54), null,
                    ComposableSingletons$DebugDialogKt.INSTANCE.getDialogTitle(),
                    (zi.p_2) j1.h_2.d(1571607752, true,
                            new DialogTextLambda(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick),
                            composer, 54),
                    composer, 1772598, 20);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        // The restart lambda keeps the caller's $changed, not $dirty, so slots are recomputed on
        // re-entry.
        y3_2 updateScope = composer.x();
        if (updateScope != null) {
            updateScope.a(new DebugDialogRestartLambda(isProduction, showCodeRegButton, onConfirm, onUrlChanged,
                    onCodeRegClick, onDismiss, $changed));
        }
    }

    private static final ji.j0_2 onDismissRequest() {
        return ji.j0_2.a;
    }

    private static final ji.j0_2 confirmButton(zi.a_2 onConfirm, zi.a_2 onDismiss,
            androidx.compose.runtime.m_2 composer, int $changed) {
        // 3 covers bit 0 and bit 1. The else branch runs only when the result is exactly 2.
        if (composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-2061740819, $changed, -1,
                        "com.velrino.za.ui.about.DebugDialog.<anonymous> (DebugDialog.kt:43)");
            }
            // The non-short-circuit | makes both S calls run every time, even when the first is
            // already true.
            boolean invalid = composer.S(onConfirm) | composer.S(onDismiss);
            Object onClick = composer.f();
            if (invalid || onClick == androidx.compose.runtime.m_2.a.a()) {
                onClick = new ConfirmClickLambda(onConfirm, onDismiss);
                composer.K(onClick);
            }
            z0.j0_2.e((zi.a_2) onClick, null, false, null, null, null, null, null, null,
                    ComposableSingletons$DebugDialogKt.INSTANCE.getConfirmButtonContent(), composer, 805306368, 510);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    /**
     * onConfirm runs first. If it throws, onDismiss is never reached.
     */
    private static final ji.j0_2 onConfirmClick(zi.a_2 onConfirm, zi.a_2 onDismiss) {
        onConfirm.b();
        onDismiss.b();
        return ji.j0_2.a;
    }

    private static final ji.j0_2 dismissButton(zi.a_2 onDismiss, androidx.compose.runtime.m_2 composer,
            int $changed) {
        if (composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1968578987, $changed, -1,
                        "com.velrino.za.ui.about.DebugDialog.<anonymous> (DebugDialog.kt:53)");
            }
            boolean invalid = composer.S(onDismiss);
            Object onClick = composer.f();
            if (invalid || onClick == androidx.compose.runtime.m_2.a.a()) {
                onClick = new DismissClickLambda(onDismiss);
                composer.K(onClick);
            }
            z0.j0_2.e((zi.a_2) onClick, null, false, null, null, null, null, null, null,
                    ComposableSingletons$DebugDialogKt.INSTANCE.getDismissButtonContent(), composer, 805306368, 510);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 onDismissClick(zi.a_2 onDismiss) {
        onDismiss.b();
        return ji.j0_2.a;
    }

    /**
     * Passes 0 as flags, so DebugDialogContent fills every slot itself.
     */
    private static final ji.j0_2 dialogText(boolean isProduction, boolean showCodeRegButton, zi.l_2 onUrlChanged,
            zi.a_2 onCodeRegClick, androidx.compose.runtime.m_2 composer, int $changed) {
        if (composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1571607752, $changed, -1,
                        "com.velrino.za.ui.about.DebugDialog.<anonymous> (DebugDialog.kt:41)");
            }
            DebugDialogContent(isProduction, showCodeRegButton, onUrlChanged, onCodeRegClick, composer, 0);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 restartDebugDialog(boolean isProduction, boolean showCodeRegButton,
            zi.a_2 onConfirm, zi.l_2 onUrlChanged, zi.a_2 onCodeRegClick, zi.a_2 onDismiss, int $changed,
            androidx.compose.runtime.m_2 composer, int $force) {
        DebugDialog(isProduction, showCodeRegButton, onConfirm, onUrlChanged, onCodeRegClick, onDismiss, composer,
                d3_2.a($changed | 1));
        return ji.j0_2.a;
    }

    /**
     * Lists the environments as radio rows and, when showCodeRegButton is set, adds a spacer and
     * the extra button.
     */
    private static final void DebugDialogContent(boolean isProduction, boolean showCodeRegButton,
            zi.l_2<? super Boolean, ji.j0_2> onUrlChanged, zi.a_2<ji.j0_2> onCodeRegClick,
            androidx.compose.runtime.m_2 composer, int $changed) {
        composer = composer.p(1945980259);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.c(isProduction) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.c(showCodeRegButton) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.k(onUrlChanged) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.k(onCodeRegClick) ? 2048 : 1024;
        }
        // 0x493 = 1171 keeps bit 0 and the lower bit of the four slots. 1170 = 2|16|128|1024.
        if (composer.B(($dirty & 0x493) != 1170, $dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1945980259, $dirty, -1,
                        "com.velrino.za.ui.about.DebugDialogContent (DebugDialog.kt:66)");
            }
            // Order is load-bearing: onItemSelected maps index 0 to onUrlChanged(true) and any
            // other index to false.
            List environments = ki.t_2.o(new String[]{"PRODUCTION", "STAGING"});
            Object rememberedValue = composer.f();
            androidx.compose.runtime.m_2.a_2 emptyCompanion = androidx.compose.runtime.m_2.a;
            // isProduction only seeds the first value. Once an index is stored, later isProduction
            // values never reset it.
            if (rememberedValue == emptyCompanion.a()) {
                // index 0 is production, index 1 is staging
                rememberedValue = s4_2.i(!isProduction ? 1 : 0, null, 2, null);
                composer.K(rememberedValue);
            }
            d2_2 selectedIndex$delegate = (d2_2) rememberedValue;
            boolean onUrlChangedChanged = ($dirty & 0x380) == 256;
            Object rememberedValue2 = composer.f();
            if (onUrlChangedChanged || rememberedValue2 == emptyCompanion.a()) {
                // environments is rebuilt on every pass but captured only here. A cached lambda
                // keeps the earlier list, which has the same two strings.
                rememberedValue2 = new ListContentLambda(environments, onUrlChanged, selectedIndex$delegate);
                composer.K(rememberedValue2);
            }
            zi.l_2 onItemSelected = (zi.l_2) rememberedValue2;
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            l2.c0_2 columnMeasurePolicy = a0.g_2.a(a0.d_2.a.g(), o1.e_2.a.k(), composer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(composer, 0));
            androidx.compose.runtime.i0_2 localMap = composer.E();
            androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e(composer, modifierCompanion);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> factory = nodeCompanion.a();
            if (composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            composer.r();
            if (composer.m()) {
                composer.v(factory);
            } else {
                composer.G();
            }
            androidx.compose.runtime.m_2 updater = j5_2.a(composer);
            j5_2.b(updater, columnMeasurePolicy, nodeCompanion.c());
            j5_2.b(updater, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            // The key hash is written only when the node is new or the stored hash differs.
            if (updater.m() || !aj.t_2.b(updater.f(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.I(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.d());
            a0.k_2 columnScope = a0.k_2.a;
            t6_2.j("Change base url and restart the app", null, 0L, null, 0L, null, b3.a0_2.b.a(), null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 1572870, 0, 262078);
            composer.T(337498329);
            // The index is counted by hand alongside the iterator. nextIndex is taken before the
            // body runs.
            Iterator iterator = environments.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    ki.t_2.u();
                }
                String environment = (String) item;
                boolean selected;
                // Indices are unique, so exactly one row is selected while the stored value is 0
                // or 1, and none otherwise.
                if (index == getSelectedIndex(selectedIndex$delegate)) {
                    selected = true;
                } else {
                    selected = false;
                }
                androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.s_2.n(
                        androidx.compose.foundation.layout.x_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null),
                        j3.h_2.m(8));
                u2.j_2 role = u2.j_2.j(u2.j_2.b.f());
                // The row and its radio button each get their own cached handler. Both are rebuilt
                // when onItemSelected or index changes.
                boolean rowClickChanged = composer.S(onItemSelected) | composer.h(index);
                Object rowClick = composer.f();
                if (rowClickChanged || rowClick == androidx.compose.runtime.m_2.a.a()) {
                    rowClick = new RowClickLambda(onItemSelected, index);
                    composer.K(rowClick);
                }
                androidx.compose.ui.d_2 selectableModifier = androidx.compose.foundation.selection.a_2.d(rowModifier,
                        selected, false, role, null, (zi.a_2) rowClick, 10, null);
                o1.e_2.c_2 verticalAlignment = o1.e_2.a.i();
                l2.c0_2 rowMeasurePolicy = a0.m0_2.b(a0.d_2.a.f(), verticalAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(composer, 0));
                androidx.compose.runtime.i0_2 rowLocalMap = composer.E();
                androidx.compose.ui.d_2 rowMaterializedModifier = androidx.compose.ui.c_2.e(composer,
                        selectableModifier);
                n2.g_2.a_2 rowNodeCompanion = n2.g_2.C0;
                zi.a_2<n2.g_2> rowFactory = rowNodeCompanion.a();
                if (composer.u() == null) {
                    androidx.compose.runtime.h_2.d();
                }
                composer.r();
                if (composer.m()) {
                    composer.v(rowFactory);
                } else {
                    composer.G();
                }
                androidx.compose.runtime.m_2 rowUpdater = j5_2.a(composer);
                j5_2.b(rowUpdater, rowMeasurePolicy, rowNodeCompanion.c());
                j5_2.b(rowUpdater, rowLocalMap, rowNodeCompanion.e());
                zi.p_2 setRowKeyHash = rowNodeCompanion.b();
                if (rowUpdater.m() || !aj.t_2.b(rowUpdater.f(), rowKeyHash)) {
                    rowUpdater.K(rowKeyHash);
                    rowUpdater.I(rowKeyHash, setRowKeyHash);
                }
                j5_2.b(rowUpdater, rowMaterializedModifier, rowNodeCompanion.d());
                a0.q0_2 rowScope = a0.q0_2.a;
                boolean radioClickChanged = composer.S(onItemSelected) | composer.h(index);
                Object radioClick = composer.f();
                if (radioClickChanged || radioClick == androidx.compose.runtime.m_2.a.a()) {
                    radioClick = new RadioButtonClickLambda(onItemSelected, index);
                    composer.K(radioClick);
                }
                // Tapping the radio button or anywhere on the row ends in the same onItemSelected
                // call with this row's index.
                v4_2.c(selected, (zi.a_2) radioClick, null, false, null, null, composer, 0, 60);
                t6_2.j(environment, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142);
                composer.Q();
                index = nextIndex;
            }
            composer.J();
            if (showCodeRegButton) {
                composer.T(1873233398);
                a0.r0_2.a(androidx.compose.foundation.layout.x_2.i(androidx.compose.ui.d_2.a_5, j3.h_2.m(20)),
                        composer, 6);
                boolean onCodeRegClickChanged = ($dirty & 0x1c00) == 2048;
                Object codeRegClick = composer.f();
                if (onCodeRegClickChanged || codeRegClick == androidx.compose.runtime.m_2.a.a()) {
                    codeRegClick = new ContentSupplierLambda(onCodeRegClick);
                    composer.K(codeRegClick);
                }
                z0.j0_2.h((zi.a_2) codeRegClick, null, false, null, null, null, null, null, null,
                        ComposableSingletons$DebugDialogKt.INSTANCE.getCodeRegButtonContent(), composer, 805306368,
                        510);
            } else {
                composer.T(1869562037);
            }
            composer.J();
            composer.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        y3_2 updateScope = composer.x();
        if (updateScope != null) {
            // Keeps the caller's $changed, as in DebugDialog.
            updateScope.a(new DebugDialogContentRestartLambda(isProduction, showCodeRegButton, onUrlChanged,
                    onCodeRegClick, $changed));
        }
    }

    /**
     * The index is held boxed in the state holder and unboxed on each read.
     */
    private static final int getSelectedIndex(d2_2<Integer> selectedIndex$delegate) {
        return ((Number) selectedIndex$delegate.getValue()).intValue();
    }

    private static final void setSelectedIndex(d2_2<Integer> selectedIndex$delegate, int index) {
        selectedIndex$delegate.setValue(index);
    }

    /**
     * index must be 0 or 1, or environments.get throws before any state changes. Every click is
     * logged. onUrlChanged fires only when the index differs from the stored one, with true for
     * PRODUCTION. The stored index is written even when unchanged.
     */
    private static final ji.j0_2 onItemSelected(List environments, zi.l_2 onUrlChanged,
            d2_2 selectedIndex$delegate, int index) {
        Logger.log("onRadioButtonClick: [" + index + "]: [" + (String) environments.get(index) + "]");
        if (getSelectedIndex(selectedIndex$delegate) != index) {
            Logger.log("onChangeState: [" + index + "]: [" + (String) environments.get(index) + "]");
            onUrlChanged.i(index == 0);
        }
        setSelectedIndex(selectedIndex$delegate, index);
        return ji.j0_2.a;
    }

    private static final ji.j0_2 onRadioButtonClick(zi.l_2 onItemSelected, int index) {
        onItemSelected.i(index);
        return ji.j0_2.a;
    }

    private static final ji.j0_2 onRowClick(zi.l_2 onItemSelected, int index) {
        onItemSelected.i(index);
        return ji.j0_2.a;
    }
}
