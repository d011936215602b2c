/*
 * DisposableEffect body remembered by OnResumeEffect. Each call registers a lifecycle observer for
 * the captured owner and callback and returns the handle whose dispose removes that observer.
 */
package ui;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResumeEffectLambda implements Function1 {
    public final LifecycleOwner owner;
    public final Function0 onResume;

    public ResumeEffectLambda(LifecycleOwner owner, Function0 onResume) {
        this.owner = owner;
        this.onResume = onResume;
    }

    @Override
    public final Object invoke(Object scope) {
        return OnResumeEffectKt.createDisposableEffect(this.owner, this.onResume, (DisposableEffectScope) scope);
    }
}
