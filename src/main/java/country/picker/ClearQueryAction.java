/*
 * A zero-argument callback. Each invoke passes the Function1 given at construction to
 * CountryPickerKt.access$clearQuery and returns that call's result.
 */
package country.picker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearQueryAction implements Function0 {

    public final Function1 content;

    public ClearQueryAction(Function1 content) {
        this.content = content;
    }

    @Override
    public final Object invoke() {
        return CountryPickerKt.access$clearQuery(this.content);
    }
}
