/*
 * Casts its argument to s.w0_2.b_2 and returns StateMappings.mapState of it.
 */
package app.compose.internal;

public final class StateMapper implements zi.l_2 {

    @Override
    public final Object i(Object p1) {
        return StateMappings.mapState((s.w0_2.b_2) p1);
    }
}
