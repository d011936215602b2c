package app.registration;

/**
 * Link click handler that always reports PrivacyPolicy, whichever link fired.
 */
public final class PrivacyLinkListener implements x2.l_2 {
    public final zi.l_2 onConsentLinkClick;

    public PrivacyLinkListener(zi.l_2 onConsentLinkClick) {
        this.onConsentLinkClick = onConsentLinkClick;
    }

    @Override
    public final void a(x2.k_2 link) {
        ConsentLinksKt.handlePrivacyClick(this.onConsentLinkClick, link);
    }
}
