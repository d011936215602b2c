package applist

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.contextutils.BaseViewModel
import app.log.Logger
import categories.DrawableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** One row of the list: the package name as key, the app's label and its icon. */
data class PermAppListItemData(val key: String, val name: String, val drawable: DrawableData)

data class PermissionAppListUiState(
    val isLoading: Boolean = true,
    val items: List<PermAppListItemData> = emptyList(),
)

sealed interface PermissionAppListEffect {
    /** Opens the system settings page of the app, where its permissions can be changed. */
    data class OpenApp(val app: PermAppListItemData) : PermissionAppListEffect
}

/**
 * The apps holding one permission, as the overview passes them (package names). A package that is
 * no longer installed is left out.
 */
class PermissionAppListViewModel(app: Application) : BaseViewModel(app) {

    private val state = MutableStateFlow(PermissionAppListUiState())
    val uiState: StateFlow<PermissionAppListUiState> get() = state

    private val effectFlow = MutableSharedFlow<PermissionAppListEffect>()
    val effects: SharedFlow<PermissionAppListEffect> get() = effectFlow

    fun loadApps(packageNames: List<String>, reason: String) {
        viewModelScope.launch(Dispatchers.Default) {
            Logger.log("PermissionAppList", "loading apps [$reason]")
            val packageManager = getContext().packageManager
            val items = packageNames.mapNotNull { packageName ->
                try {
                    val info = packageManager.getApplicationInfo(packageName, 0)
                    PermAppListItemData(
                        packageName,
                        packageManager.getApplicationLabel(info).toString(),
                        DrawableData(null, packageManager.getApplicationIcon(info))
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.log("PermissionAppList", "not installed [$packageName]")
                    null
                }
            }
            state.value = PermissionAppListUiState(false, items)
        }
    }

    fun onEditClick(item: PermAppListItemData) {
        viewModelScope.launch { effectFlow.emit(PermissionAppListEffect.OpenApp(item)) }
    }

    fun createIntent(app: PermAppListItemData): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.key, null))
}
