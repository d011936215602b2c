package country.picker;

import kotlin.jvm.functions.Function0;

/**
 * The dialog's dismiss request: calls the caller's onDismiss.
 */
public final class DismissAction implements Function0 {
    public final Function0 onDismiss;

    public DismissAction(Function0 onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.access$invokeDismiss(this.onDismiss);
    }
}
