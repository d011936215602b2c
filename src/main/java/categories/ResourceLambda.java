/*
 * Holds two ints, an l_2 value and a TextResource. It passes them, with the argument cast to
 * Integer, to CategoriesScreenKt.invokeInRange and returns the result.
 */
package categories;

import zi.l_2;

public final class ResourceLambda implements l_2 {
    public final int size;
    public final int index;
    public final l_2 content;
    public final TextResource text;

    public ResourceLambda(int size, int index, l_2 content, TextResource text) {
        this.size = size;
        this.index = index;
        this.content = content;
        this.text = text;
    }

    @Override
    public Object i(Object obj) {
        return CategoriesScreenKt.invokeInRange(this.size, this.index, this.content, this.text, (Integer) obj);
    }
}
