/*
 * Renders a two-step email and password registration screen in Compose, driven by
 * EmailRegistrationViewModel. EmailRegistrationScreen gets the view model through an
 * AndroidViewModelFactory built from the Application and reads its uiState. It also turns one-off
 * items from the view model's events flow into toasts or the onSuccess callback. EmailRegContent
 * chooses what to draw from state.step: a field and button for the email or password step, a
 * progress dialog, a confirmation dialog or an error dialog. User input goes back only through
 * RegistrationListener callbacks, which here are the view model's own methods.
 */
package registration.email

import android.app.Application
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.contextutils.getActivity
import app.core.showToast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.compose.custom.ButtonKt
import app.ui.dialog.ZaAlertDialog as AlertDialog
import app.ui.dialog.ErrorDialog
import app.ui.dialog.progressDialog as ProgressDialog
import androidx.compose.runtime.currentComposer

@Composable
fun EmailRegistrationScreen(onSuccess: () -> Unit) {
    val application = LocalContext.current.applicationContext as Application
    val viewModel: EmailRegistrationViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    )
    // Delegating with by makes this composable read the state's current value, so it recomposes
    // whenever the view model replaces uiState.
    val uiState by remember { viewModel.uiState }
    val activity = LocalContext.current.getActivity()!!
    // derivedStateOf recomputes only when uiState changes and notifies readers only when the
    // boolean flips. It is true solely on SubmittingStep, which shows the password field.
    val isPasswordStep by remember { derivedStateOf { uiState.step == RegistrationStep.SubmittingStep.INSTANCE } }
    // The constant null key starts the collector once when the screen enters composition.
    // launchIn(this) ties collection to the effect's scope, so it stops when the screen leaves
    // composition.
    LaunchedEffect(null) {
        viewModel.events.onEach { result ->
            when (result) {
                // Validation failures show a toast on the host activity instead of being stored in
                // uiState, so they appear once per event.
                ValidationResult.InvalidEmail -> activity.showToast(R.string.please_insert_email_address)
                ValidationResult.InvalidPassword -> activity.showToast(R.string.please_insert_password)
                ValidationResult.RegistrationSuccess -> onSuccess()
            }
        }.launchIn(this)
    }
    // On the password step, back returns to the email step
    BackHandler(isPasswordStep) { viewModel.onBackClicked() }
    // The view model is passed as the listener, so every callback in the content goes straight to
    // it.
    EmailRegContent(uiState, viewModel)
}

@Composable
private fun EmailRegContent(state: EmailRegUiState, listener: RegistrationListener) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        Image(
            painter = painterResource(R.drawable.welcome),
            contentDescription = null,
            modifier = Modifier.width(130.dp),
            contentScale = ContentScale.FillWidth
        )
        Text(text = state.title, fontSize = 18.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(35.dp))
        // Binding step lets the EmailConfirmStep and RegistrationErrorStep branches smart-cast and
        // read their own fields (text, title, msg).
        when (val step = state.step) {
            // On IdleStep the email field is shown. The email and password steps both send
            // listener::onConfirm, so the listener has to work out from the current step what is
            // being confirmed.
            RegistrationStep.IdleStep.INSTANCE -> TextAndButton(
                label = stringResource(R.string.email_address),
                keyboardType = KeyboardType.Email,
                value = state.email,
                onValueChange = listener::onEmailChanged,
                buttonText = stringResource(R.string.next),
                onClick = listener::onConfirm
            )
            RegistrationStep.DoneStep.INSTANCE -> ProgressDialog(
                stringResource(R.string.please_wait)
            )
            is RegistrationStep.EmailConfirmStep -> EmailConfirmationDialog(
                text = step.text, onResult = listener::onToggle
            )
            is RegistrationStep.RegistrationErrorStep -> ErrorDialog(step.title, step.msg, listener::onRetry)
            RegistrationStep.SubmittingStep.INSTANCE -> TextAndButton(
                label = stringResource(R.string.password),
                keyboardType = KeyboardType.Password,
                value = state.password,
                onValueChange = listener::onPasswordChanged,
                buttonText = stringResource(R.string.sign_in),
                onClick = listener::onConfirm
            )
        }
    }
}

@Composable
private fun EmailConfirmationDialog(text: String, onResult: (Boolean) -> Unit) {
    // onDismissRequest does nothing, so a dismiss request cannot close the dialog. The user has to
    // answer with one of the two buttons.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onResult(true) }) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(onClick = { onResult(false) }) {
                Text("Cancel")
            }
        },
        icon = { Icon(Icons.Filled.Email, contentDescription = null) },
        title = { Text(text = stringResource(R.string.email_address)) },
        text = { Text(text = text) },
    )
}

@Composable
private fun TextAndButton(
    label: String, keyboardType: KeyboardType, value: String, onValueChange: (String) -> Unit,
    buttonText: String, onClick: () -> Unit
) {
    RegTextField(
        label = label,
        keyboardType = keyboardType,
        value = value,
        onValueChange = onValueChange
    )
    Spacer(modifier = Modifier.height(15.dp))
    // Draws the action button under the field with buttonText. Tapping it calls onClick, which
    // both callers pass as listener::onConfirm.
    ButtonKt.filledButton(Modifier, true, onClick, buttonText, currentComposer, 0, 3)
}

@Composable
private fun RegTextField(
    label: String, keyboardType: KeyboardType, value: String, onValueChange: (String) -> Unit
) {
    // widthIn comes before fillMaxWidth, so the field fills the column but stops at 400dp. For
    // example, a 360dp-wide screen minus 20dp padding on each side gives a 320dp field, while a
    // wider tablet stops at 400dp.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .widthIn(min = 0.dp, max = 400.dp)
            .fillMaxWidth(),
        label = { Text(text = label) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true
    )
}
