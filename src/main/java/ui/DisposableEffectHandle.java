package ui;

import androidx.compose.runtime.w0_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.r_2;

/**
 * a() passes the observer added in addLifecycleObserver back to owner.a().d, so each handle needs
 * the same owner and observer pair.
 */
public final class DisposableEffectHandle implements w0_2 {

    final o_2 observer;

    final r_2 owner;

    public DisposableEffectHandle(r_2 owner, o_2 observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void a() {
        this.owner.a().d(this.observer);
    }
}
