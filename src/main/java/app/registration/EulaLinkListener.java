/*
 * Link listener attached to the license-agreement span built by ConsentLinks; each click passes
 * the stored callback and the clicked annotation to ConsentLinksKt.handleEulaClick, which reports
 * UrlType.Eula.
 */
package app.registration;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import kotlin.jvm.functions.Function1;

public final class EulaLinkListener implements LinkInteractionListener {
    public final Function1 onConsentLinkClick;

    public EulaLinkListener(Function1 onConsentLinkClick) {
        this.onConsentLinkClick = onConsentLinkClick;
    }

    @Override
    public final void onClick(LinkAnnotation link) {
        ConsentLinksKt.handleEulaClick(this.onConsentLinkClick, link);
    }
}
