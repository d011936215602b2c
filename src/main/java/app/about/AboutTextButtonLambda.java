/*
 * Casts its three untyped arguments and forwards them to the text-button body in
 * AboutScreenSingletons.
 */
package app.about;

public final class AboutTextButtonLambda implements zi.q_2 {
    @Override
    public final Object f(Object rowScope, Object composer, Object changed) {
        return AboutScreenSingletons.access$lambda$_971015247$lambda$1((a0.p0_2) rowScope,
                (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
