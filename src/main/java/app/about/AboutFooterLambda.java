package app.about;

/**
 * Forwards to the shared DebugDialog singleton body. changed is unboxed, so a null value throws.
 */
public final class AboutFooterLambda implements zi.q_2 {
    @Override
    public final Object f(Object rowScope, Object composer, Object changed) {
        return ComposableSingletons$DebugDialogKt.lambda$1414562973$lambda$0((a0.p0_2) rowScope,
                (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
