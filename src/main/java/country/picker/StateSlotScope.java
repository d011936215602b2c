package country.picker;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.f5_2;

/**
 * Same captured fields as StateSlotContent, but r goes to dialogContent instead of dialogSurface.
 */
public final class StateSlotScope implements zi.p_2 {

    public final zi.l_2 content;
    public final d2_2 state;
    public final f5_2 slot;

    public StateSlotScope(zi.l_2 content, d2_2 state, f5_2 slot) {
        this.content = content;
        this.state = state;
        this.slot = slot;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerKt.dialogContent(this.content, this.state, this.slot, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
