package app.daytime;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.y3_2;
import app.di4.StringResources2;

/**
 * Subscription section of the settings screen. It always shows the subscription row and adds
 * activation code and expiry rows only when they are present.
 */
public final class SubscriptionSettingsKt {

    public static ji.j0_2 subscriptionSettingsContent(final SubscriptionUiState state, final zi.a_2 onSubscribeClick, final zi.a_2 onCopyActivationCodeClick, final a0.j_2 columnScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        return settingsSectionBody(state, onSubscribeClick, onCopyActivationCodeClick, columnScope, composer, changed);
    }

    public static ji.j0_2 subscriptionSettingsWrapper(final SubscriptionUiState state, final zi.a_2 onSubscribeClick, final zi.a_2 onCopyActivationCodeClick, final int changedFlags, final androidx.compose.runtime.m_2 composer, final int changed) {
        return settingsSectionWrapperBody(state, onSubscribeClick, onCopyActivationCodeClick, changedFlags, composer, changed);
    }

    public static final void SubscriptionSettingsView(final SubscriptionUiState state, final zi.a_2<ji.j0_2> onSubscribeClick, final zi.a_2<ji.j0_2> onCopyActivationCodeClick, androidx.compose.runtime.m_2 composer, final int i) {
        aj.t_2.f((Object)state, "state");
        aj.t_2.f((Object)onSubscribeClick, "onSubscribeClick");
        aj.t_2.f((Object)onCopyActivationCodeClick, "onCopyActivationCodeClick");
        // p opens the group that x closes below, and every path must reach x.
        final androidx.compose.runtime.m_2 startRestartGroup = composer.p(607371367);
        // Mark each argument as changed or unchanged unless the caller already knows.
        int dirty;
        final int changedFlags = dirty = i;
        // Each argument has two bits: 0x6 for state, 0x30 and 0x180 for the callbacks. Bits the
        // caller supplied are kept. Otherwise a changed argument gets the upper value (4, 32, 256)
        // and an unchanged one the lower (2, 16, 128).
        if ((i & 0x6) == 0x0) {
            int stateBits;
            if (startRestartGroup.S((Object)state)) {
                stateBits = 4;
            }
            else {
                stateBits = 2;
            }
            dirty = (stateBits | i);
        }
        int subscribeBits;
        if ((i & 0x30) == 0x0) {
            if (startRestartGroup.k((Object)onSubscribeClick)) {
                subscribeBits = 32;
            }
            else {
                subscribeBits = 16;
            }
            dirty |= subscribeBits;
        }
        int copyBits;
        if ((i & 0x180) == 0x0) {
            if (startRestartGroup.k((Object)onCopyActivationCodeClick)) {
                copyBits = 256;
            }
            else {
                copyBits = 128;
            }
            dirty |= copyBits;
        }
        // When all three arguments are unchanged the bits are 2 | 16 | 128 = 0x92. Any changed
        // argument, or bit 0x1, makes the first test true. The body is skipped through y only when
        // B returns false.
        if (!startRestartGroup.B((dirty & 0x93) != 0x92, dirty & 0x1)) {
            startRestartGroup.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(607371367, dirty, -1, "com.example.za.ui.settings.ZaSubscriptionSettingsView (ZaSubscriptionSettingsView.kt:25)");
            }
            SettingsScreenKt.settingsSection(s2.h_2.b(StringResources2.subscription, startRestartGroup, 0), (zi.q_2)j1.h_2.d(434513409, true, new SettingsSectionContent(state, onSubscribeClick, onCopyActivationCodeClick), startRestartGroup, 54), startRestartGroup, 48);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        // x returns null when there is nothing to restart. Otherwise the wrapper runs this view
        // again with the same arguments and the original flags.
        final y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a((zi.p_2)new SettingsSectionWrapper(state, onSubscribeClick, onCopyActivationCodeClick, changedFlags));
        }
    }

    /**
     * Section body. Every T(key) must be matched by exactly one J so the group structure stays the
     * same across runs.
     */
    private static final ji.j0_2 settingsSectionBody(final SubscriptionUiState subscriptionUiState, final zi.a_2 onSubscribeClick, final zi.a_2 onCopyActivationCodeClick, final a0.j_2 columnScope, final androidx.compose.runtime.m_2 composer, final int changed) {
        aj.t_2.f((Object)columnScope, "$this$SettingsSection");
        if (!composer.B((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.y();
        }
        else {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(434513409, changed, -1, "com.example.za.ui.settings.ZaSubscriptionSettingsView.<anonymous> (ZaSubscriptionSettingsView.kt:29)");
            }
            // The two row variants use different group keys. onSubscribeClick is passed only when
            // the subscription can change; otherwise that slot is null.
            if (subscriptionUiState.canChangeSubscription()) {
                composer.T(-442213941);
                SettingsScreenKt.settingsRow(subscriptionUiState.getSubscribeText(), null, false, u0.b_2.a(t0.a_2.a), null, null, onSubscribeClick, composer, 0, 54);
                composer.J();
            }
            else {
                composer.T(-442000382);
                SettingsScreenKt.settingsRow(subscriptionUiState.getSubscribeText(), null, false, null, null, null, null, composer, 0, 126);
                composer.J();
            }
            final String activationCode = subscriptionUiState.getActivationCode();
            // Both branches open a group, and the J after the if closes it, so a null code keeps
            // the groups balanced. The divider appears only together with the row it separates.
            if (activationCode == null) {
                composer.T(-441894022);
            }
            else {
                composer.T(-441894021);
                SettingsScreenKt.settingsDivider(composer, 0);
                SettingsScreenKt.settingsRow(activationCode, null, true, x0.b_2.a(t0.c_2.b_2.a), s2.h_2.b(StringResources2.copy_activation_code, composer, 0), onCopyActivationCodeClick, null, composer, 384, 66);
            }
            composer.J();
            // Same pattern as the activation code: when the text is null, neither a row nor a
            // divider is shown.
            final String licenceExpiryText = subscriptionUiState.getLicenceExpiryText();
            if (licenceExpiryText == null) {
                composer.T(-441513776);
            }
            else {
                composer.T(-441513775);
                SettingsScreenKt.settingsDivider(composer, 0);
                SettingsScreenKt.settingsRow(licenceExpiryText, null, false, null, null, null, null, composer, 0, 126);
            }
            composer.J();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        }
        return ji.j0_2.a;
    }

    /**
     * Rerun entry. It sets bit 0x1 on the caller's original flags and passes them through d3_2.a
     * before calling the view again.
     */
    private static final ji.j0_2 settingsSectionWrapperBody(final SubscriptionUiState subscriptionUiState, final zi.a_2 onSubscribeClick, final zi.a_2 onCopyActivationCodeClick, final int changedFlags, final androidx.compose.runtime.m_2 composer, final int changed) {
        SubscriptionSettingsKt.SubscriptionSettingsView(subscriptionUiState, onSubscribeClick, onCopyActivationCodeClick, composer, d3_2.a(changedFlags | 0x1));
        return ji.j0_2.a;
    }
}
