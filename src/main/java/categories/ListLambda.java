/*
 * Binds a raw item List, two l_2 values and a d2_2 value. Each call forwards them, with the
 * argument cast to c0.k0_2, to CategoriesScreenKt.lazyCategoriesList and returns its result.
 */
package categories;

import androidx.compose.runtime.d2_2;

import java.util.List;

import zi.l_2;

public final class ListLambda implements l_2 {
    public final List items;
    public final l_2 content;
    public final l_2 footerContent;
    public final d2_2 scrollState;

    public ListLambda(List items, l_2 content, l_2 footerContent, d2_2 scrollState) {
        this.items = items;
        this.content = content;
        this.footerContent = footerContent;
        this.scrollState = scrollState;
    }

    @Override
    public Object i(Object obj) {
        return CategoriesScreenKt.lazyCategoriesList(this.items, this.content, this.footerContent, this.scrollState, (c0.k0_2) obj);
    }
}
