package app.registration

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppUtils
import app.core.LicenseManager
import app.di4.LaunchRouter
import app.locale.DynamicUrlProvider
import app.locale.UrlType
import app.log.Logger
import app.obvetro.Flavorable
import com.velrino.za.logs.ui.SendLogActivity
import com.velrino.zonealarm.mobilesecurity.RegistrationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The activation nav host's view model (MainActivationScreen): picks the first screen, answers the
 * top bar menu and the links, and moves between the registration screens on their actions:
 * 1 open the activation code screen, 2 and 4 open the subscription screen, 3 registration done.
 * Its fields are set by ActivationViewModelInjector.
 */
class ActivationViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var flavorable: Flavorable
    lateinit var installReferrerManager: InstallReferrerManager
    lateinit var licenseManager: LicenseManager
    lateinit var launchRouter: LaunchRouter
    lateinit var registrationManager: RegistrationManager
    lateinit var sharedPreferences: SharedPreferences
    lateinit var dynamicUrlProvider: DynamicUrlProvider
    lateinit var appUtils: AppUtils

    private val uiState = mutableStateOf(MainActivationUiState(RegistrationScreen.None))

    private val _events = MutableSharedFlow<NavigationEvent>()
    val events: SharedFlow<NavigationEvent> get() = _events

    init {
        (application as ZaApplication).zaComponent.inject(this)
    }

    fun getUiState(): State<MainActivationUiState> = uiState

    /**
     * An expired or suspended licence opens its screen; otherwise a code (from a deep link or the
     * install referrer) opens the activation code screen, showBack (opened to subscribe) the
     * subscription screen, and anything else the activation start screen.
     */
    fun start(showBack: Boolean, activationCode: String? = null) {
        if (uiState.value.registrationScreen != RegistrationScreen.None) return
        val screen = when {
            licenseManager.isLicenseSuspended || licenseManager.isSubscriptionEnded -> RegistrationScreen.LicenseExpired
            showBack -> RegistrationScreen.Subscription
            !activationCode.isNullOrEmpty() || installReferrerManager.registrationKey.isNotEmpty() ->
                RegistrationScreen.ActivationCode
            else -> RegistrationScreen.ZaActivation
        }
        Logger.info("activation start screen: $screen")
        uiState.value = uiState.value.copy(screen)
    }

    fun onMenuSelected(item: ActivationScreenMenu) {
        Logger.info("activation menu: $item")
        reportEvent(
            when (item) {
                ActivationScreenMenu.About -> NavigationEvent.Navigate(RegistrationScreen.About)
                ActivationScreenMenu.PrivacyPolicy ->
                    NavigationEvent.OpenUrl(dynamicUrlProvider.buildUrlWithDefaults(UrlType.PrivacyPolicy))
                ActivationScreenMenu.ReportBug -> NavigationEvent.SendIntent(SendLogActivity.newIntent(getApplication()))
                ActivationScreenMenu.Share -> NavigationEvent.SendIntent(appUtils.createShareIntent())
            }
        )
    }

    fun onUserUrlClick(type: UrlType) {
        reportEvent(NavigationEvent.OpenUrl(dynamicUrlProvider.buildUrlWithDefaults(type)))
    }

    fun onExternalAction(action: Int) {
        Logger.info("activation action: $action")
        when (action) {
            1 -> reportEvent(NavigationEvent.Navigate(RegistrationScreen.ActivationCode))
            2, 4 -> reportEvent(NavigationEvent.Navigate(RegistrationScreen.Subscription))
            3 -> reportEvent(NavigationEvent.Dismiss.INSTANCE)
        }
    }

    /** Registration is over: LaunchRouter opens the next screen (or activation again) and finishes. */
    fun finishActivity(activity: Activity) {
        launchRouter.route(activity)
    }

    private fun reportEvent(event: NavigationEvent) {
        viewModelScope.launch { _events.emit(event) }
    }
}
