/*
 * Stores the arguments of one CategoryItem call. When Compose reruns that restart scope, it
 * replays them through CategoryItemKt.recomposeCategoryItem with the supplied composer. The
 * caller's original changed flags are kept, so the rerun starts from the same parameter states.
 */
package app.mainscreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryItemRecomposer implements Function2 {
    public final MainScreenCategoryItem item;
    public final Function1 onCategoryClick;
    public final int changed;

    public CategoryItemRecomposer(MainScreenCategoryItem item, Function1 onCategoryClick, int changed) {
        this.item = item;
        this.onCategoryClick = onCategoryClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // The boxed Integer is unboxed on the way to the int parameter, so a null here would
        // throw.
        return CategoryItemKt.recomposeCategoryItem(this.item, this.onCategoryClick, this.changed,
                (Composer) composer, (Integer) num);
    }
}
