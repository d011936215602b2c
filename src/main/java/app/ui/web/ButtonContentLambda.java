/*
 * Stateless three-argument callback that casts its arguments and hands them to
 * WebScreenBuilders.buttonContent, returning its result.
 */
package app.ui.web;

import a0.p0_2;

public final class ButtonContentLambda implements zi.q_2 {

    @Override
    public final Object f(Object arg1, Object arg2, Object arg3) {
        return WebScreenSingletons.buttonContent((p0_2) arg1, (androidx.compose.runtime.m_2) arg2,
                (Integer) arg3);
    }
}
