/*
 * Restart lambda that OnResumeEffect registers with its restart scope. On each call it reruns the
 * effect through onResumeEffectBridge with the callback and the original changed flags captured at
 * registration.
 */
package ui;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DisposableEffectLambda implements Function2 {
    public final Function0 onResume;
    public final int changed;

    public DisposableEffectLambda(Function0 onResume, int changed) {
        this.onResume = onResume;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredFlags) {
        // The second argument is unboxed and handed on, but restartOnResumeEffect does not use it.
        return OnResumeEffectKt.onResumeEffectBridge(this.onResume, this.changed, (Composer) composer, ((Integer) ignoredFlags).intValue());
    }
}
