/*
 * Builds the app's dialogs on top of one generic composable. ZaErrorDialog supplies the default
 * Warning icon to ZaDialog. ZaDialog fixes a no-op dismiss action and turns its icon, title,
 * message and click callback into remembered composable lambdas for ZaAlertDialog's slots.
 * ZaAlertDialog resolves its optional slots and hands everything, with ZaTheme colours, to
 * z0.k_2.b. Each of the three keeps a restart group and registers a restart lambda, which comes
 * back through the Overload and WithChanged methods with bit 0 set.
 */
package app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import ui.ZaTheme;

import app.compose.internal.r2_2;
import app.compose.internal.t6_2;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: ZaAlertDialog.kt */
public final class ZaAlertDialogKt {
    /**
     * Flag bits per parameter, as read off the checks, lower value meaning unchanged and higher
     * meaning changed: onDismissRequest 2/4, confirmButton 16/32, modifier 128/256, dismissButton
     * 1024/2048, icon 8192/16384, title 65536/131072, text 524288/1048576. The defaults bits 4, 8,
     * 16, 32 and 64 mark modifier, dismissButton, icon, title and text as omitted.
     */
    public static final void ZaAlertDialog(Function0<Unit> onDismissRequest,
            Function2<? super Composer, ? super Integer, Unit> confirmButton,
            Modifier modifier,
            Function2<? super Composer, ? super Integer, Unit> dismissButton,
            Function2<? super Composer, ? super Integer, Unit> icon,
            Function2<? super Composer, ? super Integer, Unit> title,
            Function2<? super Composer, ? super Integer, Unit> text,
            Composer composer, int changed, int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Intrinsics.checkNotNullParameter(confirmButton, "confirmButton");
        Composer composerStartRestartGroup = composer.startRestartGroup(1066731500);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(onDismissRequest) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(confirmButton) ? 32 : 16;
        }
        // Optional parameters: a set bit in defaults means the caller left it out
        int modifierDefault = defaults & 4;
        Modifier modifierValue;
        if (modifierDefault != 0) {
            // A defaulted parameter gets both of its bits (384 = 256 | 128). The skip test
            // therefore sees its unchanged bit, and a defaulted parameter never forces execution
            // on its own.
            dirty |= 384;
            modifierValue = modifier;
        } else if ((changed & 384) == 0) {
            modifierValue = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifierValue = modifier;
        }
        int dismissDefault = defaults & 8;
        Function2 dismissButtonSlot;
        if (dismissDefault != 0) {
            dirty |= 3072;
            dismissButtonSlot = dismissButton;
        } else if ((changed & 3072) == 0) {
            dismissButtonSlot = dismissButton;
            dirty |= composerStartRestartGroup.changedInstance(dismissButton) ? 2048 : 1024;
        } else {
            dismissButtonSlot = dismissButton;
        }
        int iconDefault = defaults & 16;
        Function2 iconSlot;
        if (iconDefault != 0) {
            dirty |= 24576;
            iconSlot = icon;
        } else if ((changed & 24576) == 0) {
            iconSlot = icon;
            dirty |= composerStartRestartGroup.changedInstance(icon) ? 16384 : 8192;
        } else {
            iconSlot = icon;
        }
        int titleDefault = defaults & 32;
        Function2 titleSlot;
        if (titleDefault != 0) {
            dirty |= 196608;
            titleSlot = title;
        } else if ((196608 & changed) == 0) {
            titleSlot = title;
            dirty |= composerStartRestartGroup.changedInstance(title) ? 131072 : 65536;
        } else {
            titleSlot = title;
        }
        int textDefault = defaults & 64;
        Function2 textSlot;
        if (textDefault != 0) {
            dirty |= 1572864;
            textSlot = text;
        } else if ((1572864 & changed) == 0) {
            textSlot = text;
            dirty |= composerStartRestartGroup.changedInstance(text) ? 1048576 : 524288;
        } else {
            textSlot = text;
        }
        // 599187 is the sum of every unchanged bit plus bit 0, and 599186 is the same sum without
        // bit 0. The body is skipped only if all seven slots report unchanged and bit 0 is clear.
        // For example, a single slot with its changed bit set makes the masked value differ, so
        // the body runs.
        if (composerStartRestartGroup.shouldExecute((dirty & 599187) != 599186, dirty & 1)) {
            // Defaults are resolved only on the executing path. An omitted modifier becomes
            // Modifier.Companion and an omitted slot becomes null, whatever the caller passed.
            if (modifierDefault != 0) {
                modifierValue = Modifier.Companion;
            }
            if (dismissDefault != 0) {
                dismissButtonSlot = null;
            }
            if (iconDefault != 0) {
                iconSlot = null;
            }
            if (titleDefault != 0) {
                titleSlot = null;
            }
            if (textDefault != 0) {
                textSlot = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1066731500, dirty, -1, "com.example.app.ui.dialog.ZaAlertDialog (ZaAlertDialog.kt:42)");
            }
            // Passes the seven slots in parameter order, with ZaTheme's surface colour and
            // onSurface twice. dirty & 4194302 keeps bits 1 to 21, which hold the seven
            // parameters' flags, and clears bit 0.
            z0.k_2.b(onDismissRequest, confirmButton, modifierValue, dismissButtonSlot, iconSlot, titleSlot, textSlot, null, ZaTheme.INSTANCE.getColors(composerStartRestartGroup, 6).getSurface(), 0L, ZaTheme.INSTANCE.getColors(composerStartRestartGroup, 6).getOnSurface(), ZaTheme.INSTANCE.getColors(composerStartRestartGroup, 6).getOnSurface(), 0.0f, null, composerStartRestartGroup, dirty & 4194302, 0, 12928);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup can return null, and then no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // When the body ran, the captured slots are the values after default resolution. The
            // original changed and defaults masks travel with them, so a re-run resolves defaults
            // the same way.
            scopeUpdateScopeEndRestartGroup.updateScope(new AlertDialogContent(onDismissRequest, confirmButton, modifierValue, dismissButtonSlot, iconSlot, titleSlot, textSlot, changed, defaults));
        }
    }

    /**
     * Parameter bits: imageVector 2/4, title 16/32 and msg 128/256 are compared with changed(),
     * which tests equality; onClick 1024/2048 is compared with changedInstance, which tests
     * identity.
     */
    public static final void ZaDialog(ImageVector imageVector, String title, String msg, Function0<Unit> onClick, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(imageVector, "imageVector");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1649403026);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(imageVector) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(title) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changed(msg) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        // 1171 = 1024 + 128 + 16 + 2 + 1. With all four parameters unchanged and bit 0 clear, the
        // masked value is 1170 and the body is skipped.
        if (composerStartRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1649403026, dirty, -1, "com.example.app.ui.dialog.ZaDialog (ZaAlertDialog.kt:58)");
            }
            // Dismissing from outside does nothing; only the confirm button closes the dialog
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // A NoOpAction is built only when rememberedValue() returns the Composer.Companion.getEmpty() value; otherwise the
            // object from rememberedValue() is reused.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new NoOpAction();
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            // defaults 12 = 4 | 8 marks modifier and dismissButton as omitted, so ZaAlertDialog
            // turns the two null arguments into Modifier.Companion and a null dismiss slot. Each
            // slot lambda is remembered under a key equal to the one its target body passes to
            // traceEventStart, and each is built from the current parameter.
            ZaAlertDialog((Function0) objRememberedValue, (Function2) ComposableLambdaKt.rememberComposableLambda(1367703103, true, new ConfirmButtonContent(onClick), composerStartRestartGroup, 54), null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(490545628, true, new DialogIconContent(imageVector), composerStartRestartGroup, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(198159803, true, new DialogTitleContent(title), composerStartRestartGroup, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-94226022, true, new DialogMessageContent(msg), composerStartRestartGroup, 54), composerStartRestartGroup, 1794102, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The caller's mask is stored, not dirty, so a re-run compares again any parameter
            // whose bits the caller left empty.
            scopeUpdateScopeEndRestartGroup.updateScope(new ZaDialogContent(imageVector, title, msg, onClick, changed));
        }
    }

    /**
     * title 2/4 and msg 16/32 are compared with changed(), and onClick 128/256 with
     * changedInstance. The body is skipped only when dirty & 147 equals 146.
     */
    public static final void ZaErrorDialog(String title, String msg, Function0<Unit> onClick, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1490314942);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(msg) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1490314942, dirty, -1, "com.example.app.ui.dialog.ZaErrorDialog (ZaAlertDialog.kt:20)");
            }
            // (dirty << 3) & 8176 moves each flag up one parameter slot, because ZaDialog takes
            // imageVector first. title's 4 becomes 32, msg's 32 becomes 256, onClick's 256 becomes
            // 2048, and bit 0 is dropped. imageVector's bits stay zero, so ZaDialog compares the
            // Warning vector itself.
            ZaDialog(WarningKt.getWarning(Icons.INSTANCE.getDefault()), title, msg, onClick, composerStartRestartGroup, (dirty << 3) & 8176);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new ErrorDialogContent(title, msg, onClick, changed));
        }
    }

    /**
     * Forces bit 0 into the saved changed mask and keeps the saved defaults, so slots that were
     * omitted stay omitted on the re-run.
     */
    private static final Unit ZaAlertDialogWithChanged(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 icon, Function2 title, Function2 text, int changed, int defaults, Composer composer, int changedFlags) {
        ZaAlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Skipped only when changed & 3 equals 2, that is, bit 1 set and bit 0 clear. Otherwise it
     * emits a material3 Button wired to onClick, with content taken from
     * ComposableSingletons.instance.getButtonLambda().
     */
    private static final Unit confirmButton(Function0 onClick, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1367703103, changed, -1, "com.example.app.ui.dialog.ZaDialog.<anonymous> (ZaAlertDialog.kt:65)");
            }
            ButtonKt.Button(onClick, null, false, null, null, null, null, null, null, ComposableSingletons.instance.getButtonLambda(), composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-runs ZaDialog with bit 0 forced into the stored mask.
     */
    private static final Unit ZaDialogWithChanged(ImageVector imageVector, String title, String msg, Function0 onClick, int changed, Composer composer, int changedFlags) {
        ZaDialog(imageVector, title, msg, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Re-runs ZaErrorDialog with bit 0 forced into the stored mask.
     */
    private static final Unit ZaErrorDialogWithChanged(String title, String msg, Function0 onClick, int changed, Composer composer, int changedFlags) {
        ZaErrorDialog(title, msg, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public bridge that DialogIconContent uses to reach the private dialogIcon.
     */
    public static Unit dialogIconSlot(ImageVector imageVector, Composer composer, int changed) {
        return dialogIcon(imageVector, composer, changed);
    }

    /**
     * Reached from ConfirmButtonContent; it forwards to confirmButton.
     */
    public static Unit TextButton(Function0 onClick, Composer composer, int changed) {
        return confirmButton(onClick, composer, changed);
    }

    public static Unit messageTextSlot(String msg, Composer composer, int changed) {
        return dialogMessageText(msg, composer, changed);
    }

    public static Unit titleTextSlot(String title, Composer composer, int changed) {
        return dialogTitleText(title, composer, changed);
    }

    /**
     * Called from ZaDialogContent's invoke.
     */
    public static Unit ZaDialogOverload(ImageVector imageVector, String title, String msg, Function0 onClick, int changed, Composer composer, int changedFlags) {
        return ZaDialogWithChanged(imageVector, title, msg, onClick, changed, composer, changedFlags);
    }

    /**
     * Called from AlertDialogContent's invoke.
     */
    public static Unit ZaAlertDialogOverload(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Function2 icon, Function2 title, Function2 text, int changed, int defaults, Composer composer, int changedFlags) {
        return ZaAlertDialogWithChanged(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, changed, defaults, composer, changedFlags);
    }

    /**
     * Called from ErrorDialogContent's invoke.
     */
    public static Unit ZaErrorDialogOverload(String title, String msg, Function0 onClick, int changed, Composer composer, int changedFlags) {
        return ZaErrorDialogWithChanged(title, msg, onClick, changed, composer, changedFlags);
    }

    /**
     * Body of NoOpAction, which returns Unit.INSTANCE and does nothing else.
     */
    public static Unit noOp() {
        return emptyResult();
    }

    /**
     * Uses the same skip rule as confirmButton. It passes the vector and the fixed string "dialog
     * icon" to r2_2.d.
     */
    private static final Unit dialogIcon(ImageVector imageVector, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(490545628, changed, -1, "com.example.app.ui.dialog.ZaDialog.<anonymous> (ZaAlertDialog.kt:63)");
            }
            r2_2.d(imageVector, "dialog icon", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes title as the first argument to t6_2.j, with every other argument null, zero or false.
     */
    private static final Unit dialogTitleText(String title, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(198159803, changed, -1, "com.example.app.ui.dialog.ZaDialog.<anonymous> (ZaAlertDialog.kt:61)");
            }
            t6_2.j(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Mirrors dialogTitleText for msg, under its own trace key.
     */
    private static final Unit dialogMessageText(String msg, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-94226022, changed, -1, "com.example.app.ui.dialog.ZaDialog.<anonymous> (ZaAlertDialog.kt:62)");
            }
            t6_2.j(msg, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit emptyResult() {
        return Unit.INSTANCE;
    }
}
