/*
 * Maps an index to a value by fetching the list entry and passing it to the wrapped function.
 * countryListContent pairs it with NullItemKey.
 */
package country.picker;

import app.registration.sms.CountryInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyProvider implements Function1 {
    final Function1 keyProvider;
    final List items;

    public ItemKeyProvider(Function1<? super CountryInfo, ? extends Object> keyProvider, List<CountryInfo> items) {
        this.items = items;
        this.keyProvider = keyProvider;
    }

    /**
     * An index outside items throws from List.get.
     */
    public final Object getItemKey(int index) {
        return keyProvider.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return getItemKey(((Number) index).intValue());
    }
}
