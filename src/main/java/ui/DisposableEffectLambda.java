package ui;

import androidx.compose.runtime.m_2;

/**
 * Restart callback that re-runs OnResumeEffect with the changed flags captured at the original
 * call.
 */
public final class DisposableEffectLambda implements zi.p_2 {
    public final zi.a_2 onResume;
    public final int changed;

    public DisposableEffectLambda(zi.a_2 onResume, int changed) {
        this.onResume = onResume;
        this.changed = changed;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return OnResumeEffectKt.onResumeEffectBridge(this.onResume, this.changed, (m_2) obj, ((Integer) obj2).intValue());
    }
}
