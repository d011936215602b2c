/*
 * Same shape as NodeMeasureLambda but calls NodeMeasures.measureAlternate instead.
 */
package app.compose.internal;

public final class NodeMeasureLambda2 implements zi.p_2 {

    @Override
    public final Object r(Object p1, Object p2) {
        return NodeMeasures.measureAlternate((l2.n_2) p1, (Integer) p2);
    }
}
