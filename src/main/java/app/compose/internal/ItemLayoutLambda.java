/*
 * Captures items, a layout measure value, spacing, a count and offsets, then passes them to
 * ItemLayouts.Placement.place whenever i runs.
 */
package app.compose.internal;

import java.util.List;

public final class ItemLayoutLambda implements zi.l_2 {
    public final List items;
    public final androidx.compose.ui.layout.m_2 layoutMeasure;
    public final float spacing;
    public final int count;
    public final List offsets;

    /**
     * Both lists are kept by reference, so changes made to them after construction are seen by
     * later place calls.
     */
    public ItemLayoutLambda(List items,
                            androidx.compose.ui.layout.m_2 layoutMeasure,
                            float spacing,
                            int count,
                            List offsets) {
        this.items = items;
        this.layoutMeasure = layoutMeasure;
        this.spacing = spacing;
        this.count = count;
        this.offsets = offsets;
    }

    /**
     * p1 must be an androidx.compose.ui.layout.t_2.a_2, or the cast throws.
     */
    @Override
    public final Object i(Object p1) {
        return ItemLayouts.Placement.place(items,
                layoutMeasure,
                spacing,
                count,
                offsets,
                (androidx.compose.ui.layout.t_2.a_2) p1);
    }
}
