/*
 * Forwards p1 as l2.n_2 and p2 as Integer to NodeMeasures.measure, holding no state.
 */
package app.compose.internal;

public final class NodeMeasureLambda implements zi.p_2 {

    @Override
    public final Object r(Object p1, Object p2) {
        return NodeMeasures.measure((l2.n_2) p1, (Integer) p2);
    }
}
