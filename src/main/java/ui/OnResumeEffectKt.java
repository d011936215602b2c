package ui;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.y3_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.r_2;

import ji.j0_2;

public final class OnResumeEffectKt {

    public static w0_2 createDisposableEffect(r_2 owner, zi.a_2 onResume, x0_2 scope) {
        return addLifecycleObserver(owner, onResume, scope);
    }

    public static void dispatchLifecycleEvent(zi.a_2 onResume, r_2 source, k_2.a_2 event) {
        handleResumeEvent(onResume, source, event);
    }

    public static j0_2 onResumeEffectBridge(zi.a_2 onResume, int changed, m_2 composer, int ignoredFlags) {
        return restartOnResumeEffect(onResume, changed, composer, ignoredFlags);
    }

    /**
     * Registers an observer on the current lifecycle owner that calls onResume on each ON_RESUME
     * event.
     */
    public static final void OnResumeEffect(zi.a_2<j0_2> onResume, m_2 composer, int changed) {
        m_2 restartComposer = composer.p(-897321580);
        int dirty = changed;
        // Bits 6 clear mean the caller gave no flags for onResume, so it is compared here: 4 if k
        // reports a change, otherwise 2.
        if ((changed & 6) == 0) {
            dirty |= restartComposer.k(onResume) ? 4 : 2;
        }
        // The first argument is false only when the low two bits are exactly 2, e.g. dirty = 2
        // after an unchanged onResume with no caller flags.
        if (restartComposer.B((dirty & 3) != 2, dirty & 1)) {
            if (w_2.P()) {
                w_2.Y(-897321580, dirty, -1, "com.velrino.za.ui.compose.OnResumeEffect (OnResumeEffect.kt:9)");
            }
            r_2 lifecycleOwner = (r_2) restartComposer.z(t4.b_2.c());
            // True only when the onResume bits equal 4, the value set when k reported a change.
            boolean onResumeChanged = (dirty & 14) != 4 ? false : true;
            boolean invalid = restartComposer.k(lifecycleOwner) | onResumeChanged;
            // Recreate the effect only when the owner or the callback changes.
            Object value = restartComposer.f();
            if (invalid || value == m_2.a.a()) {
                value = new ResumeEffectLambda(lifecycleOwner, onResume);
                restartComposer.K(value);
            }
            a1_2.c(lifecycleOwner, (zi.l_2) value, restartComposer, 0);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            restartComposer.y();
        }
        y3_2 restartScope = restartComposer.x();
        if (restartScope != null) {
            // The restart lambda gets the caller's original changed rather than dirty, so the
            // comparison is redone on re-entry.
            restartScope.a(new DisposableEffectLambda(onResume, changed));
        }
    }

    private static final w0_2 addLifecycleObserver(r_2 owner, zi.a_2 onResume, x0_2 scope) {
        LifecycleObserverAdapter observer = new LifecycleObserverAdapter(onResume);
        // The same observer instance goes into the handle, so its a() passes that exact object to
        // owner.a().d.
        owner.a().a(observer);
        return new DisposableEffectHandle(owner, observer);
    }

    private static final void handleResumeEvent(zi.a_2 onResume, r_2 source, k_2.a_2 event) {
        // Every other event is ignored.
        if (event == k_2.a_2.ON_RESUME) {
            onResume.b();
        }
    }

    private static final j0_2 restartOnResumeEffect(zi.a_2 onResume, int changed, m_2 composer, int ignoredFlags) {
        // Bit 1 is ORed into the captured flags before re-entry.
        OnResumeEffect(onResume, composer, d3_2.a(changed | 1));
        return j0_2.a;
    }
}
