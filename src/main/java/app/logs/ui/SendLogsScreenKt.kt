/*
 * Shows a bug-report screen that gathers logs, takes a user message and hands the result to a
 * share chooser. SendLogsScreen gets a SendLogsViewModel, starts log preparation while the state
 * is LOADING, and listens for its events. SendLogsContent then renders by state: a progress dialog
 * while loading, the input form when ready, and an error dialog on failure. Submitting or
 * dismissing goes back through LogsCallbacks to the view model, whose events either open the
 * chooser or finish the activity.
 */
package app.logs.ui

import android.app.Application
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contextutils.getActivity
import app.di4.DrawableResources
import app.di4.StringResources2
import app.log.Logger
import app.ui.dialog.ErrorDialog
import app.ui.dialog.progressDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun SendLogsScreen() {
    val context = LocalContext.current
    // AndroidViewModelFactory builds the view model with the Application, so applicationContext
    // must be an Application or the cast throws.
    val viewModel: SendLogsViewModel =
        viewModel(
            factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    context.applicationContext as Application,
                ),
        )
    // Reading through the delegate subscribes this composable to the view model's state, so any
    // state change recomposes the screen.
    val state by remember { viewModel.state }

    // The !! throws if no activity backs this context, because the screen must be able to finish
    // its host.
    val activity = context.getActivity()!!

    // The host activity finishes whenever the shared app returns, whatever the result code is, so
    // the screen is single-use.
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = {
                Logger.info("returning from shared app with result: [${it.resultCode}]")
                activity.finish()
            },
        )

    // The effect restarts only if one of these keys changes. Checking for LOADING first means a
    // restart after the logs are READY does not prepare them again.
    LaunchedEffect(viewModel, activity, launcher) {
        if (state == LogsState.LOADING) {
            viewModel.prepareLogs()
        }

        // Events are handled in their own coroutine within this effect's scope.
        viewModel.events.onEach { event ->
            when (event) {
                is SendLogsState.Idle -> {
                    // An Idle event follows dismissal of the error dialog and closes the screen.
                    Logger.info("ErrorDismissed closing activity")
                    activity.finish()
                }

                is SendLogsState.LogsSubmitted -> {
                    Logger.debug("LogsSubmitted: sharing logs")
                    val title =
                        activity.getString(StringResources2.send_email_dialog_title)
                    // Wrapping the view model's intent in a chooser makes the user pick the target
                    // app each time, under a localized title.
                    val intent =
                        Intent.createChooser(event.intent, title)
                    launcher.launch(intent)
                }
            }
        }.launchIn(this)
    }

    // The view model serves as the callbacks, so user actions go straight back to it.
    SendLogsContent(state = state, callbacks = viewModel)
}

@Composable
fun SendLogsContent(
    state: LogsState,
    callbacks: LogsCallbacks,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header sits outside the when, so it stays visible in every state.
        SendLogsHeader()

        when (state) {
            LogsState.LOADING -> {
                progressDialog(stringResource(StringResources2.log_collecting))
            }
            LogsState.READY -> {
                // The method reference matches the (String) -> Unit submit callback and passes on
                // the typed message.
                SendLogsInput(onSubmit = callbacks::onSubmitClicked)
            }

            LogsState.ERROR -> {
                ErrorDialog(
                    title = stringResource(StringResources2.report_bug),
                    message = stringResource(StringResources2.log_failed_to_prepare),
                    onDismiss = { callbacks.onErrorDismissed() },
                )
            }
        }
    }
}

@Composable
fun SendLogsHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(15.dp))

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(DrawableResources.app_image_shorten),
            contentDescription = null,
            modifier = Modifier.height(65.dp).width(65.dp),
            contentScale = ContentScale.Fit,
        )

        Text(
            text = stringResource(StringResources2.report_bug),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
        )
    }
}

@Composable
fun SendLogsInput(onSubmit: (String) -> Unit) {
    // widthIn followed by fillMaxWidth fills the available width but stops at 500dp. On a
    // 700dp-wide screen, for example, the form is 500dp wide and centred.
    Column(
        modifier =
            Modifier
                .widthIn(min = 0.dp, max = 500.dp)
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(StringResources2.report_bug_msg),
            modifier = Modifier.padding(vertical = 10.dp),
            textAlign = TextAlign.Center,
            fontSize = 15.sp,
        )

        // The message lives only in this composable, so it is lost whenever the READY branch
        // leaves composition.
        var text by remember { mutableStateOf("") }
        TextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(com.velrino.zonealarm.mobilesecurity.R.string.report_bug_hint)) },
            minLines = 5,
            colors =
                TextFieldDefaults.colors(
                    focusedTextColor = MaterialTheme.colorScheme.onSurface,
                    unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                ),
        )

        Button(
            modifier =
                Modifier
                    .widthIn(min = 0.dp, max = 200.dp)
                    .fillMaxWidth()
                    .padding(vertical = 20.dp),
            onClick = { onSubmit(text) },
            enabled = text.isNotEmpty(),
        ) {
            Text(text = stringResource(StringResources2.submit))
        }
    }
}
