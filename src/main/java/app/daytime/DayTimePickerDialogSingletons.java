package app.daytime;

import app.di4.StringResources2;
import app.compose.internal.t6_2;

/**
 * Day-time picker dialog lambdas that capture nothing. They are built once in the static
 * initializer and shared by every caller.
 */
public final class DayTimePickerDialogSingletons {
    public static final DayTimePickerDialogSingletons INSTANCE;
    private static zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> cancelButtonLambda;
    private static zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> okButtonLambda;
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> emptyLambda;
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> timePickerPlaceholderLambda;

    /**
     * Static entry points used by the adapter classes; each one forwards to its private body.
     */
    public static ji.j0_2 cancelButton(final a0.p0_2 rowScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        return cancelButtonBody(rowScope, composer, changed);
    }

    public static ji.j0_2 emptyContent(final androidx.compose.runtime.m_2 composer, final int changed) {
        return emptyBody(composer, changed);
    }

    public static ji.j0_2 okButton(final a0.p0_2 rowScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        return okButtonBody(rowScope, composer, changed);
    }

    public static ji.j0_2 placeholderContent(final androidx.compose.runtime.m_2 composer, final int changed) {
        return placeholderBody(composer, changed);
    }

    static {
        INSTANCE = new DayTimePickerDialogSingletons();
        // Each key passed to j1.h_2.b equals the key its body reports to the trace call, so change
        // them together.
        DayTimePickerDialogSingletons.cancelButtonLambda = (zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2>)(zi.q_2)j1.h_2.b(612952244, false, new CancelButtonContent());
        DayTimePickerDialogSingletons.okButtonLambda = (zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2>)(zi.q_2)j1.h_2.b(883349931, false, new OkButtonContent());
        DayTimePickerDialogSingletons.emptyLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>)(zi.p_2)j1.h_2.b(-1074752133, false, new EmptyContent());
        DayTimePickerDialogSingletons.timePickerPlaceholderLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>)(zi.p_2)j1.h_2.b(1696175170, false, new PlaceholderContent());
    }

    /**
     * The body is skipped only when B returns false. B receives whether changed & 0x3 differs from
     * 0x2, and bit 0x1.
     */
    private static final ji.j0_2 placeholderBody(final androidx.compose.runtime.m_2 composer, final int changed) {
        if (!composer.B((changed & 0x3) != 0x2, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1696175170, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$1696175170.<anonymous> (DayTimePickerDialog.kt:259)");
            }
            // Fixed literal text, not a string resource.
            t6_2.j("TimePicker placeholder", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Shows the cancel label from resources. The first test is false only when changed has 0x10
     * set and 0x1 clear; any other flags run the body.
     */
    private static final ji.j0_2 cancelButtonBody(final a0.p0_2 rowScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        aj.t_2.f((Object)rowScope, "$this$TextButton");
        if (!composer.B((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(612952244, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$612952244.<anonymous> (DayTimePickerDialog.kt:220)");
            }
            t6_2.j(s2.h_2.b(StringResources2.cancel, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Same structure as cancelButtonBody, with the ok label instead.
     */
    private static final ji.j0_2 okButtonBody(final a0.p0_2 rowScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        aj.t_2.f((Object)rowScope, "$this$TextButton");
        if (!composer.B((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(883349931, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$883349931.<anonymous> (DayTimePickerDialog.kt:227)");
            }
            t6_2.j(s2.h_2.b(StringResources2.ok, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Emits nothing. Only the skip check and the trace calls run.
     */
    private static final ji.j0_2 emptyBody(final androidx.compose.runtime.m_2 composer, final int changed) {
        if (!composer.B((changed & 0x3) != 0x2, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1074752133, changed, -1, "com.example.za.ui.settings.ComposableSingletons$DayTimePickerDialogKt.lambda$-1074752133.<anonymous> (DayTimePickerDialog.kt:242)");
            }
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Returns the instance set in the static initializer, so every call yields the same object.
     */
    public final zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> getCancelButtonContent() {
        return DayTimePickerDialogSingletons.cancelButtonLambda;
    }

    public final zi.q_2<a0.p0_2, androidx.compose.runtime.m_2, Integer, ji.j0_2> getOkButtonContent() {
        return DayTimePickerDialogSingletons.okButtonLambda;
    }
}
