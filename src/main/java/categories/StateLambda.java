/*
 * Captures an l_2 content and a ToggleState; i casts its argument to Boolean and returns
 * CategoriesScreenKt.invokeToggleAction for content, state and that value. The constructor takes
 * content first, then state.
 */
package categories;

import zi.l_2;

public final class StateLambda implements l_2 {
    public final ToggleState state;
    public final l_2 content;

    public StateLambda(l_2 content, ToggleState state) {
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object i(Object receiver) {
        return CategoriesScreenKt.invokeToggleAction(
                this.content,
                this.state,
                (Boolean) receiver
        );
    }
}
