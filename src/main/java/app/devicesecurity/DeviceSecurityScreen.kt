package app.devicesecurity

import android.Manifest
import android.app.Application
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.contextutils.getActivity
import app.log.Logger
import app.ui.dialog.LoadingScreenBody
import app.utilities.WebUrlLauncherKt
import categories.CategoriesList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The device-security category: DeviceSecurityViewModel's items in the category list. The
 * notification-permission button asks for the permission here; the view model's effects open the
 * support page, the developer settings or the Play Store.
 */
@Composable
fun DeviceScreen() {
    val app = LocalContext.current.applicationContext as Application
    val vm = viewModel<DeviceSecurityViewModel>(factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app))
    val uiState = vm.uiState.collectAsState()
    val activity = LocalContext.current.getActivity()!!
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Logger.log("Device", "notification permission granted: [$granted]")
            vm.refreshItems("notification-permission")
        }

    LaunchedEffect(null) {
        vm.refreshItems("device-init")
        vm.events.onEach { effect ->
            when (effect) {
                is SecurityEffect.OpenUrl -> WebUrlLauncherKt.openWebUrl(activity, effect.url)
                is SecurityEffect.OpenSettings -> activity.startActivity(effect.intent)
                SecurityEffect.Close -> vm.openUtils(activity)
                else -> Unit
            }
        }.launchIn(this)
    }

    LoadingScreenBody(isLoading = uiState.value.isLoading) {
        CategoriesList(
            items = uiState.value.items,
            onAction = { action ->
                if (action == AppAction.PostNotificationPerm && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                vm.handleAction(action)
            },
            onMuteAction = vm::onMuteAction,
        )
    }
}
