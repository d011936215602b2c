/*
 * Holds one boolean and passes it, with the call argument cast to u2.f0_2, to
 * CategoriesScreenKt.expandedSemantics.
 */
package categories;

import zi.l_2;

public final class BooleanLambda implements l_2 {
    public final boolean enabled;

    public BooleanLambda(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object i(Object obj) {
        return CategoriesScreenKt.expandedSemantics(this.enabled, (u2.f0_2) obj);
    }
}
