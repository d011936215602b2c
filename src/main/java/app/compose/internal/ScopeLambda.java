/*
 * Pairs a list of items with a measure scope and hands both, plus the placement argument p1, to
 * RowComposables.Layout.place when i runs.
 */
package app.compose.internal;

import java.util.List;

public final class ScopeLambda implements zi.l_2 {
    public final List items;
    public final androidx.compose.ui.layout.t_2 measureScope;

    public ScopeLambda(List items, androidx.compose.ui.layout.t_2 measureScope) {
        this.items = items;
        this.measureScope = measureScope;
    }

    @Override
    public final Object i(Object p1) {
        return RowComposables.Layout.place(items, measureScope, (androidx.compose.ui.layout.t_2.a_2) p1);
    }
}
