/*
 * Repeats a CountryPickerKt.access$restartSearchField call with a fixed label, Function1 and
 * flags. Each invoke supplies the composer and Integer, cast from its untyped arguments.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledTextWithFlagsContent implements Function2 {

    public final String label;
    public final Function1 content;
    /**
     * Set once at construction and sent unchanged on every invoke.
     */
    public final int flags;

    public LabeledTextWithFlagsContent(String label, Function1 content, int flags) {
        this.label = label;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CountryPickerKt.access$restartSearchField(this.label, this.content, this.flags, (Composer) composer, (Integer) changed);
    }
}
