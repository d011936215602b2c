/*
 * Drives an SMS activation screen. The user picks a country and enters a phone number, confirms
 * it, and receives a one-time code by SMS, which is then sent to the license server to activate
 * the device. UI actions arrive through the SmsRegistrationActions overrides. These move a single
 * SmsRegistrationUiState through its steps (PhoneNumber, PhoneNumberConfirmation, Loading, Otp,
 * Error) by copying it, while one-off results such as success or a URL to open go out through the
 * events flow. Both server calls are asynchronous Retrofit callbacks that end in either the next
 * step or an Error step, and the resend countdown lives in a separate timer state. The number
 * validated on Next is the one later used for both the code request and the activation.
 */
package app.registration.sms

import android.app.Application
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.contextutils.BaseViewModel
import app.core.AppUtils
import app.core.DeviceIdProvider
import app.core.LicenseManager
import app.licensing.ErrorConverter
import app.licensing.LicenseApi
import app.locale.DeviceLocale
import app.locale.DynamicUrlProvider
import app.locale.UrlType
import app.log.Logger
import app.registration.ActivationScreenConfig
import app.registration.sms.CountryInfo as Country
import app.resources.R
import com.velrino.za.licensing.model.ActivationRequest
import com.velrino.za.licensing.model.ActivationResponse
import com.velrino.za.licensing.model.DeviceDetails
import com.velrino.za.licensing.model.ErrorResult
import com.velrino.za.licensing.model.SmsOtpRequest
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import network2.ConnectivityChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SmsRegistrationViewModel(application: Application) : BaseViewModel(application),
    SmsRegistrationActions {

    /**
     * These are filled by the component injection in init; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var licenseApi: LicenseApi
    lateinit var deviceIdGenerator: DeviceIdProvider
    lateinit var licenseUtils: LicenseManager
    lateinit var utils: AppUtils
    lateinit var networkUtils: ConnectivityChecker
    lateinit var errorConverter: ErrorConverter
    lateinit var zaPhoneNumberUtils: PhoneNumberHelper
    lateinit var zaLocalizationUtils: DeviceLocale
    lateinit var userUrlProvider: DynamicUrlProvider
    /**
     * At most one resend countdown is kept, because toOtpState cancels the old timer before
     * storing a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Registered each time a code is requested and unregistered in onCleared; as an inner class it
     * hands a received code straight to submitOtp of this model.
     */
    private val otpListener = OtpListenerImpl()
    /**
     * Both stay empty until onNextClicked parses a number: displayPhoneNumber feeds the on-screen
     * texts, validatedPhoneNumber is what goes to the server, and registerOnServer shows an error
     * instead of calling when it is empty.
     */
    private var displayPhoneNumber: String = ""
    private var validatedPhoneNumber: String = ""

    /**
     * Does nothing when no timer has been created yet.
     */
    private fun cancelTimer() {
        Logger.info("canceling timer")
        countDownTimer?.cancel()
    }

    private fun createTimer(timeout: Long): ResendCountDownTimer {
        return ResendCountDownTimer(timeout)
    }

    /**
     * Flags are checked in a fixed order, and the first three return a country without looking at
     * the device; otherwise the SIM country code is preferred and the locale country is used only
     * when the SIM gives null. For example, with no flags set and an empty code the result is
     * SWITZERLAND, and with flag 2048 set the result is MALTA only when the code equals MALTA's
     * code, otherwise CYPRUS.
     */
    private fun detectCountry(): Country {
        if (ZaApplication.isFlagSet(4096)) {
            return Country.IRELAND
        }

        if (ZaApplication.isFlagSet(32768)) {
            return Country.HUNGARY
        }

        if (ZaApplication.isFlagSet(65536)) {
            return Country.NORWAY
        }

        val countryCode =
            zaLocalizationUtils.simCountryCode() ?: zaLocalizationUtils.countryCode()
        Logger.debug("found country code: [${countryCode}]")

        if (ZaApplication.isFlagSet(2048)) {
            val malta = Country.MALTA
            return if (malta.countryCode == countryCode) {
                malta
            } else {
                Country.CYPRUS
            }
        }

        // The fallback depends on flag 8192 and is also passed to Country.fromCountryCode as its
        // second argument.
        val defaultCountry = when {
            ZaApplication.isFlagSet(8192) -> {
                Country.GUATEMALA
            }
            else -> {
                Country.SWITZERLAND
            }
        }
        return if (countryCode.isEmpty()) defaultCountry else Country.fromCountryCode(countryCode, defaultCountry)
    }

    override fun onCountryChanged(countryInfo: Country) {
        Logger.info("onCountryChanged [${countryInfo.countryName}]")
        updateCountry(countryInfo)
    }

    override fun onOtpChanged(otp: String) {
        Logger.debug("update otp")
        // The positional copy keeps every field but the code, so the argument order must follow
        // SmsRegistrationUiState's constructor.
        _uiState.value = _uiState.value.let { it.copy(it.countryInfo, it.phoneNumber, otp, it.step, it.config) }
    }

    /**
     * Only the Otp step goes back, to a fresh number entry for the same country; presses on other
     * steps do nothing here.
     */
    fun onBackPressed() {
        if (_uiState.value.step is UiState.Otp) {
            Logger.info("onBackPressed handled")
            updateCountry(_uiState.value.countryInfo)
        }
    }

    override fun onNextClicked() {

        Logger.info("next clicked")
        val phoneNumber = _uiState.value.phoneNumber
        val selectedCountry = _uiState.value.countryInfo
        // Parsing is tried only for a two-letter country code and at least five characters, so
        // "1234" raises InvalidPhoneNumber without calling the parser; a null parse result does
        // the same.
        val parsedPhoneNumber =
            if (selectedCountry.countryCode.length == 2 && phoneNumber.length >= 5) {
                zaPhoneNumberUtils.parseNumber(
                    phoneNumber,
                    selectedCountry.countryCode
                )
            } else {
                null
            }

        if (parsedPhoneNumber == null) {
            reportEvent(SmsRegistrationEvent.InvalidPhoneNumber)
        } else {
            // The international form is shown to the user for confirmation, and the E.164 form is
            // kept for the server calls.
            displayPhoneNumber = zaPhoneNumberUtils.formatInternational(parsedPhoneNumber)
            validatedPhoneNumber = zaPhoneNumberUtils.formatE164(parsedPhoneNumber)
            _uiState.value =
                _uiState.value.setStep(UiState.PhoneNumberConfirmation(String.format(
                    getString(R.string.validate_phone_number),
                    displayPhoneNumber
                )
                )
                )
        }
    }

    /**
     * An error from either server call returns to a cleared number entry for the current country.
     */
    override fun onErrorDismissed() {
        Logger.info("onErrorDismissed")
        updateCountry(_uiState.value.countryInfo)
    }

    /**
     * Hides the resend link and countdown text before asking again; a successful request starts a
     * fresh timer in toOtpState.
     */
    override fun onResendClicked() {
        Logger.info("send code again clicked")
        cancelTimer()
        resendState.value =
            resendState.value.copy(false, false, "")
        requestOtp(validatedPhoneNumber)
    }

    /**
     * Unregistering and cancelling stop SMS and timer callbacks from writing to a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        otpListener.unregister(getContext())
        cancelTimer()
    }

    override fun onLearnMoreClicked() {
        Logger.info("learn more clicked")
        // The two tokens can differ when the SIM and the locale disagree, or when a flag forces
        // the detected country.
        val tokens = mapOf(
            "countrysim" to detectCountry().countryCode,
            "devicelocale" to zaLocalizationUtils.countryCode()
        )
        val learnMoreUrl = userUrlProvider.buildUrl(UrlType.LearnMore, tokens)
        Logger.info("learn more url: $learnMoreUrl")
        reportEvent(SmsRegistrationEvent.OpenUrl(learnMoreUrl))

    }

    /**
     * A rejected number goes back to entry with the field emptied, keeping the selected country.
     */
    override fun onPhoneNumberConfirmation(isPhoneNumberCorrect: Boolean) {
        Logger.info("onPhoneNumberConfirmation: [$isPhoneNumberCorrect]")

        if (isPhoneNumberCorrect) {
            requestOtp(validatedPhoneNumber)
        } else {
            updateCountry(_uiState.value.countryInfo)
        }
    }

    override fun onSignInClicked() {
        Logger.info("onSignInClicked")
        registerOnServer(_uiState.value.otp)
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        Logger.debug("updatePhoneNumber: [$phoneNumber]")
        _uiState.value = _uiState.value.let { it.copy(it.countryInfo, phoneNumber, it.otp, it.step, it.config) }
    }

    /**
     * Puts the received code in the state so the field shows it, then activates with it at once.
     */
    private fun submitOtp(otp: String) {
        onOtpChanged(otp)
        registerOnServer(otp)
    }

    /**
     * Turns the response into either RegistrationSuccess or an Error step. A successful response
     * whose body is saved reports success, and every other path falls through to a message built
     * from errorResponseCode. For example, a 429 with a RateLimit header parsed to 60 gives code 5
     * and the too-many-requests text with 60. A 404 whose error key is X-Activation-Token gives
     * code 6. A null body, a failed save or any other status keeps code 0.
     */
    private fun registerOnServer(otp: String) {

        showLoading()
        val msisdn = validatedPhoneNumber
        if (msisdn.isEmpty()) {
            Logger.warn("registerOnServer: no phone number")
            showError(activationErrorMessage(0))
            return
        }

        val activationRequest =
            ActivationRequest(DeviceDetails(deviceIdGenerator.getDeviceId(),
                    licenseUtils.getDeviceLabel()
                ),
                oem = oem,
                msisdn = msisdn)
        val userAgent: String = utils.generateUserAgent()

        licenseApi.activate(activationRequest, otp, userAgent)
            .enqueue(object : Callback<ActivationResponse> {
                override fun onResponse(
                    call: Call<ActivationResponse>,
                    response: Response<ActivationResponse>
                ) {
                    Logger.info("registerOnServer: response=${response.code()}")
                    var errorResponseCode = 0
                    // A missing header counts as 0.
                    val rateLimit: Int = response.headers()["RateLimit"]
                        ?.let { LicenseApi.parseRateLimit(it) } ?: 0

                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body == null) {
                            Logger.warn("registerOnServer: request succeeded, but body is null")

                        } else if (licenseUtils.saveActivationResponse(body)) {
                            Logger.info("registerOnServer: success!")
                            reportEvent(SmsRegistrationEvent.RegistrationSuccess)
                            // Returning here skips the error message built below.
                            return
                        } else {
                            Logger.warn("registerOnServer: request succeeded, but updateLicense() failed")
                        }
                    } else {
                        if (response.code() == 429) {
                            errorResponseCode = 5
                        } else if (response.code() == 404) {
                            val error: ErrorResult? = errorConverter.convert(response)
                            if (error != null && "X-Activation-Token" == error.key) {
                                errorResponseCode = 6
                            }
                        }
                    }

                    val message = activationErrorMessage(errorResponseCode, rateLimit)
                    showError(message)
                }

                override fun onFailure(call: Call<ActivationResponse>, t: Throwable) {
                    Logger.warnWithThrowable("registerOnServer: request failed", t)
                    val message = activationErrorMessage(0)
                    showError(message)
                }
            })
    }


    /**
     * Connectivity is checked first, so while offline the internet message wins over any code.
     * Otherwise 6 and 5 have their own texts, and anything else shows the generic error with the
     * app's short name and the code itself. The rate-limit count is used only for code 5.
     */
    private fun activationErrorMessage(errorResponseCode: Int, rateLimitRequests: Int = 0): String {
        return if (!networkUtils.isConnected()) {
            getString(R.string.subscription_check_internet)
        } else when (errorResponseCode) {
            6 -> {
                getString(R.string.sms_activation_otp_incorrect_or_expired)
            }
            5 -> {
                String.format(getString(R.string.sms_activation_too_many_requests), rateLimitRequests)
            }
            else -> {
                String.format(getString(R.string.error_activating), getString(R.string.short_app_name),
                    errorResponseCode)
            }
        }
    }

    /**
     * Launched in viewModelScope because emit suspends; the flow has no replay, so an event
     * emitted while nothing collects is lost.
     */
    private fun reportEvent(event: SmsRegistrationEvent) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /**
     * Stores the number again so a resend and the later activation use the same value, starts the
     * SMS retriever, then asks the server to send a code.
     */
    private fun requestOtp(phoneNumber: String) {

        viewModelScope.launch {

            showLoading()
            startSmsRetriever()
        }

        validatedPhoneNumber = phoneNumber

        Logger.info("requestValidationSms: oem=${oem}, msisdn=${phoneNumber}")

        val smsRequest = SmsOtpRequest(phoneNumber, oem)
        val userAgent: String = utils.generateUserAgent()

        licenseApi.requestSmsOtp(smsRequest, userAgent)
            .enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    val rateLimitHeader = response.headers()["RateLimit"]

                    Logger.info("requestValidationSms: response=${response.code()}, rate-limit=${rateLimitHeader}")

                    // The RateLimit value is read as seconds: 30 gives 30000 ms, and a missing
                    // header gives 0, so the countdown is never shorter than 20000 ms.
                    val callbackDeadline = rateLimitHeader?.let { LicenseApi.parseRateLimit(it) } ?: 0
                    val deadlineMillis: Long = callbackDeadline * 1000L
                    val timeout =
                        max(deadlineMillis, 20.seconds.inWholeMilliseconds)

                    if (response.isSuccessful) {
                        toOtpState(timeout)
                    } else {
                        // A 429 tells the user how long to wait using the same header value; any
                        // other failure status shows the no-license text.
                        val errorMessage: String =
                            if (response.code() == 429) String.format(
                                getString(R.string.sms_activation_otp_too_many_requests),
                                callbackDeadline
                            ) else getString(R.string.sms_activation_otp_no_license)
                        showError(errorMessage)
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    Logger.error("requestValidationSms:onFailure: error=${t.message}", t)
                    showError(getString(R.string.subscription_check_internet))
                }
            })

    }

    /**
     * The listener is registered before the retriever starts so a matching SMS is not missed.
     * Success or failure to start is only logged, and the user can still type the code by hand.
     */
    private fun startSmsRetriever() {
        val context = getContext()
        otpListener.register(context)
        val client: SmsRetrieverClient = SmsRetriever.getClient(context)
        val task: Task<Void> = client.startSmsRetriever()

        task.addOnSuccessListener(this::onSmsRetrieverStarted)
        task.addOnFailureListener(this::onSmsRetrieverFailed)
    }

    private fun onSmsRetrieverStarted(v: Void?) {
        Logger.info("startSmsRetriever: started")
    }

    private fun onSmsRetrieverFailed(it: Exception) {
        Logger.info("startSmsRetriever: failed to start, cause=${it.message}")
    }

    /**
     * Every step change goes through this helper, which keeps the country, number, code and config
     * unchanged.
     */
    private fun SmsRegistrationUiState.setStep(step: UiState) = copy(countryInfo, phoneNumber, otp, step, config)

    private fun showError(errorMessage: String) {
        _uiState.value = _uiState.value.setStep(UiState.Error(errorMessage))
    }

    private fun showLoading() {
        _uiState.value = _uiState.value.setStep(UiState.Loading(true))
    }

    /**
     * Runs on the main dispatcher because CountDownTimer delivers its ticks through a Handler
     * bound to the thread that creates it.
     */
    private fun toOtpState(millis: Long) {
        viewModelScope.launch(Dispatchers.Main) {

            if (millis > 0) {
                Logger.info("starting timer")
                cancelTimer()
                countDownTimer = createTimer(millis).also { it.start() }
            }

            val subtitle = String.format(getString(R.string.insert_code), displayPhoneNumber)
            _uiState.value = _uiState.value.setStep(UiState.Otp(subtitle))
        }
    }

    /**
     * A null country means detect it from flags, SIM and locale, as init does. The digit count of
     * the country's example number limits the input length, so a mask with ten digits allows ten.
     * The number is cleared, while the typed code and the config are kept.
     */
    private fun updateCountry(countryInfo: Country?) {
        val c = countryInfo ?: detectCountry()
        val mask = zaPhoneNumberUtils.formatExampleNational(c.countryCode)
        // without a mask for the country, allow up to 20 digits
        val desiredLength = mask?.count { it.isDigit() } ?: 20
        val hint = zaPhoneNumberUtils.getAsYouTypeFormatter(c.countryCode)

        _uiState.value = _uiState.value.copy(
                c, "", _uiState.value.otp,
                UiState.PhoneNumber(
                    desiredLength,
                    hint
                ),
                _uiState.value.config
            )
    }

    /**
     * Kept apart from _uiState and exposed through timerState, so the once-a-second ticks change
     * only this state.
     */
    private val resendState: MutableState<SmsTimerState> =
        mutableStateOf(SmsTimerState())

    /**
     * Starts on the first Country entry with a non-spinning Loading step; init replaces the
     * country and step right away through updateCountry(null).
     */
    private val _uiState: MutableState<SmsRegistrationUiState> = mutableStateOf(SmsRegistrationUiState(
        Country.entries.first(), "", "", UiState.Loading(false), ActivationScreenConfig(
            true, true, !ZaApplication.isFlagSet(65536),
            false, true, false
        ),
    ),
    )

    val uiState: State<SmsRegistrationUiState>
        get() = _uiState

    val events = MutableSharedFlow<SmsRegistrationEvent>()

    override fun timerState(): State<SmsTimerState> {
        return resendState
    }

    private inner class OtpListenerImpl : SmsRetrieverReceiver() {
        override fun onOtpReceived(otp: String) {
            submitOtp(otp)
        }
    }

    /**
     * Must run after _uiState is created, and injection must come before updateCountry, which uses
     * zaPhoneNumberUtils and zaLocalizationUtils; oem is declared below and is not yet set while
     * this block runs.
     */
    init {
        (application as ZaApplication).zaComponent.inject(this)
        updateCountry(null)
    }

    /**
     * The first set flag in this order picks the string sent with both server requests; with none
     * of these flags set it is "za".
     */
    private val oem: String = when {

        ZaApplication.isFlagSet(128) -> {
            "SALT"
        }

        ZaApplication.isFlagSet(2048) -> {
            "EPIC"
        }

        ZaApplication.isFlagSet(4096) -> {
            "EIR"
        }

        ZaApplication.isFlagSet(8192) -> {
            "TIGO"
        }
        ZaApplication.isFlagSet(32768) -> {
            "TH"
        }

        ZaApplication.isFlagSet(65536) -> {
            "TELIA-NO"
        }

        else -> {
            "za"
        }
    }

    /**
     * Ticks every 1000 ms for totalMillis and writes only to resendState.
     */
    inner class ResendCountDownTimer(private val totalMillis: Long) : CountDownTimer(totalMillis,
        1000L)
    {

        /**
         * At the end, the link is enabled, the second field is set to true, and the countdown text
         * is cleared.
         */
        override fun onFinish() {
            Logger.info("timer finished")
            resendState.value =
                resendState.value.copy(true, true, "")
        }

        override fun onTick(millisUntilFinished: Long) {
            // Formats whole minutes and the remaining seconds: 75000 ms left gives 1 and 75 - 60 =
            // 15, shown as "1:15".
            val duration = String.format(
                Locale.getDefault(),
                "%1\$1d:%2\$02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished))
            )

            // The link turns on once five seconds have passed, not when the countdown ends: with
            // totalMillis 20000 and 14000 left, 6000 ms have elapsed, which enables it.
            val enableResendLink = (totalMillis - millisUntilFinished) >= RESEND_THRESHOLD_MILLIS
            resendState.value = resendState.value.copy(
                enableResendLink,
                false,
                duration
            )
        }
    }

    companion object {
        private val RESEND_THRESHOLD_MILLIS = 5.seconds.inWholeMilliseconds
    }

}
