/*
 * Runs a phone-number-plus-SMS-code registration flow in Compose. SmsRegistrationScreen gets the
 * view model, handles its one-off events (a toast, the success callback, opening a URL) and passes
 * the current state to SmsRegContent. It also passes the view model itself as the
 * SmsRegistrationActions. SmsRegContent picks what to draw from the state's step: a progress
 * dialog, phone entry, a confirmation dialog, code entry or an error dialog. User input goes back
 * only through the actions methods, and the view redraws when the view model's state changes.
 */
package app.registration.sms

import android.app.Application
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.contextutils.getActivity
import app.locale.UrlType
import app.core.showToast
import app.registration.ConsentLinks
import ui.compose.custom.filledButton as FilledButton
import app.registration.ActivationScreenConfig as RegistrationConfig
import app.ui.dialog.ZaAlertDialog
import app.ui.dialog.ErrorDialog as ZaErrorDialog
import ui.AppTheme as ZaTheme
import app.registration.LearnMoreViewContent as learnMoreView
import app.ui.dialog.progressDialog
import app.utilities.openWebUrl
import country.picker.PhoneNumberTextField
import country.picker.PhoneNumberVisualTransformation
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun SmsRegistrationScreen(
    onLinkClicked: (UrlType) -> Unit = {},
    onSuccess: () -> Unit,
) {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so recomposition gets
    // the same view model back. The factory needs the Application, which is taken from the
    // application context.
    val vm: SmsRegistrationViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            LocalContext.current.applicationContext as Application
        )
    )

    // remember keeps the same State object across recompositions. Reading uiState.value below is
    // what subscribes this composable to state changes.
    val uiState = remember { vm.uiState }
    // The result is force-unwrapped. The screen must be hosted where the context resolves to an
    // activity, or a NullPointerException is thrown here.
    val act = LocalContext.current.getActivity()!!
    // derivedStateOf makes readers recompose only when the step switches into or out of Otp, not
    // on every other state change.
    val isOtpStep = remember { derivedStateOf { uiState.value.step is UiState.Otp } }

    // The constant key makes the effect start once when the screen enters composition. The flow
    // collection launched into its scope is cancelled when the screen leaves.
    LaunchedEffect(null) {
        vm.events.onEach { event ->
            when (event) {
                // Toasts and URLs use the activity resolved above, not the application context.
                SmsRegistrationEvent.InvalidPhoneNumber -> act.showToast(R.string.please_insert_phone_number)
                SmsRegistrationEvent.RegistrationSuccess -> onSuccess()
                is SmsRegistrationEvent.OpenUrl -> act.openWebUrl(event.url)
            }
        }.launchIn(this)
    }

    // Back navigation is intercepted only while the OTP step is shown
    BackHandler(enabled = isOtpStep.value) { vm.onBackPressed() }

    // The view model is passed as the actions object, so every user callback from the content tree
    // goes straight to it.
    SmsRegContent(
        state = uiState.value,
        actions = vm,
        onLinkClicked = onLinkClicked,
    )
}

