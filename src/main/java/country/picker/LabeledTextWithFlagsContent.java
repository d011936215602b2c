package country.picker;

/**
 * Replays a searchField call with the captured label, content and flags; only composer and changed
 * come from r.
 */
public final class LabeledTextWithFlagsContent implements zi.p_2 {

    public final String label;
    public final zi.l_2 content;
    public final int flags;

    public LabeledTextWithFlagsContent(String label, zi.l_2 content, int flags) {
        this.label = label;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerKt.searchField(this.label, this.content, this.flags, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
