package app.registration;

/**
 * Link click handler that always reports Eula and ignores which link fired.
 */
public final class EulaLinkListener implements x2.l_2 {
    public final zi.l_2 onConsentLinkClick;

    public EulaLinkListener(zi.l_2 onConsentLinkClick) {
        this.onConsentLinkClick = onConsentLinkClick;
    }

    @Override
    public final void a(x2.k_2 link) {
        ConsentLinksKt.handleEulaClick(this.onConsentLinkClick, link);
    }
}
