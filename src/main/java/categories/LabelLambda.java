/*
 * Keeps a label, and i passes it with its argument cast to f0_2 to
 * CategoriesScreenKt.textRoleSemantics, returning that result.
 */
package categories;

import u2.f0_2;

import zi.l_2;

public final class LabelLambda implements l_2 {
    public final String label;

    public LabelLambda(String label) {
        this.label = label;
    }

    @Override
    public final Object i(Object receiver) {
        return CategoriesScreenKt.textRoleSemantics(this.label, (f0_2) receiver);
    }
}
