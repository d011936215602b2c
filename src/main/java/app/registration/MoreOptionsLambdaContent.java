/*
 * Casts the two arguments of r(...) to m_2 and Integer and returns
 * MainActivationScreenSingletons.MoreOptionsContent for them.
 */
package app.registration;

public final class MoreOptionsLambdaContent implements zi.p_2 {
    @Override
    public final Object r(Object obj, Object obj2) {
        return MainActivationScreenSingletons.MoreOptionsContent((androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
