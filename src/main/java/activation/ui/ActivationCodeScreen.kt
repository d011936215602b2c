/*
 * Shows the activation-code entry screen, where an Android view model holds the typed code and the
 * screen status, and a stateless content function draws them and sends user actions back. The
 * outer function gets the view model, hands it any code supplied from outside, and turns its
 * one-shot events into web pages opened from the current activity. The content function draws the
 * header parts the state's config turns on, a code field, a submit button and consent links. It
 * then shows a progress or error dialog, or calls onSuccess, depending on the current screen
 * value.
 */
package activation.ui

import android.app.Application

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ui.AppTheme

import app.R
import app.contextutils.getActivity
import app.locale.UrlType
import app.registration.ConsentLinks
import app.registration.LearnMoreViewContent
import app.ui.dialog.ErrorDialog
import app.ui.dialog.progressDialog
import app.utilities.openWebUrl
import ui.compose.custom.ButtonKt
import ui.compose.custom.TextFieldKt
import androidx.compose.runtime.currentComposer

/**
 * Wires the view model to the stateless content, so the content can be previewed or tested with
 * any state and callbacks.
 */
@Composable
fun ActivationCodeScreen(code: String? = null,onConsentLinkClick: (UrlType) -> Unit,onSuccess: () -> Unit) {
    val application = LocalContext.current.applicationContext as Application
    val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    // viewModel() scopes the instance to the nearest store owner, so the same instance and its
    // typed code survive recomposition.
    val viewModel = viewModel<ActivationCodeViewModel>(factory = factory)
    val screenState by remember { viewModel.uiState }
    val context = LocalContext.current
    val activity = context.getActivity()!!

    // Applies the code passed in from outside and opens the links the view model asks for
    LaunchedEffect(null) {
        // Receives null when the caller gave no code, since that is the parameter's default.
        viewModel.handleExternalCode(code)
        // launchIn(this) ties collection to the effect's scope, so it stops when this composable
        // leaves the composition.
        viewModel.events.onEach { effect ->
            when (effect) {
                is ActivationEffect.OpenLearnMore -> activity.openWebUrl(effect.url)
            }
        }.launchIn(this)
    }

    // The view model itself is passed as the callbacks, so it must implement ActivationCallbacks.
    ActivationCodeContent(screenState,viewModel, onConsentLinkClick = onConsentLinkClick, onSuccess = onSuccess)
}

/**
 * Reads everything from state and reports every user action through callbacks or the two lambdas,
 * holding no state of its own.
 */
@Composable
fun ActivationCodeContent(
    state: ActivationCodeUiState,
    callbacks: ActivationCallbacks,
    onConsentLinkClick: (UrlType) -> Unit,
    onSuccess: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 48.dp, end = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each header part is switched separately by the config, so any mix of logo, name, title
        // and subtitle can appear.
        if (state.config.displayLogo) {
            Image(
                painter = painterResource(R.drawable.reg_sms_main_icon),
                contentDescription = null,
                modifier = Modifier
                    .height(70.dp)
                    .widthIn(max = 200.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        if (state.config.displayAppName) {
            Text(
                text = stringResource(R.string.long_app_name),
                modifier = Modifier
                    .padding(top = 5.dp),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
        }
        Spacer(Modifier.height(15.dp))
        if (state.config.displayTitle) {
            Text(
                text = stringResource(R.string.registration_title),
                textAlign = TextAlign.Center,
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary
            )
        }
        if (state.config.displaySubtitle) {
            Text(
                text = stringResource(R.string.reg_activation_code_instruction),
                modifier = Modifier
                    .padding(top = 5.dp),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = AppTheme.colors.previewText
            )
        }
        Spacer(Modifier.height(35.dp))
        TextFieldKt.TextField(
            state.code,
            { callbacks.onCodeChanged(it.trim()) },
            Modifier
                .widthIn(min = 0.dp, max = 400.dp)
                .fillMaxWidth(),
            stringResource(R.string.activation_code),
            false, false, false, null, null, null, null, null, currentComposer, 0, 0, 0xff0)
        Spacer(Modifier.height(30.dp))
        // The button is enabled only above two characters: "AB" leaves it disabled, while "ABC"
        // enables it.
        val hasCode = state.code.length > 2
        ButtonKt.filledButton(
            Modifier.widthIn(min = 0.dp, max = 400.dp).fillMaxWidth(),
            hasCode,
            { callbacks.onSubmit(state.code) },
            stringResource(R.string.activate), currentComposer, 0, 0)
        Spacer(Modifier.height(20.dp))
        ConsentLinks(onConsentLinkClick = onConsentLinkClick)
        // Each screen value picks at most one overlay, and any value not listed here adds nothing.
        when(val screen = state.screen){
            is ActivationScreen.ReadyScreen ->{
                progressDialog(msg = stringResource(R.string.acquiring_license_please_wait))
            }
            is ActivationScreen.ErrorScreen -> {
                // Dismissing the error calls onBack on the callbacks rather than resubmitting.
                ErrorDialog(
                    title = stringResource(R.string.subscribe),
                    message = stringResource(screen.errorMsgId),
                    onDismiss = { callbacks.onBack() },
                )
            }
            is ActivationScreen.SuccessScreen -> {
                // Keyed on the screen value, so onSuccess runs once when this success value first
                // appears, not on every recomposition.
                LaunchedEffect(screen) { onSuccess() }
            }
            else -> {}
        }
        if (state.config.displayLearnMore) {
            // The weighted spacer takes the leftover height of the full-size column, pushing the
            // learn-more content to the bottom.
            Spacer(Modifier.weight(1f))
            LearnMoreViewContent(
                action = callbacks::onDismiss)
        }
    }
}
