/*
 * Renders the onboarding permission screen in Compose and sends permission requests through
 * activity-result launchers, whose results go back to the view model. OnBoardingScreen gets the
 * view model and registers two launchers: one for the notification runtime permission and one for
 * the VPN consent intent. It passes a click handler down through the Scaffold, the padded Box and
 * the loading wrapper to the permissions screen. Each launcher reports its result to the view
 * model as a granted flag. When the observed step becomes OnBoardingFinished, a LaunchedEffect
 * calls the finish callback.
 */
package app.onboarding

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.log.Logger
import app.onboarding.OnBoardingStep.OnBoardingFinished
import app.onboarding.OnBoardingStep.InitializingSdk
import app.ui.dialog.LoadingScreenBody

@Composable
private fun OnBoardingContent(
    state: OnBoardingUiState,
    handler: (Permission) -> Unit,
    action: () -> Unit
) {
    Scaffold { innerPadding ->
        onBoardingContentPadded(state, handler, action, innerPadding)
    }
}

@Composable
private fun onBoardingContentPadded(
    state: OnBoardingUiState,
    handler: (Permission) -> Unit,
    action: () -> Unit,
    innerPadding: PaddingValues
) {
    Box(
        modifier = Modifier
            .padding(innerPadding)
            .padding(top = 64.dp)
    ) {
        // Loading is shown only while the step is InitializingSdk; every other step, including
        // OnBoardingFinished, counts as not loading.
        LoadingScreenBody(isLoading = state.step == InitializingSdk) {
            permissionStep(state, handler, action)
        }
    }
}

@Composable
private fun permissionStep(
    state: OnBoardingUiState,
    handler: (Permission) -> Unit,
    action: () -> Unit
) {
    // When the state reports no permissions, nothing is emitted inside the loading body.
    if (state.hasPermissions()) {
        PermissionsScreen(
            state = state,
            onClick = handler,
            onNextClick = action
        )
    }
}

@Composable
fun OnBoardingScreen(onOnBoardingFinished: () -> Unit) {
    // The factory is built from the Application so that an application-aware view model can be
    // created; viewModel scopes it to the current owner, so recompositions reuse the same
    // instance.
    val vm: OnBoardingViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            LocalContext.current.applicationContext as Application
        )
    )
    // remember keeps the same observable across recompositions, and the delegated read recomposes
    // this screen whenever the view model's state changes.
    val currentStep by remember { vm.observableUiState }

    // Both launchers are registered on every composition, whether or not they are ever launched,
    // because launcher registration has to happen during composition.
    val launcherA: ActivityResultLauncher<String> =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            onNotificationPermissionResult(vm, it)
        }

    val launcherB: ActivityResultLauncher<Intent> =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onVpnPermissionResult(vm, it)
        }

    // The effect is keyed on the step alone, so it runs again only when the step changes, not when
    // other fields of the state change.
    LaunchedEffect(key1 = currentStep.step) {
        Logger.d("launched effect on step: [${currentStep.step}]")

        if (currentStep.step == OnBoardingFinished) {
            onOnBoardingFinished()
        }
    }
    OnBoardingContent(
        state = currentStep,
        handler = {
            onPermissionClick(vm, launcherA, launcherB, it)
        },
        action = vm::onNextClicked
    )
}

private fun onNotificationPermissionResult(
    vm: OnBoardingViewModel,
    it: Boolean
) {
    Logger.d("post notifications permission granted: [$it]")
    vm.onPermissionResult(Permission.NOTIFICATIONS, it)
}

private fun onVpnPermissionResult(vm: OnBoardingViewModel, it: ActivityResult) {
    // Any result other than RESULT_OK, including the user backing out, is reported as denied.
    val ok = it.resultCode == Activity.RESULT_OK
    Logger.d("VPN permission granted: [$ok]")
    vm.onPermissionResult(Permission.VPN, ok)
}

private fun onPermissionClick(
    vm: OnBoardingViewModel,
    launcherA: ActivityResultLauncher<String>,
    launcherB: ActivityResultLauncher<Intent>,
    it: Permission
) {
    Logger.d("click on perm: [$it]")
    when (it) {
        Permission.VPN -> {
            val vpnIntent = vm.getVpnPermissionIntent()
            // A null intent is only logged, so the view model receives no VPN result in that case.
            if (vpnIntent != null) {
                launcherB.launch(vpnIntent)
            } else {
                Logger.e("null vpn intent")
            }
        }

        Permission.NOTIFICATIONS -> {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions the
            // click is only logged and no result reaches the view model.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                launcherA.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                Logger.e("wrong android version")
            }
        }
    }
}
