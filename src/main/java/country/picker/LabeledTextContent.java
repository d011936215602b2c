/*
 * Holds a label and a Function1. Each invoke passes them to
 * CountryPickerKt.access$searchFieldTrailingIcon along with the composer and Integer it receives,
 * after casting both.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {

    public final String label;
    public final Function1 content;

    public LabeledTextContent(String label, Function1 content) {
        this.label = label;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return CountryPickerKt.access$searchFieldTrailingIcon(this.label, this.content, (Composer) composer, (Integer) changed);
    }
}
