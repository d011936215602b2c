/*
 * Captures SubscriptionSettingsView's arguments and the caller's original flags. When Compose
 * restarts the scope, invoke passes them to subscriptionSettingsWrapper, which calls the view
 * again with those same values.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionWrapper implements Function2 {
    public final SubscriptionUiState state;
    public final Function0 onSubscribeClick;
    public final Function0 onCopyActivationCodeClick;
    /**
     * The caller's flags, not the dirty bits computed inside the view; the wrapper body adds the
     * force bit to them.
     */
    public final int changedFlags;

    public SettingsSectionWrapper(final SubscriptionUiState state, final Function0 onSubscribeClick, final Function0 onCopyActivationCodeClick, final int changedFlags) {
        this.state = state;
        this.onSubscribeClick = onSubscribeClick;
        this.onCopyActivationCodeClick = onCopyActivationCodeClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        return SubscriptionSettingsKt.subscriptionSettingsWrapper(state, onSubscribeClick, onCopyActivationCodeClick, changedFlags, (Composer)composer, (Integer)changed);
    }
}
