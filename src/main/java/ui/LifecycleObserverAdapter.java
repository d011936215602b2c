package ui;

import androidx.lifecycle.k_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.r_2;

/**
 * Forwards every event; only ON_RESUME reaches onResume, filtered in handleResumeEvent.
 */
public final class LifecycleObserverAdapter implements o_2 {
    public final zi.a_2 onResume;

    public LifecycleObserverAdapter(zi.a_2 onResume) {
        this.onResume = onResume;
    }

    @Override
    public final void m(r_2 source, k_2.a_2 event) {
        OnResumeEffectKt.dispatchLifecycleEvent(this.onResume, source, event);
    }
}
