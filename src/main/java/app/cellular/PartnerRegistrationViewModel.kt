/*
 * Drives a cellular-data registration flow, holding the screen state as Compose state and sending
 * one-off navigation actions through a shared flow. The NavigationEvents callbacks check SIM,
 * operator and connectivity, then call registerWithReason, which asks RegistrationManager for a
 * token only on a cellular connection. Failure reasons from that request become TryAgainScreen or
 * UnrecoverableError states, and a finished request emits ConfirmAction. Dependencies are
 * field-injected from the ZaApplication component when the object is built.
 */
package app.cellular

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ProgressListener
import app.cellular.CellularDataState.CellularDataScreen
import app.cellular.CellularDataState.Idle
import app.cellular.CellularDataState.Initial
import app.cellular.CellularDataState.TryAgainScreen
import app.cellular.CellularDataState.UnrecoverableError
import app.core.AppUtils
import app.di4.StringResources2
import app.log.Logger
import com.velrino.zonealarm.mobilesecurity.RegistrationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network2.ConnectivityChecker
import network2.ConnectivityChecker.NetworkType

class PartnerRegistrationViewModel constructor(application: Application) :
    AndroidViewModel(application), NavigationEvents {

    /**
     * Reads the Application on each access, so no Activity context is kept by the view model.
     */
    private val appContext: Context
        get() = getApplication<Application>()


    /**
     * Injection runs while the object is being built; the lateinit fields below throw if any
     * callback reads them before this.
     */
    init {
        (application as ZaApplication).zaComponent.inject(this)
    }

    @Inject
    lateinit var registrationManager: RegistrationManager
    @Inject
    lateinit var telephonyHelper: AppUtils
    @Inject
    lateinit var networkUtils: ConnectivityChecker

    /**
     * Resolved once, on first use by an error message.
     */
    private val carrierName: String by lazy {
        getResString(StringResources2.carrier_name)
    }
    /**
     * Starts as Idle; callers only get it read-only through getUiState.
     */
    private val uiState = mutableStateOf<CellularDataState>(Idle.INSTANCE)
    /**
     * With no replay or buffer, an emit while nothing collects returns at once and the action is
     * lost.
     */
    val actionFlow = MutableSharedFlow<CellularDataAction>()

    private fun getResString(resId: Int): String =
        appContext.getString(resId)


    /**
     * Only an exact match of the SIM operator string counts as authorized; any exception while
     * reading it is logged and treated as unauthorized.
     */
    private fun isVendorAuthorized(): Boolean {
        try {
            val telephonyManager =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simOperator = telephonyManager.simOperator
            Logger.info("simOperator: $simOperator, simOperatorName: ${telephonyManager.simOperatorName}")
            if ("20201" == simOperator) {
                Logger.info("Vendor is authorized")
                return true
            }
        } catch (e: Exception) {
            Logger.error("error getting sim operator", e)
        }
        Logger.info("Unauthorized vendor")
        return false
    }

    private fun hasSimCard(): Boolean {
        val telephonyManager =
            appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        Logger.info("Sim state: ${telephonyManager.simState}")
        // Every SIM state other than unknown counts as having a card.
        return telephonyManager.simState != TelephonyManager.SIM_STATE_UNKNOWN
    }

    private fun startRegistration() {
        Logger.debug("start registration")
        // onProgress is the failure path (it logs "onFail"); onFinished is success.
        registrationManager.requestToken(object : ProgressListener {
            override fun onProgress(reason: Int) {
                Logger.info("onFail reason: $reason")
                // Reason 101 is final, so it goes to UnrecoverableError with the carrier name and
                // code filled into the message.
                if (reason == 101) {
                    val errorMessage = String.format(
                        getResString(StringResources2.contact_support_not_activated),
                        carrierName,
                        reason
                    )
                    showErrorMessage(errorMessage)
                } else {
                    val appName: String = getResString(StringResources2.carrier_app_name)
                    // Reason 102 offers a retry with the carrier app's instructions appended and
                    // the app name passed along.
                    if (reason == 102) {
                        val errorMsg: String =
                            getResString(StringResources2.error_vendor_service_not_active) + " " + getResString(
                                StringResources2.carrier_app_instructions
                            )
                        uiState.value =
                            TryAgainScreen(
                                reason,
                                errorMsg,
                                appName
                            )
                    } else {
                        // Any other reason also offers a retry, with the app name and code
                        // formatted into the text and an empty third field.
                        val errorMessage = String.format(
                            getResString(StringResources2.error_activating),
                            appName,
                            reason
                        )
                        uiState.value =
                            TryAgainScreen(reason, errorMessage, "")
                    }
                }
            }

            override fun onFinished() {
                // emit is a suspend call, so it runs in viewModelScope and is cancelled if the
                // view model is cleared first.
                viewModelScope.launch {
                    actionFlow.emit(CellularDataAction.ConfirmAction.INSTANCE)
                }
            }
        })
    }

    private fun showErrorMessage(message: String) {
        uiState.value = UnrecoverableError(message)
    }

    /**
     * Checks run in order: SIM present, then operator, and only then registration with reason
     * "init".
     */
    override fun onDismiss() {
        if (hasSimCard()) {
            if (isVendorAuthorized()) {
                registerWithReason("init")
            } else {
                Logger.warn("Unauthorized vendor")
                // getString fills the carrier name into the string's format argument.
                val errorMsg = appContext.getString(
                    StringResources2.not_correct_sim,
                    carrierName
                )
                showErrorMessage(errorMsg)
            }
        } else {
            val errorMsg = getResString(StringResources2.device_no_sim_support)
            showErrorMessage(errorMsg)
        }
    }

    override fun onContinue() {
        // Already on cellular, so registration can go ahead; otherwise the state is reset to
        // Initial and the UI is sent an intent to change networks.
        if (networkUtils.isCellular()) {
            registerWithReason("TurnOnCellularData")
        } else {
            viewModelScope.launch {
                uiState.value = Initial.INSTANCE
                actionFlow.emit(CellularDataAction.SwitchToCellularData(createRoamingIntent()))
            }
        }
    }

    override fun onRetry() {
        // Clears the current TryAgainScreen first; registerWithReason may then set a new screen
        // state in the same call.
        uiState.value = Initial.INSTANCE
        registerWithReason("try-again-click")
    }

    override fun onOpenSettings() {
        viewModelScope.launch {
            actionFlow.emit(CellularDataAction.SkipAction.INSTANCE)
        }
    }

    fun getUiState(): State<CellularDataState> {
        return uiState
    }

    /**
     * On Wi-Fi the Wi-Fi settings intent comes from ConnectivityChecker; otherwise data roaming
     * settings are opened.
     */
    private fun createRoamingIntent(): Intent {
        val intent: Intent
        if (networkUtils.isWifi()) {
            intent = networkUtils.createWifiSettingsIntent()!!
        } else {
            intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
            // NEW_TASK lets the intent start from a non-Activity context; SINGLE_TOP reuses the
            // settings screen if it is already on top.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        return intent
    }

    /**
     * The reason text is only logged; the branch taken depends on the current connectivity type
     * alone.
     */
    fun registerWithReason(reason: String) {
        val networkType: NetworkType = networkUtils.getConnectivityType()
        Logger.info("trying to register: [$reason], network: [$networkType]")
        // Only CELLULAR starts the token request (the carrier token comes over its network). Every other connectivity type shows a screen asking
        // the user to change networks, with text chosen by type.
        when (networkUtils.getConnectivityType()) {
            NetworkType.CELLULAR -> {
                startRegistration()
            }

            NetworkType.WIFI -> {
                uiState.value = CellularDataScreen(
                    getResString(StringResources2.disconnect_wifi_to_register),
                    getResString(StringResources2.disconnect_from_wifi_button)
                )
            }

            else -> {
                uiState.value = CellularDataScreen(
                    getResString(StringResources2.mobile_data_needed_to_register),
                    getResString(StringResources2.connect_to_cellular_network_button)
                )
            }
        }
    }

    companion object
}
