/*
 * Runs the onboarding flow and exposes its progress as Compose state for the UI to read. On
 * creation it injects its dependencies, works out which permissions apply, and either shows the
 * permissions screen or goes straight to SDK setup. Permission results update the stored map, and
 * a granted VPN permission switches URL filtering on. Setup runs off the main thread, falls back
 * to CoreLibBridge if components fail to start, then persists the onboarding flag before marking
 * the flow finished.
 */
package app.onboarding

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.contextutils.getAppComponent
import app.zalnodex.CoreLibBridge
import app.zalnodex.LaunchServices
import app.linkscanning.LinkScanningManager
import app.log.Logger
import app.foreground.ForegroundNotificationHelper
import app.prefs.PrefKeys
import app.security.SdkManager
import app.core.AppUtils
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingViewModel(app: Application) : AndroidViewModel(app) {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var launchServices: LaunchServices
    lateinit var linkScanningManager: LinkScanningManager
    private val uiState: MutableState<OnBoardingUiState> = mutableStateOf(OnBoardingUiState())
    lateinit var sdkClientWrapper: SdkManager
    lateinit var settingsHelper: AppUtils
    lateinit var urlFilteringManager: UrlFilteringManager
    lateinit var zaForegroundHandler : ForegroundNotificationHelper


    init {
        // Injection must come first, because checkPermissions and the launched coroutine read
        // lateinit fields that stay unset until now.
        getAppComponent(this).inject(this)
        checkPermissions()
        viewModelScope.launch(Dispatchers.Main) {
            urlFilteringManager.initOnFirstRun()
        }
    }

    private fun checkPermissions() {
        Logger.log("checking permissions")
        val permissionToStatus = mutableMapOf<Permission, Boolean>()
        // The map holds each required permission and whether it is already granted, so an entry
        // can be present with value false.
        if (urlFilteringManager.isOnpFeatureSupported()) permissionToStatus[Permission.VPN] = urlFilteringManager.hasVpnPermission()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            permissionToStatus[Permission.NOTIFICATIONS] = hasNotificationPermission()

        // An empty map means no permission applies, for example below Android 13 without the VPN
        // feature, so onboarding skips the permissions screen.
        if (permissionToStatus.isEmpty()) {
            Logger.log("permissions not required")
            initSdk()
        } else {
            Logger.log("permissions required")
            uiState.value = uiState.value.copy(
                OnBoardingStep.PermissionsScreen,
                permissionToStatus
            )
        }
    }

    /**
     * The switch status is set before filtering starts, so the stored switch state matches the
     * running filter.
     */
    private fun startOnp() {
        Logger.log("starting ONP")
        urlFilteringManager.setUrlFilteringSwitchStatus(true)
        urlFilteringManager.startFiltering()
    }

    private fun initSdk() {
        // The step changes but the permission map carries over unchanged.
        uiState.value = uiState.value.copy(OnBoardingStep.InitializingSdk, uiState.value.permissionsState)
        viewModelScope.launch(Dispatchers.Default) {
            linkScanningManager.setEnabled(true)
            withContext(Dispatchers.IO) {
                Logger.log("initializing sdk")
                zaForegroundHandler.start()
                // A false result blocks this IO coroutine on CoreLibBridge until it yields its
                // result.
                if (!launchServices.initComponents()) {
                    Logger.log("relaunching sdk init")
                    CoreLibBridge(sdkClientWrapper).awaitResult()
                }
            }
            // commit = true writes synchronously, so the flag is on disk before the finished step
            // is published.
            sharedPreferences.edit(commit = true) {
                putBoolean(PrefKeys.ONBOARDING_IN_PROGRESS, false)
            }
            uiState.value = uiState.value.copy(OnBoardingStep.OnBoardingFinished, uiState.value.permissionsState)
        }
    }

    private fun hasNotificationPermission(): Boolean =
        getApplication<Application>().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    val observableUiState: State<OnBoardingUiState>
        get() = uiState

    /**
     * Starts setup whatever the recorded permission results are, so denied permissions do not
     * block onboarding.
     */
    fun onNextClicked() {
        Logger.log("next is clicked")
        initSdk()
    }

    fun getVpnPermissionIntent(): Intent = urlFilteringManager.getVpnPermissionIntent(getApplication<Application>())


    fun onPermissionResult(permission: Permission, isGranted: Boolean) {
        // A fresh map is built so the new state does not share the old state's map.
        val mutableMap = uiState.value.permissionsState.toMutableMap()
        mutableMap[permission] = isGranted
        uiState.value = uiState.value.copy(
            OnBoardingStep.PermissionsScreen,
            mutableMap
        )
        // Only a granted VPN permission has a side effect; other results are just recorded.
        if (Permission.VPN == permission && isGranted) startOnp()
    }
}
