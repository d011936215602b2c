/*
 * Drives the screen shown when the license is expired or suspended, and keeps its Compose state:
 * title, message, button text, button visibility and an activation step. The primary button either
 * starts reactivation of a suspended license or emits a subscribe event. Reactivation moves the
 * step to Loading, then to Idle on success or to an error dialog on failure. The secondary button
 * reads that step to decide what it does.
 */
package app.license

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.LicenseManager
import app.net.FetchResult
import com.velrino.zonealarm.mobilesecurity.RegistrationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.log.Logger
import app.di4.StringResources2 as StringResources
import java.util.Locale

class SubscriptionExpiredViewModel(app: Application) : AndroidViewModel(app), ActivationDialogListener {

    @Inject
    lateinit var licenseUtils: LicenseManager
    @Inject
    lateinit var registrationManager: RegistrationManager

    private val _uiState = mutableStateOf(SubsExpUiState())
    val uiState: State<SubsExpUiState> get() = _uiState

    val events = MutableSharedFlow<ExpiredScreenEvent>()

    init {
        val component = (app as ZaApplication).zaComponent
        // Injection has to come before initUiState, because that call reads the lateinit
        // licenseUtils, which would throw if it were still unset.
        component.inject(this)
        initUiState()
    }

    private fun onSubscribeClicked() {
        Logger.log("subscribed clicked")
        reportEvent(ExpiredScreenEvent.SubscribeClicked)
    }

    private fun activateAfterSuspend() {
        Logger.log("activate after suspend clicked")
        // The step is set to Loading before the coroutine starts, so progress shows at once.
        updateState(ActivationStep.Loading.INSTANCE)
        viewModelScope.launch {
            when (val result = registrationManager.updateLicenseAfterSuspend()) {
                is FetchResult.Success -> {
                    // Idle marks a successful reactivation, and onSecondaryButtonClick checks for
                    // it to emit ActivationSuccess.
                    updateState(ActivationStep.Idle.INSTANCE)
                }
                is FetchResult.Fail -> {
                    val text = getApplication<Application>().run {
                        // The failure reason fills the format placeholder in the error string.
                        String.format(getString(StringResources.error_activating_no_partner_name), result.reason)
                    }
                    updateState(ActivationStep.ActivationErrorDialog(text))
                }
            }
        }
    }

    private fun reportEvent(event: ExpiredScreenEvent) {
        // A MutableSharedFlow with default settings has no replay, so an event emitted while
        // nothing collects is lost.
        viewModelScope.launch { events.emit(event) }
    }

    private fun updateState(state: ActivationStep) {
        // Only the step changes. The arguments are positional, in the order title, subTitle,
        // buttonText, buttonVisible, step.
        _uiState.value = _uiState.value.let { it.copy(it.title, it.subTitle, it.buttonText, it.buttonVisible, state) }
    }

    private fun initUiState() {
        val context = getApplication<Application>()
        val locale = Locale.getDefault()
        val title = context.getString(StringResources.subscribe_screen_title).uppercase(locale)
        // The button is hidden when this flag is set.
        val showButton = !ZaApplication.isFlagSet(256)
        val text: String
        val buttonText: String
        // A suspended license gets a message with the support address formatted in and an activate
        // button. Any other license gets the expired message and a subscribe button.
        if (licenseUtils.isLicenseSuspended()) {
            text = String.format(
                context.getString(StringResources.subscription_suspended),
                context.getString(StringResources.support_address)
            )
            buttonText = context.getString(StringResources.activate)
        } else {
            text = context.getString(StringResources.subscription_expired)
            buttonText = context.getString(StringResources.subscribe)
        }
        _uiState.value = _uiState.value.copy(
            title,
            text,
            buttonText,
            showButton,
            ActivationStep.Success.INSTANCE,
        )
    }

    override fun onPrimaryButtonClick() {
        if (licenseUtils.isLicenseSuspended()) activateAfterSuspend() else onSubscribeClicked()
    }

    /**
     * Idle means reactivation succeeded, so success is reported. In any other step, such as after
     * an error dialog, the step goes back to Success, the value initUiState set.
     */
    override fun onSecondaryButtonClick() = if (uiState.value.step == ActivationStep.Idle.INSTANCE)
        reportEvent(ExpiredScreenEvent.ActivationSuccess) else updateState(ActivationStep.Success.INSTANCE)
}
