/*
 * Keeps a form state, a content callback and a state delegate; when called with no arguments it
 * passes all three to MainActivationScreenKt.invokeTopBarNavigationClick and returns the result.
 */
package app.registration;

import a5.j1_2;

import androidx.compose.runtime.f5_2;

public final class ReferrerStateContent implements zi.a_2 {
    public final /* synthetic */ j1_2 $formState;
    public final /* synthetic */ zi.a_2 $content;
    public final /* synthetic */ f5_2 $state$delegate;

    public ReferrerStateContent(j1_2 $formState, zi.a_2 $content, f5_2 $state_delegate) {
        this.$formState = $formState;
        this.$content = $content;
        this.$state$delegate = $state_delegate;
    }

    @Override
    public final Object b() {
        return MainActivationScreenKt.invokeTopBarNavigationClick(this.$formState, this.$content, this.$state$delegate);
    }
}
