/*
 * Captures a click callback and a category item so the card's click handler can be remembered
 * across passes. Invoking it sends the item's type to the callback through CategoryItemKt.
 */
package app.mainscreen;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryClickAction implements Function0 {
    public final Function1 onCategoryClick;
    public final MainScreenCategoryItem item;

    public CategoryClickAction(Function1 onCategoryClick, MainScreenCategoryItem item) {
        this.onCategoryClick = onCategoryClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        return CategoryItemKt.onCategoryItemClick(this.onCategoryClick, this.item);
    }
}
