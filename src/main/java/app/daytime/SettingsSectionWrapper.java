package app.daytime;

/**
 * Restart callback for SubscriptionSettingsView. changedFlags holds the caller's original flags,
 * not the computed dirty bits, so a rerun works them out again.
 */
public final class SettingsSectionWrapper implements zi.p_2 {
    public final SubscriptionUiState state;
    public final zi.a_2 onSubscribeClick;
    public final zi.a_2 onCopyActivationCodeClick;
    public final int changedFlags;

    public SettingsSectionWrapper(final SubscriptionUiState state, final zi.a_2 onSubscribeClick, final zi.a_2 onCopyActivationCodeClick, final int changedFlags) {
        this.state = state;
        this.onSubscribeClick = onSubscribeClick;
        this.onCopyActivationCodeClick = onCopyActivationCodeClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object r(final Object composer, final Object changed) {
        return SubscriptionSettingsKt.subscriptionSettingsWrapper(state, onSubscribeClick, onCopyActivationCodeClick, changedFlags, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
