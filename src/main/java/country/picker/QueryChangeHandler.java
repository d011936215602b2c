package country.picker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * Writes each edit of the search field into the query state.
 */
public final class QueryChangeHandler implements Function1 {
    public final MutableState query;

    public QueryChangeHandler(MutableState query) {
        this.query = query;
    }

    @Override
    public final Object invoke(Object value) {
        return CountryPickerKt.access$onQueryChange(this.query, (String) value);
    }
}
