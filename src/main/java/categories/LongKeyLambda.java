/*
 * Keeps one long and forwards it, with the argument cast to x1.f_2, to
 * CategoriesScreenKt.drawAccent.
 */
package categories;

import zi.l_2;

public final class LongKeyLambda implements l_2 {
    public final long seed;

    public LongKeyLambda(long bits) {
        this.seed = bits;
    }

    @Override
    public Object i(Object obj) {
        return CategoriesScreenKt.drawAccent(this.seed, (x1.f_2) obj);
    }
}
