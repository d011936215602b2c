/*
 * Holds a resolved card colour and a category item. When the card invokes it as its content
 * lambda, it unwraps the column scope, composer and boxed changed flags and forwards them to
 * CategoryItemKt.CategoryCard.
 */
package app.mainscreen;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class CategoryCardContent implements Function3 {
    public final long cardColor;
    public final MainScreenCategoryItem item;

    public CategoryCardContent(long cardColor, MainScreenCategoryItem item) {
        this.cardColor = cardColor;
        this.item = item;
    }

    @Override
    public final Object invoke(Object cardScope, Object composer, Object num) {
        return CategoryItemKt.CategoryCard(this.cardColor, this.item,
                (ColumnScope) cardScope, (Composer) composer,
                ((Integer) num).intValue());
    }
}
