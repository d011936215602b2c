/*
 * Runs the activation-code screen. A Compose state holds the entered code, the current screen and
 * a config of flags, and a shared flow carries one-off effects such as opening a learn-more URL.
 * Submitting a code, whether typed or passed in from outside, switches to ReadyScreen and calls
 * activateWithOtp. The listener then switches to SuccessScreen or ErrorScreen. All dependencies
 * are field-injected in init, which runs after the property initializers.
 */
package activation.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ProgressListener
import app.account.signup.LicenseActivationClient
import app.di4.StringResources2
import app.locale.DeviceLocale
import app.locale.DynamicUrlProvider
import app.locale.UrlType
import app.log.Logger
import app.prefs.PrefKeys
import app.registration.ActivationScreenConfig
import app.registration.InstallReferrerManager
import com.velrino.zonealarm.mobilesecurity.RegistrationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ActivationCodeViewModel(app: Application) : AndroidViewModel(app), ActivationCallbacks {

    @Inject
    lateinit var registrationManager: RegistrationManager

    @Inject
    lateinit var installReferrerManager: InstallReferrerManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var licenseRestClientUsage: LicenseActivationClient

    @Inject
    lateinit var userUrlProvider: DynamicUrlProvider

    @Inject
    lateinit var zaLocalizationUtils: DeviceLocale

    /**
     * Effects are emitted from viewModelScope coroutines. With no replay, any effect emitted while
     * nothing is collecting is lost.
     */
    val events = MutableSharedFlow<ActivationEffect>()

    private val mutableUiState = mutableStateOf(
        ActivationCodeUiState(
            "", ActivationScreen.IdleScreen.INSTANCE, createInitialFlags()
        )
    )

    val uiState: State<ActivationCodeUiState>
        get() = mutableUiState

    init {
        val application = app as ZaApplication
        application.zaComponent.inject(this)
    }

    /**
     * Only ZaApplication flags are read here, not injected fields, so this is safe during property
     * initialization. If both flags are set, the check for flag 1 wins.
     */
    private fun createInitialFlags(): ActivationScreenConfig {
        val isComplete = ZaApplication.isFlagSet(1)
        if (isComplete) {
            return ActivationScreenConfig(
                false, false, true,
                false, false, false
            )
        }

        val isUniqueShield = ZaApplication.isFlagSet(256)
        if (isUniqueShield) {
            return ActivationScreenConfig(
                true, true, true,
                true, true, false
            )
        }

        return ActivationScreenConfig(true, true, true, false, false, false)
    }

    private fun reportEvent(event: ActivationEffect) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    override fun onDismiss() {
        Logger.log("learn more clicked")

        // The country from the SIM is preferred, and the device country is used when it is null.
        // The devicelocale entry always holds the device country.
        val locale = zaLocalizationUtils.simCountryCode() ?: zaLocalizationUtils.countryCode()
        val props = mapOf(
            "countrysim" to locale,
            "devicelocale" to zaLocalizationUtils.countryCode()
        )
        val url = userUrlProvider.buildUrl(UrlType.LearnMore, props)
        Logger.log("learn more url: $url")

        reportEvent(ActivationEffect.OpenLearnMore(url))
    }

    override fun onCodeChanged(code: String) {
        // Only the code changes; the current screen and config are kept.
        mutableUiState.value = mutableUiState.value.let { it.copy(code, it.screen, it.config) }
    }

    override fun onSubmit(key: String) {
        Logger.log("register with activation code start")

        // The submitted key replaces the shown code, so an externally passed key also appears in
        // the field.
        mutableUiState.value = mutableUiState.value.copy(
            key,
            ActivationScreen.ReadyScreen.INSTANCE, mutableUiState.value.config
        )

        val callback = object : ProgressListener {
            override fun onFinished() {
                Logger.log("register with activation code / deeplink  - onSuccess()")

                // commit = true writes the removal synchronously before the referrer refresh and
                // the switch to SuccessScreen.
                sharedPreferences.edit(commit = true) {
                    remove(PrefKeys.registrationKey)
                }
                registrationManager.refreshReferrer()

                mutableUiState.value = mutableUiState.value.let {
                    it.copy(it.code, ActivationScreen.SuccessScreen.INSTANCE, it.config)
                }
            }

            // This is the failure path. Code 1 maps to "used before" and code 3 to "invalid". Any
            // other value, for example 2, falls to the generic error message.
            override fun onProgress(errorcode: Int) {
                Logger.log("register with activation code / deeplink  - onFail()")

                val errorMsgId = when (errorcode) {
                    1 -> StringResources2.activation_code_used_before
                    3 -> StringResources2.activation_code_invalid
                    else -> {
                        StringResources2.activation_code_error
                    }
                }

                mutableUiState.value = mutableUiState.value.let {
                    it.copy(it.code, ActivationScreen.ErrorScreen(errorMsgId), it.config)
                }
            }
        }

        licenseRestClientUsage.activateWithOtp(key, callback)
    }

    /**
     * A non-empty external code is submitted at once. Otherwise the install-referrer key only
     * prefills the field without submitting, and an empty key leaves the state untouched.
     */
    fun handleExternalCode(code: String?) {
        if (!code.isNullOrEmpty()) {
            Logger.log("got external code")
            onSubmit(code)
        } else {
            val code = installReferrerManager.registrationKey
            if (code.isNotEmpty()) {
                mutableUiState.value = mutableUiState.value.let { it.copy(code, it.screen, it.config) }
            }
        }
    }

    /**
     * Only the screen returns to IdleScreen; the entered code and config stay as they were.
     */
    override fun onBack() {
        mutableUiState.value = mutableUiState.value.let {
            it.copy(it.code, ActivationScreen.IdleScreen.INSTANCE, it.config)
        }
    }
}
