package app.about;

/**
 * Forwards to the shared DebugDialog singleton body. changed is unboxed, so a null value throws.
 */
public final class AboutHeaderLambda implements zi.q_2 {
    @Override
    public final Object f(Object rowScope, Object composer, Object changed) {
        return ComposableSingletons$DebugDialogKt.lambda$239430839$lambda$3((a0.p0_2) rowScope,
                (androidx.compose.runtime.m_2) composer, (Integer) changed);
    }
}
