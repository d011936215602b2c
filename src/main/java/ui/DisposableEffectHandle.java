package ui;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * dispose() passes the observer added in addLifecycleObserver back to owner.getLifecycle().removeObserver, so each handle needs
 * the same owner and observer pair.
 */
public final class DisposableEffectHandle implements DisposableEffectResult {

    final LifecycleEventObserver observer;

    final LifecycleOwner owner;

    public DisposableEffectHandle(LifecycleOwner owner, LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
