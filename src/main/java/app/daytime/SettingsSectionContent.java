package app.daytime;

/**
 * Section body lambda. It keeps the state and both callbacks, so each run of settingsSectionBody
 * sees the values captured when it was created.
 */
public final class SettingsSectionContent implements zi.q_2 {
    public final SubscriptionUiState state;
    public final zi.a_2 onSubscribeClick;
    public final zi.a_2 onCopyActivationCodeClick;

    public SettingsSectionContent(final SubscriptionUiState state, final zi.a_2 onSubscribeClick, final zi.a_2 onCopyActivationCodeClick) {
        this.state = state;
        this.onSubscribeClick = onSubscribeClick;
        this.onCopyActivationCodeClick = onCopyActivationCodeClick;
    }

    @Override
    public final Object f(final Object columnScope, final Object composer, final Object changed) {
        return SubscriptionSettingsKt.subscriptionSettingsContent(state, onSubscribeClick, onCopyActivationCodeClick, (a0.j_2)columnScope, (androidx.compose.runtime.m_2)composer, (Integer)changed);
    }
}
