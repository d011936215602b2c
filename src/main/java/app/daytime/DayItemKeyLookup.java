package app.daytime;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Per-index lookup handed to the lazy list. It throws for an index outside items and returns null
 * otherwise.
 */
public final class DayItemKeyLookup implements Function1 {
    final List items;

    public DayItemKeyLookup(List items) {
        this.items = items;
    }

    // Reads the entry at the position and assigns it no content type.
    public final Object itemAt(int index) {
        items.get(index);
        return null;
    }

    @Override
    public Object invoke(Object index) {
        return itemAt(((Number) index).intValue());
    }
}
