/*
 * Lifecycle observer that forwards every event, together with its stored callback, to
 * OnResumeEffectKt.dispatchLifecycleEvent. That method then filters out everything except
 * ON_RESUME.
 */
package ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final Function0 onResume;

    public LifecycleObserverAdapter(Function0 onResume) {
        this.onResume = onResume;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        OnResumeEffectKt.dispatchLifecycleEvent(this.onResume, source, event);
    }
}
