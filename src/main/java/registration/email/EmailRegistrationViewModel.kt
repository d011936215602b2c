package registration.email

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.account.signup.LicenseActivationClient
import app.callback.ProgressListener
import app.core.AppUtils
import app.di4.StringResources2
import app.log.Logger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network2.ConnectivityChecker

/**
 * E-mail registration: e-mail, its confirmation, password, then sign in on the licence server.
 * Its fields are set by RegistrationStateSetters.
 */
class EmailRegistrationViewModel(application: Application) : AndroidViewModel(application), RegistrationListener {

    lateinit var licenseActivationClient: LicenseActivationClient
    lateinit var connectivityChecker: ConnectivityChecker
    lateinit var appUtils: AppUtils

    private val _uiState = mutableStateOf(
        EmailRegUiState(application.getString(StringResources2.welcome), "", "", RegistrationStep.IdleStep.INSTANCE)
    )
    val uiState: State<EmailRegUiState> get() = _uiState

    val events = MutableSharedFlow<ValidationResult>()

    init {
        (application as ZaApplication).zaComponent.inject(this)
    }

    private fun setStep(step: RegistrationStep) {
        _uiState.value = _uiState.value.let { it.copy(it.title, it.email, it.password, step) }
    }

    private fun reportEvent(result: ValidationResult) {
        viewModelScope.launch { events.emit(result) }
    }

    private fun getString(id: Int): String = getApplication<Application>().getString(id)

    /** From the password step back to the e-mail step; the password is dropped. */
    override fun onBackClicked() {
        _uiState.value = _uiState.value.let { it.copy(it.title, it.email, "", RegistrationStep.IdleStep.INSTANCE) }
    }

    override fun onEmailChanged(email: String) {
        _uiState.value = _uiState.value.let { it.copy(it.title, email, it.password, it.step) }
    }

    override fun onPasswordChanged(password: String) {
        _uiState.value = _uiState.value.let { it.copy(it.title, it.email, password, it.step) }
    }

    /** Next on the e-mail step, sign in on the password step. */
    override fun onConfirm() {
        val state = _uiState.value
        if (state.step == RegistrationStep.SubmittingStep.INSTANCE) {
            if (state.password.isEmpty()) reportEvent(ValidationResult.InvalidPassword) else signIn(state.email, state.password)
        } else if (!appUtils.isValidEmail(state.email)) {
            reportEvent(ValidationResult.InvalidEmail)
        } else {
            setStep(RegistrationStep.EmailConfirmStep(String.format(getString(StringResources2.validate_email_address), state.email)))
        }
    }

    /** The answer to "is this your e-mail address?". */
    override fun onToggle(checkValues: Boolean) {
        setStep(if (checkValues) RegistrationStep.SubmittingStep.INSTANCE else RegistrationStep.IdleStep.INSTANCE)
    }

    /** The error dialog is closed: back to the password step. */
    override fun onRetry() {
        setStep(RegistrationStep.SubmittingStep.INSTANCE)
    }

    private fun signIn(email: String, password: String) {
        if (!connectivityChecker.isConnected()) {
            setStep(RegistrationStep.RegistrationErrorStep(
                getString(StringResources2.internet_connectivity), getString(StringResources2.subscription_check_internet)))
            return
        }
        Logger.info("email registration - sign in")
        setStep(RegistrationStep.DoneStep.INSTANCE)
        licenseActivationClient.activateWithEmail(email, password, object : ProgressListener {
            override fun onProgress(i: Int) {
                Logger.info("email registration - refused ($i)")
                setStep(RegistrationStep.RegistrationErrorStep(
                    getString(StringResources2.registration_failed),
                    String.format(getString(StringResources2.wrong_email_password), i)))
            }

            override fun onFinished() {
                Logger.info("email registration - success")
                reportEvent(ValidationResult.RegistrationSuccess)
            }
        })
    }
}
