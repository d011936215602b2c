/*
 * Two-argument callback that captures a WebScreenViewModel and an f5_2 state object and forwards
 * both, with the cast composer and Integer, to WebScreenKt.statusContent on every call.
 */
package app.ui.web;

import androidx.compose.runtime.f5_2;

public final class StatusContentLambda implements zi.p_2 {
    public final WebScreenViewModel owner;
    public final f5_2 state;

    public StatusContentLambda(WebScreenViewModel owner, f5_2 state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object r(Object arg1, Object arg2) {
        return WebScreenKt.statusContent(
                owner,
                state,
                (androidx.compose.runtime.m_2) arg1,
                (Integer) arg2
        );
    }
}
