/*
 * No-argument callback that asks MainActivationScreenKt.isTopBarActionVisible about the captured
 * state and state delegate, and returns the answer as an Object.
 */
package app.registration;

import a5.j1_2;

import androidx.compose.runtime.f5_2;

public final class ReferrerStateProvider implements zi.a_2 {
    public final /* synthetic */ j1_2 $state;
    public final /* synthetic */ f5_2 $state$delegate;

    public ReferrerStateProvider(j1_2 $state, f5_2 $state_delegate) {
        this.$state = $state;
        this.$state$delegate = $state_delegate;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.isTopBarActionVisible(this.$state, this.$state$delegate);
    }
}
