package country.picker;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.f5_2;

/**
 * Draws the dialog surface; content, state and slot are captured once and reused on every r call.
 */
public final class StateSlotContent implements zi.p_2 {

    public final zi.l_2 content;
    public final d2_2 state;
    public final f5_2 slot;

    public StateSlotContent(zi.l_2 content, d2_2 state, f5_2 slot) {
        this.content = content;
        this.state = state;
        this.slot = slot;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerKt.dialogSurface(this.content, this.state, this.slot, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
