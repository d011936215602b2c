package app.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.locale.UrlType

// Kotlin-callable forms of the Java composables of this package (ConsentLinksKt, LearnMoreViewKt),
// with the parameter names their Kotlin callers use.

/** The licence agreement and privacy policy links; a click reports its UrlType. */
@Composable
fun ConsentLinks(onConsentLinkClick: (UrlType) -> Unit, modifier: Modifier = Modifier) {
    ConsentLinksKt.ConsentLinks(onConsentLinkClick, modifier, currentComposer, 0, 0)
}

/** The "learn more" title and button. */
@Composable
fun LearnMoreViewContent(action: () -> Unit, modifier: Modifier = Modifier) {
    LearnMoreViewKt.LearnMoreView(action, modifier, currentComposer, 0, 0)
}
