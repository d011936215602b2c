/*
 * Captures nothing; each call returns the result of CategoriesScreenKt.createExpandedState().
 */
package categories;

import zi.a_2;

public final class EmptyLambda implements a_2 {
    @Override
    public Object b() {
        return CategoriesScreenKt.createExpandedState();
    }
}
