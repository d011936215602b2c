/*
 * Stores the arguments of a RowComposables.row call and performs that call whenever r runs,
 * appending its two runtime arguments.
 */
package app.compose.internal;

public final class RowLambda implements zi.p_2 {
    public final RowSource source;
    public final androidx.compose.ui.d_2 modifier;
    public final RowArrangement arrangement;
    public final int width;
    public final int height;
    public final int flags;

    /**
     * width, height and flags are plain ints stored without any range checks.
     */
    public RowLambda(RowSource source,
                     androidx.compose.ui.d_2 modifier,
                     RowArrangement arrangement,
                     int width,
                     int height,
                     int flags) {
        this.source = source;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    /**
     * Casts p1 to androidx.compose.runtime.m_2 and p2 to Integer; a mismatched type throws
     * ClassCastException before row is reached.
     */
    @Override
    public final Object r(Object p1, Object p2) {
        return RowComposables.row(source,
                modifier,
                arrangement,
                width,
                height,
                flags,
                (androidx.compose.runtime.m_2) p1,
                (Integer) p2);
    }
}
