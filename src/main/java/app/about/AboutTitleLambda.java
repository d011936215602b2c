package app.about;

/**
 * Forwards to the shared DebugDialog singleton body. changed is unboxed, so a null value throws.
 */
public final class AboutTitleLambda implements zi.p_2 {
    @Override
    public final Object r(Object composer, Object changed) {
        return ComposableSingletons$DebugDialogKt.lambda$239484169$lambda$4((androidx.compose.runtime.m_2) composer,
                (Integer) changed);
    }
}
