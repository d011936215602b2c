/*
 * Shows the apps category list behind a loading indicator, backed by an AppsViewModel. On first
 * composition it refreshes the items and starts listening to the view model's events. Uninstall
 * actions launch an uninstall intent for a result, and permission actions call
 * onAppPermissionClick. When that activity returns, handleDeleteResult refreshes the items again.
 */
package app.categories.apps

import android.app.Application
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialog.LoadingScreenBody
import categories.CategoryScreenUiState
import categories.CategoriesList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.log.Logger

@Composable
internal fun AppsCategoryScreen(
    category: String? = null,

    onAppPermissionClick: () -> Unit
) {
    val context = LocalContext.current
    val application = context.applicationContext as Application
    val vmFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    // Throws with this message when no owner is present in the composition.
    val owner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    val vm = viewModel<AppsViewModel>(owner, factory = vmFactory)
    val uiState: State<CategoryScreenUiState> = vm.uiState.collectAsState()
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleDeleteResult(vm, it)
        }
    // With a constant key this runs once while the screen stays composed, and event collection
    // stops when it leaves.
    LaunchedEffect(null) {
        vm.refreshItems("app-init")
        // Events that are not AppsAction are ignored.
        vm.events.onEach { action ->
            if (action is AppsAction) {
                when (action) {
                    is AppsAction.UninstallAction -> launcher.launch(vm.createUninstallIntent(action.packageName))
                    is AppsAction.OpenPermissionsAction -> onAppPermissionClick()
                }
            }
        }.launchIn(this)
    }
    LoadingScreenBody(isLoading = getUiState(uiState).isLoading) {
        val uiState1 = getUiState(uiState)
        CategoriesList(uiState1.items, vm::onAction, vm::onMuteAction, category)
    }
}

private fun getUiState(
    uiState: State<CategoryScreenUiState>
) = uiState.value

fun handleDeleteResult(
    vm: AppsViewModel,
    it: ActivityResult
) {
    Logger.log("back from delete action")
    // The result code is not checked, so the list refreshes even when the uninstall was cancelled.
    vm.refreshItems("app-del")
}
