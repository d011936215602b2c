/*
 * Forwards the composer and change flags, cast to their real types, to the content body in
 * AboutScreenSingletons.
 */
package app.about;

public final class AboutScreenContentLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return AboutScreenSingletons.access$lambda$963147373$lambda$2((androidx.compose.runtime.m_2) composer,
                (Integer) changed);
    }
}
