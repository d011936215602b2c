package country.picker;

/**
 * Runs onClearQuery on the captured callback each time b is invoked.
 */
public final class ClearQueryAction implements zi.a_2 {

    public final zi.l_2 content;

    public ClearQueryAction(zi.l_2 content) {
        this.content = content;
    }

    @Override
    public final Object b() {
        return CountryPickerKt.onClearQuery(this.content);
    }
}
