/*
 * Repeats CountryPickerKt.access$DialogContent with a fixed Function1, MutableState and State. On
 * each invoke it adds the composer and Integer cast from its arguments.
 */
package country.picker;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateSlotScope implements Function2 {

    public final Function1 content;
    public final MutableState state;
    public final State slot;

    public StateSlotScope(Function1 content, MutableState state, State slot) {
        this.content = content;
        this.state = state;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The same ordering rule applies here: state would compile in slot's place because
        // MutableState extends State, so only review catches a swap.
        return CountryPickerKt.access$DialogContent(this.content, this.state, this.slot, (Composer) composer, (Integer) changed);
    }
}
