@file:JvmName("ZaActivationScreenWrapper")

package app.ui.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.locale.UrlType

/** ZaActivationScreenKt.drawActivationScreen in the form the activation nav host calls. */
@Composable
fun ZaActivationScreen(onConsentLinkClick: (UrlType) -> Unit, onActivationCodeClick: () -> Unit, onSubscribeClick: () -> Unit) {
    ZaActivationScreenKt.drawActivationScreen(onConsentLinkClick, onActivationCodeClick, onSubscribeClick, currentComposer, 0)
}
