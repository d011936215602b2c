package ui;

import androidx.compose.runtime.x0_2;
import androidx.lifecycle.r_2;

/**
 * OnResumeEffect caches this and rebuilds it only when the owner or onResume changes; each i()
 * call registers a new observer.
 */
public final class ResumeEffectLambda implements zi.l_2 {
    public final r_2 owner;
    public final zi.a_2 onResume;

    public ResumeEffectLambda(r_2 owner, zi.a_2 onResume) {
        this.owner = owner;
        this.onResume = onResume;
    }

    @Override
    public final Object i(Object obj) {
        return OnResumeEffectKt.createDisposableEffect(this.owner, this.onResume, (x0_2) obj);
    }
}
