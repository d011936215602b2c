/*
 * Raw BiConsumer that applies one category-to-enabled entry to a shared set through
 * UrlFilteringManager.updateCategory: true adds the id, false removes it.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import java.util.Set;
import java.util.function.BiConsumer;

public final class CategorySetUpdater implements BiConsumer {
    public final Set categories;

    public CategorySetUpdater(Set categories) {
        this.categories = categories;
    }

    @Override
    public final void accept(Object category, Object enabled) {
        UrlFilteringManager.updateCategory(categories, (Integer) category, (Boolean) enabled);
    }
}
