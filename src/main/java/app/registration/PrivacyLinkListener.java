/*
 * Link listener for the privacy-policy span built by ConsentLinks; each click hands the stored
 * callback and the annotation to ConsentLinksKt.handlePrivacyClick, which reports
 * UrlType.PrivacyPolicy.
 */
package app.registration;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import kotlin.jvm.functions.Function1;

public final class PrivacyLinkListener implements LinkInteractionListener {
    public final Function1 onConsentLinkClick;

    public PrivacyLinkListener(Function1 onConsentLinkClick) {
        this.onConsentLinkClick = onConsentLinkClick;
    }

    @Override
    public final void onClick(LinkAnnotation link) {
        ConsentLinksKt.handlePrivacyClick(this.onConsentLinkClick, link);
    }
}
