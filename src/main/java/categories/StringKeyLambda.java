/*
 * Holds one String and forwards it, with the argument cast to u2.f0_2, to
 * CategoriesScreenKt.textSemantics.
 */
package categories;

import zi.l_2;

public final class StringKeyLambda implements l_2 {
    public final String key;

    public StringKeyLambda(String str) {
        this.key = str;
    }

    @Override
    public Object i(Object obj) {
        return CategoriesScreenKt.textSemantics(this.key, (u2.f0_2) obj);
    }
}
