/*
 * Shows the web-category screen: a category list behind a loading overlay, plus an optional
 * confirmation dialog, all driven by the state flow of a single WebScreenViewModel. The view model
 * emits one-time CategoryAction events. The screen turns these into system activity launches (VPN
 * permission, VPN settings, certificate install, certificate save) or opens a web page. Each
 * launch has its own result launcher, whose callback reports back to the view model so it can
 * advance or re-read its state. List taps and dialog buttons call the view model's onAction,
 * onMuteAction and refreshState directly.
 */
package app.ui.web

import android.app.Activity
import android.app.Application
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contextutils.getActivity
import app.log.Logger
import app.utilities.WebUrlLauncherKt
import app.ui.dialog.ZaAlertDialog as AppAlertDialog
import app.ui.dialog.LoadingScreenBody as LoadingScreen
import app.ui.web.CategoryScreenAction
import categories.CategoriesList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun WebCategoryScreen(onContentFilteringClick: () -> Unit) {
    // Built by AndroidViewModelFactory from the application context, so the same instance is
    // returned across recompositions for the current ViewModelStoreOwner.
    val viewModel: WebScreenViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            LocalContext.current.applicationContext as Application
        )
    )
    val viewState by viewModel.uiState.collectAsState()
    val ctx = LocalContext.current
    // Asserted non-null, so composing this screen from a context that resolves to no activity
    // throws here; the activity is needed for openWebUrl.
    val activity = ctx.getActivity()!!

    // Every launcher is registered unconditionally during composition, before the effect below can
    // call launch on it, and each one routes its result to its own callback.
    val disableVpnPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            vpnPermissionDisableCallback(viewModel, it)
        }
    )

    val installCertLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            installCertCallback(viewModel, it)
        }
    )

    val vpnPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            vpnPermissionGrantedCallback(viewModel, it)
        }
    )

    // Launcher for saving CA certificate file
    val saveCertLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            saveCertCallback(viewModel, it)
        }
    )

    // Handle one-time events from the view model
    LaunchedEffect(null) {
        // The constant key makes this block run once per entry into composition: the initial
        // refresh runs first, then event collection starts.
        viewModel.refreshItems("web-init")
        // Collection runs in the effect's scope, so it is cancelled when the screen leaves
        // composition.
        viewModel.events.onEach { event ->
            if (event is CategoryAction) {
                when (event) {
                    CategoryAction.EnableVpnPermission -> {
                        // A null intent means nothing is launched, so vpnPermissionGrantedCallback
                        // does not run for this event.
                        viewModel.getVpnPermissionIntent()?.let { intent ->
                            vpnPermissionLauncher.launch(intent)
                        }
                    }
                    CategoryAction.DisableVpnPermission -> {
                        disableVpnPermissionLauncher.launch(viewModel.getVpnSettingsIntent())
                    }
                    CategoryAction.OpenContentFiltering -> {
                        onContentFilteringClick()
                    }

                    CategoryAction.InstallCaCertificate -> {
                        viewModel.getInstallCertIntent()?.let { intent ->
                            installCertLauncher.launch(intent)
                        }
                    }
                    CategoryAction.SaveCaCertificate -> {
                        saveCertLauncher.launch(viewModel.getSaveCertificateIntent())
                    }
                    CategoryAction.OpenCertificateInstructions -> {
                        WebUrlLauncherKt.openWebUrl(activity, viewModel.getAdvancedPhishingUrl())
                    }
                    // The toggles and confirmations are the view model's own (onAction).
                    else -> Unit
                }
            }
        }.launchIn(this)
    }

    LoadingScreen(isLoading = viewState.isLoading) {
        CategoriesList(
            items = viewState.items,
            onAction = viewModel::onAction,
            onMuteAction = viewModel::onMuteAction
        )
    }
    // The cast assumes every dialog state is a ConfirmDialogState; any other type throws
    // ClassCastException.
    viewState.dialog?.let { dialogState ->
        ConfirmDialog(
            state = dialogState as ConfirmDialogState,
            onAction = viewModel::onAction,
            onDismiss = viewModel::refreshState
        )
    }
}

@Composable
private fun ConfirmDialog(
    state: ConfirmDialogState,
    onAction: (CategoryScreenAction) -> Unit,
    onDismiss: () -> Unit
) {
    // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog open.
    // Only the confirm button (onAction with state.action) or Cancel (refreshState) act, and the
    // dialog goes away only when the view model's state drops it.
    AppAlertDialog(
        onDismissRequest = {},
        title = {
            Text(
                text = stringResource(state.titleRes)
            )
        },
        text = {
            Text(
                text = stringResource(state.msgRes)
            )
        },
        confirmButton = {
            Button(onClick = { onAction(state.action) }) {
                Text(
                    text = stringResource(state.buttonRes)
                )
            }
        },
        dismissButton = {
            Button(onClick = onDismiss) {
                Text(
                    text = stringResource(android.R.string.cancel)
                )
            }
        },
        icon = {}
    )
}

private fun saveCertCallback(
    viewModel: WebScreenViewModel,
    result: ActivityResult
) {
    Logger.log("Web", "save cert callback")
    // Only RESULT_OK passes the chosen destination on. Both the result intent and its URI are
    // asserted non-null, so an OK result that carries no URI throws.
    if (result.resultCode == Activity.RESULT_OK) {
        val destination = result.data!!.data!!
        viewModel.onCaCertSaved(destination)
    } else {
        Logger.log("Web", "CA cert file was not saved")
    }
}

private fun installCertCallback(
    viewModel: WebScreenViewModel,
    result: ActivityResult
) {
    Logger.log("Web", "install cert callback")
    // The result code is ignored: onCaCertInstall is called whether or not the installer reported
    // success.
    viewModel.onCaCertInstall()
}

private fun vpnPermissionDisableCallback(
    viewModel: WebScreenViewModel,
    result: ActivityResult
) {
    Logger.log("Web", "VPN permission disable callback")
    // State is refreshed whatever the result, so the screen re-reads the VPN status after the
    // settings screen closes.
    viewModel.refreshState()
}

private fun vpnPermissionGrantedCallback(
    viewModel: WebScreenViewModel,
    result: ActivityResult
) {
    val vpnPermissionGranted = result.resultCode == Activity.RESULT_OK
    Logger.log("Web", "VPN permission granted: [$vpnPermissionGranted]")
    // A refused or cancelled request is only logged; the view model is not told.
    if (vpnPermissionGranted) {
        viewModel.onVpnPermissionGranted()
    }
}