@Composable
fun SmsRegContent(
    state: SmsRegistrationUiState,
    actions: SmsRegistrationActions,
    onLinkClicked: (UrlType) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, top = 48.dp, end = 20.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo and the optional app name are shown on every step except Otp. On the Otp step a
        // 45dp spacer takes their place instead.
        if (state.step !is UiState.Otp) {
            Image(
                painter = painterResource(R.drawable.reg_sms_main_icon),
                contentDescription = null,
                modifier = Modifier.height(70.dp).widthIn(max = 200.dp),
                contentScale = ContentScale.Fit
            )
            if (state.config.displayAppName) {
                Text(
                    text = stringResource(R.string.long_app_name),
                    modifier = Modifier.padding(top = 5.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // This spacer is always drawn, whatever the step, so the content below keeps a fixed 15dp
        // gap from the header.
        ScreenSpacer()

        when (val uiState = state.step) {
            is UiState.Loading -> {
                // A Loading step with showProgress false draws nothing below the header.
                if (uiState.showProgress) progressDialog(stringResource(R.string.please_wait))
            }
            is UiState.PhoneNumber -> {
                // weight(1f) makes the phone screen fill the column's remaining height. That lets
                // the learn-more view inside it align to the bottom of the screen.
                PhoneNumberScreen(
                    modifier = Modifier.weight(1f),
                    countryInfo = state.countryInfo,
                    phoneNumber = state.phoneNumber,
                    step = uiState,
                    callbacks = actions,
                    config = state.config,
                    onLinkClicked = onLinkClicked,
                )
            }
            is UiState.PhoneNumberConfirmation -> {
                // OK sends true and Cancel sends false to onPhoneNumberConfirmation. The view
                // model decides the next step either way.
                PhoneConfirmationDialog(msg = uiState.message, onConfirm = actions::onPhoneNumberConfirmation)
            }
            is UiState.Otp -> {
                ScreenSpacer(45.dp)
                OtpScreen(title = uiState.title, message = state.otp, actions = actions)
            }
            is UiState.Error -> {
                // Dismissing only reports back through onErrorDismissed. The dialog stays up while
                // the step remains Error.
                ZaErrorDialog(
                    title = stringResource(R.string.registration_failed),
                    message = uiState.message,
                    onDismiss = actions::onErrorDismissed
                )
            }
        }
    }
}

@Composable
private fun ScreenSpacer(height: Dp = 15.dp) {
    // The default height is 15dp. Callers pass other heights, such as 45dp above the code entry
    // and 7dp above the hint.
    Spacer(modifier = Modifier.height(height))
}

@Composable
private fun PhoneNumberScreen(
    modifier: Modifier = Modifier,
    countryInfo: CountryInfo,
    phoneNumber: String,
    step: UiState.PhoneNumber,
    callbacks: SmsRegistrationActions,
    config: RegistrationConfig,
    onLinkClicked: (UrlType) -> Unit
) {
    // A Box lets the learn-more view overlay the scrolling column. The column's 80dp bottom
    // padding lets its last items scroll clear of that overlay.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PhoneNumberScreenTitle(config)
            Spacer(modifier = Modifier.height(5.dp))
            // The field shows the state's phoneNumber and only reports edits. A rejected edit
            // leaves the state unchanged, so the old text stays on screen.
            PhoneNumberTextField(
                countryInfo = countryInfo,
                phoneNumber = phoneNumber,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.phone_number),
                onCountryChanged = callbacks::onCountryChanged,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { callbacks.onNextClicked() }),
                visualTransformation = PhoneNumberVisualTransformation(step.formatter),
                onPhoneNumberChanged = {
                    // Input longer than the allowed length is ignored
                    if (it.length <= step.maxDigits) callbacks.onPhoneNumberChanged(it)
                },
            )

            // The button and the keyboard's Next action both call onNextClicked, so either one
            // starts the same submit path.
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = callbacks::onNextClicked,
                text = stringResource(R.string.send_code_text)
            )

            ConsentLinks(onLinkClicked)
        }
        // The learn-more view is drawn only when the config asks for it.
        if (config.displayLearnMore) {
            learnMoreView(
                action = callbacks::onLearnMoreClicked,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
private fun PhoneNumberScreenTitle(config: RegistrationConfig) {
    // The title and the subtitle are each switched on or off by their own config flag, so either
    // can appear alone.
    if (config.displayTitle) Text(
        text = stringResource(R.string.registration_title),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 25.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    if (config.displaySubtitle)
        Text(
            text = stringResource(R.string.reg_sms_instruction),
            color = ZaTheme.colors.secondaryText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
}

@Composable
private fun PhoneConfirmationDialog(msg: String, onConfirm: (Boolean) -> Unit) {
    // onDismissRequest is empty, so nothing is reported unless one of the two buttons is pressed.
    ZaAlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onConfirm(true) }) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = { onConfirm(false) }) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        icon = { Icon(imageVector = Icons.Default.Phone, contentDescription = null) },
        title = { Text(text = stringResource(R.string.phone_number)) },
        text = { Text(text = msg) }
    )
}

@Composable
private fun OtpScreen(title: String, message: String, actions: SmsRegistrationActions) {
    // sendAgain holds the last isComplete flag reported by the code field and enables the sign-in
    // button. It is local state, so it starts false whenever OtpScreen enters composition, even if
    // the state already holds a code.
    var sendAgain by remember { mutableStateOf(false) }
    Text(text = title, fontSize = 18.sp, textAlign = TextAlign.Center)
    ScreenSpacer()
    // Every edit is forwarded to the view model. Completeness is tracked only here, to enable the
    // button.
    OtpTextField(
        otp = message,
        onOtpChanged = { value, isComplete ->
            actions.onOtpChanged(value)
            sendAgain = isComplete
        }
    )
    ScreenSpacer()

    // The resend row reads its own timer state from the actions, separately from the step state
    // passed in.
    SendOtpAgainView(actions)

    ScreenSpacer()
    // Sign-in does not pass the code. It relies on the view model already holding it from
    // onOtpChanged.
    FilledButton(
        modifier = Modifier.fillMaxWidth(),
        enabled = sendAgain,
        onClick = actions::onSignInClicked,
        text = stringResource(R.string.sign_in)
    )
}

@Composable
private fun SendOtpAgainView(actions: SmsRegistrationActions) {
    // timerState() is called once per composition of this view and the returned State is kept.
    // Reading its value below recomposes this view on each timer update.
    val countdownText = remember { actions.timerState() }
    // When the timer is not visible, the resend link, the countdown and the hint are all hidden
    // together.
    if (countdownText.value.isTimerVisible) {
        // The link uses the countdown colour while it can be tapped, and grey otherwise.
        val color =
            if (countdownText.value.sendAgainClickable) colorResource(R.color.sms_registration_count_down_time_color)
            else colorResource(R.color.grey)
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 50.dp)) {
            Row {
                // clickable is disabled while sendAgainClickable is false, so taps on the grey
                // link do nothing.
                Text(
                    text = stringResource(R.string.send_code_again),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            enabled = countdownText.value.sendAgainClickable,
                            onClick = { actions.onResendClicked() }
                        ),
                    color = color,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start
                )
                // The countdown text always stays grey, whether or not the link can be tapped.
                Text(
                    text = countdownText.value.text,
                    color = colorResource(R.color.grey),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Start
                )
            }
            ScreenSpacer(7.dp)
            // The no-SMS hint is shown whenever the timer block is visible.
            Text(
                text = stringResource(R.string.sms_activation_no_sms_hint),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp
            )
        }
    }
}
