/*
 * Pairs an l_2 value with a CategoryMuteState. Each no-argument call returns
 * CategoriesScreenKt.invokeMuteAction applied to both.
 */
package categories;

import zi.a_2;
import zi.l_2;

public final class MuteLambda implements a_2 {
    public final l_2 content;
    public final CategoryMuteState muteState;

    public MuteLambda(l_2 content, CategoryMuteState muteState) {
        this.content = content;
        this.muteState = muteState;
    }

    @Override
    public Object b() {
        return CategoriesScreenKt.invokeMuteAction(this.content, this.muteState);
    }
}
