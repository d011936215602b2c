/*
 * Repeats CountryPickerKt.access$restartCountryPickerDialog with a fixed Function0, Function1 and
 * flags. Each invoke adds the composer and Integer cast from its untyped arguments.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SupplierSlotContent implements Function2 {

    public final Function0 supplier;

    public final Function1 content;

    /**
     * Set once at construction and sent unchanged on every invoke, independent of the Integer that
     * invoke receives.
     */
    public final int flags;

    public SupplierSlotContent(Function0 supplier, Function1 content, int flags) {
        this.supplier = supplier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CountryPickerKt.access$restartCountryPickerDialog(this.supplier, this.content, this.flags, (Composer) composer, (Integer) changed);
    }
}
