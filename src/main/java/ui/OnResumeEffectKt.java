/*
 * Runs a callback each time the current lifecycle owner reaches ON_RESUME while the composable is
 * in composition. OnResumeEffect reads the owner from LocalLifecycleOwner, remembers a
 * ResumeEffectLambda and passes it to DisposableEffect keyed on owner and callback. That lambda
 * calls createDisposableEffect, which adds a LifecycleObserverAdapter and returns a
 * DisposableEffectHandle that removes the same observer. The adapter routes each event through
 * dispatchLifecycleEvent to handleResumeEvent. Restarts go through DisposableEffectLambda and
 * onResumeEffectBridge back into OnResumeEffect.
 */
package ui;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnResumeEffectKt {

    public static DisposableEffectResult createDisposableEffect(LifecycleOwner owner, Function0 onResume, DisposableEffectScope scope) {
        return addLifecycleObserver(owner, onResume, scope);
    }

    public static void dispatchLifecycleEvent(Function0 onResume, LifecycleOwner source, Lifecycle.Event event) {
        handleResumeEvent(onResume, source, event);
    }

    public static Unit onResumeEffectBridge(Function0 onResume, int changed, Composer composer, int ignoredFlags) {
        return restartOnResumeEffect(onResume, changed, composer, ignoredFlags);
    }

    public static final void OnResumeEffect(Function0<Unit> onResume, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-897321580);
        int dirty = changed;
        // When the caller's flags hold no state for onResume under mask 6, the composer compares
        // the instance itself. It sets 4 if the instance changed and 2 if it did not, so a changed
        // value of 0 with the same callback gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty |= restartComposer.changedInstance(onResume) ? 4 : 2;
        }
        // With dirty = 2, dirty & 3 equals 2, so the first argument is false and the body may be
        // skipped. Any other low bits make it true and force execution.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-897321580, dirty, -1, "com.velrino.za.ui.compose.OnResumeEffect (OnResumeEffect.kt:9)");
            }
            LifecycleOwner lifecycleOwner = (LifecycleOwner) restartComposer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            // This is true only when the bits under mask 14 are exactly 4. For example, dirty = 4
            // gives true, while dirty = 2 or dirty = 6 gives false.
            boolean onResumeChanged = (dirty & 14) != 4 ? false : true;
            boolean invalid = restartComposer.changedInstance(lifecycleOwner) | onResumeChanged;
            // Recreate the effect only when the owner or the callback changes.
            Object value = restartComposer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = new ResumeEffectLambda(lifecycleOwner, onResume);
                restartComposer.updateRememberedValue(value);
            }
            // Because owner and callback are the keys, a change in either disposes the old effect,
            // removing its observer, and runs the remembered lambda again to add a new one.
            EffectsKt.DisposableEffect(lifecycleOwner, onResume, (Function1) value, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // Captures the original changed value rather than dirty, so a restart recomputes the
            // flags from scratch.
            restartScope.updateScope(new DisposableEffectLambda(onResume, changed));
        }
    }

    private static final DisposableEffectResult addLifecycleObserver(LifecycleOwner owner, Function0 onResume, DisposableEffectScope scope) {
        LifecycleObserverAdapter observer = new LifecycleObserverAdapter(onResume);
        owner.getLifecycle().addObserver(observer);
        return new DisposableEffectHandle(owner, observer);
    }

    private static final void handleResumeEvent(Function0 onResume, LifecycleOwner source, Lifecycle.Event event) {
        // All other events are ignored. Observers added to a lifecycle that is already resumed get
        // the catch-up ON_RESUME, so the callback can fire right after the effect starts.
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume.invoke();
        }
    }

    private static final Unit restartOnResumeEffect(Function0 onResume, int changed, Composer composer, int ignoredFlags) {
        // ORs 1 into the flags before RecomposeScopeImplKt.updateChangedFlags. OnResumeEffect
        // later passes that low bit to shouldExecute as dirty & 1.
        OnResumeEffect(onResume, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
