/*
 * A stateless two-argument function that casts its composer and changed flags and delegates to
 * DayTimePickerDialogSingletons.emptyContent, whose body emits nothing.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return DayTimePickerDialogSingletons.emptyContent((Composer)composer, (Integer)changed);
    }
}
