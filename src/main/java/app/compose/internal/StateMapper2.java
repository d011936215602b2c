/*
 * Like StateMapper, but delegates to StateMappings.mapStateAlternate.
 */
package app.compose.internal;

public final class StateMapper2 implements zi.l_2 {

    @Override
    public final Object i(Object p1) {
        return StateMappings.mapStateAlternate((s.w0_2.b_2) p1);
    }
}
