/*
 * Shows a partner registration flow that switches between a spinner, a cellular-data prompt, a
 * retry screen with an optional settings link, an error message and a consent footer, chosen by
 * the view model's current state. The screen reads the state during composition, and its buttons
 * call back into the view model through NavigationEvents. A separate action flow, collected once,
 * turns view model actions into side effects: opening a deep link, reporting success, or launching
 * a system intent. When that launched activity returns, registration is retried.
 */
package app.cellular

import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

import app.R
import app.contextutils.getActivity
import app.locale.UrlType
import app.log.Logger
import app.registration.ConsentLinks
import ui.AppTheme
import ui.compose.custom.filledButton
import ui.compose.custom.outlinedButton

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import androidx.compose.foundation.progressSemantics

@Composable
fun PartnerRegistrationScreen(
    onEvent: (UrlType) -> Unit = {},
    onSuccess: () -> Unit
) {
    val context = LocalContext.current
    // The factory is built from the application context, so the cast to Application must hold for
    // the current context.
    val viewModel: PartnerRegistrationViewModel =
        viewModel<PartnerRegistrationViewModel>(
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                context.applicationContext as Application
            )
        )
    // The state holder is fetched only once and kept across recompositions; its value is read
    // below, so later changes to it are picked up.
    val state = remember { viewModel.getUiState() }
    // The non-null assertion throws if no Activity is found behind the composition's context.
    val activity = LocalContext.current.getActivity()!!

    val turnOnCellularResult =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            Logger.info("returning turn on cellular result: [${it.resultCode}]")
            viewModel.registerWithReason("wifi-dialog")
        }

    // A constant key makes this effect start once while the screen is in composition; collection
    // runs in the effect's scope and stops when the screen leaves.
    LaunchedEffect(key1 = null) {
        viewModel.actionFlow.onEach {
            when (it) {
                is CellularDataAction.SkipAction -> {
                    // Skipping leaves this flow by firing an ACTION_VIEW intent for the app's deep
                    // link from the host activity.
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("oneapp://deep")
                        )
                    )
                }
                is CellularDataAction.ConfirmAction -> {
                    onSuccess()
                }
                is CellularDataAction.SwitchToCellularData -> {
                    // The action carries the intent to start, and its result comes back to the
                    // launcher callback above.
                    turnOnCellularResult.launch(it.intent)
                }
            }
        }.launchIn(this)
    }
    // The view model itself is passed as the NavigationEvents that every button and link in the
    // content calls.
    PartnerRegContent(state.value, viewModel, onEvent)
}

@Composable
private fun PartnerRegContent(
    state: CellularDataState,
    events: NavigationEvents,
    onEvent: (UrlType) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(150.dp))
            Header()
            Spacer(modifier = Modifier.height(50.dp))
            // Idle leaves this upper column empty, because its content is the consent footer
            // placed below.
            when (state) {
                is CellularDataState.Initial -> Waiting()
                is CellularDataState.CellularDataScreen -> DisconnectWifi(
                    state.msg,
                    state.buttonText,
                    events::onContinue
                )
                is CellularDataState.TryAgainScreen -> TryAgain(
                    state.reason,
                    state.text,
                    state.deepLink,
                    events
                )
                is CellularDataState.UnrecoverableError -> Message(state.text)
                is CellularDataState.Idle -> {}
            }
        }
        if (state is CellularDataState.Idle) {
            // The weighted spacer takes all leftover height, pushing the consent footer to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            Consent(events = events, onEvent = onEvent)
        }
    }
}

@Composable
private fun TryAgain(resId: Int, text: String, linkText: String, events: NavigationEvents) {
    // For reason 102 the link text inside the message is made clickable
    if (resId == 102) {
        val linkStyle = SpanStyle(
            color = AppTheme.colors.link,
            fontSize = 20.sp,
            textDecoration = TextDecoration.Underline
        )
        val annotatedString: AnnotatedString = buildAnnotatedString {
            append(text)
            // Only the first match is linked. For example, with text "Open Settings now" and
            // linkText "Settings", the link spans indices 5 to 13.
            val startIndex = text.indexOf(linkText)
            // If linkText does not occur in text, the message is shown plain, with no link.
            if (startIndex >= 0) {
                addLink(
                    LinkAnnotation.Clickable(
                        linkText,
                        styles = TextLinkStyles(style = linkStyle),
                        linkInteractionListener = { events.onOpenSettings() }
                    ),
                    start = startIndex,
                    end = startIndex + linkText.length
                )
            }
        }
        // The base style covers the whole message, and the link span's own style overrides it only
        // on the linked range.
        Text(
            text = annotatedString,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.fillMaxWidth()
        )
    } else {
        Message(text)
    }
    // The retry button appears in both branches, so every try-again state can call onRetry.
    ActionButton(
        text = stringResource(R.string.auto_registration_problem_button),
        onClick = events::onRetry,
    )
}

@Composable
private fun Waiting() {
    // progressSemantics marks the spinner as indeterminate progress for accessibility services.
    CircularProgressIndicator(
        modifier = Modifier.progressSemantics()
            .size(60.dp)
    )
}

@Composable
private fun Consent(events: NavigationEvents, onEvent: (UrlType) -> Unit) {
    Column(
        modifier = Modifier
            .background(color = AppTheme.colors.background)
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Consent link clicks are forwarded straight to the caller's onEvent rather than to the
        // view model.
        ConsentLinks(
            modifier = Modifier.fillMaxWidth(),
            onConsentLinkClick = onEvent
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The button fills narrow screens but stops growing at 400dp on wide ones.
        filledButton(
            onClick = events::onDismiss,
            text = stringResource(R.string.get_started),
            modifier = Modifier
                .widthIn(min = 0.dp, max = 400.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun DisconnectWifi(msg: String, linkText: String, onClick: () -> Unit) {
    Message(msg)
    ActionButton(
        text = linkText,
        onClick = onClick,
    )
}

@Composable
private fun Header() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.welcome_screen_title),
            fontSize = 26.sp
        )
        Text(
            text = stringResource(R.string.welcome_screen_app_name),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Message(text: String) {
    Text(
        text = text,
        fontSize = 20.sp,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun ActionButton(text: String, onClick: () -> Unit) {
    // Each action button brings its own 60dp gap above it, so callers add no spacer before it.
    Spacer(modifier = Modifier.height(60.dp))
    // The button is capped at 250dp wide, narrower than the 400dp consent button.
    outlinedButton(
        modifier = Modifier
            .widthIn(min = 0.dp, max = 250.dp)
            .fillMaxWidth(),
        onClick = onClick,
        text = text
    )
}
