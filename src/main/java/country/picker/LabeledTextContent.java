package country.picker;

/**
 * Despite the class name, r draws through showSearchFieldTrailing with the captured label and
 * content.
 */
public final class LabeledTextContent implements zi.p_2 {

    public final String label;
    public final zi.l_2 content;

    public LabeledTextContent(String label, zi.l_2 content) {
        this.label = label;
        this.content = content;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        return CountryPickerKt.showSearchFieldTrailing(this.label, this.content, (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
