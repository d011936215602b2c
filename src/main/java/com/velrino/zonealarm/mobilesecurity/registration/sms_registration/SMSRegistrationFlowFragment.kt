/*
 * Runs a two-step phone sign-up screen: the user enters a phone number with a country, confirms it
 * in a dialog, then types a six-character code. Each SMSRegistrationState from the view model's
 * state is sent to handleState, which picks a show method that swaps views, starts or stops the
 * resend countdown, or opens a dialog. User actions (Next, Resend, the keyboard action, dialog
 * buttons) call back into the view model. The country, hint, length limit and formatter are
 * updated together on each country change. Next is enabled only while the current input parses and
 * passes validation.
 */
package com.velrino.zonealarm.mobilesecurity.registration.sms_registration

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import animation.AnimationUtils
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity
import com.hbb20.CountryCodePicker
import databinding.FragmentSmsRegistrationFlowBinding
import hh.i_2
import hh.j_2
import hh.o_2
import keyboard.KeyboardUtils
import logging.AppLogger
import me.philio.pinentry.PinEntryView
import network.NetworkUtils
import utils.DeviceUtils
import utils.FragmentUtils
import utils.ReportUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * The host must be an ActivationActivity, because onActivationSuccess always casts to it and
 * onCreateView does too when feature 16 is on.
 */
class SMSRegistrationFlowFragment : Fragment() {

    companion object {
        /**
         * GONE takes the view out of layout, while stopCountdown hides resendContainer with
         * INVISIBLE so that it keeps its space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
        /**
         * Read once, when the companion is first loaded, whereas the other checks of flag 16 are
         * made at each call. It picks the wrapper with EditText (holder mode 1) or the
         * PinEntryView (mode 2).
         */
        private val useWrapperLayout = ZaApplication.isFeatureEnabled(16)
        /**
         * 5000 ms of countdown must pass before the resend container fades in.
         */
        private val RESEND_ANIMATION_THRESHOLD = 5.seconds.inWholeMilliseconds
    }

    /**
     * Replaced in showCodeEntry and cancelled by stopCountdown, onBackPressed and onDestroyView.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: FragmentSmsRegistrationFlowBinding
    private val viewModel: SMSRegistrationViewModel by viewModels()
    /**
     * Kept so that the previous country's formatter can be removed before a new one is attached.
     */
    private var phoneNumberWatcher: PhoneNumberFormattingTextWatcher? = null
    /**
     * Stays true until the resend fade has run for the current countdown. While it is true,
     * showCodeEntry starts the container at alpha 0, and stopCountdown sets it back to true.
     */
    private var resendAnimationPending = true
    /**
     * Assigned in onCreateView before updatePhoneHint, which is its first use.
     */
    private lateinit var phoneUtil: j_2
    private lateinit var passwordHolder: PasswordHolder
    /**
     * The view that slides in and out for code entry. onCreateView picks it to match the holder's
     * mode.
     */
    private lateinit var passwordView: View

    /**
     * Injected in onAttach. detectCountryCode reads the SIM and network country codes from it.
     */
    @Inject
    lateinit var utils: ReportUtils

    @Inject
    lateinit var networkUtils: NetworkUtils

    /** Wrapper for EditText and PinEntryView **/
    class PasswordHolder(
        private val mode: Int,
        private val editText: EditText,
        private val pinEntryView: PinEntryView
    ) {
        /**
         * In mode 2 the pin entry gets the Done IME action. Mode 1 leaves the EditText as
         * configured in the layout.
         */
        init {
            if (mode == 2) pinEntryView.setImeOptions(EditorInfo.IME_ACTION_DONE)
        }

        fun addTextWatcher(watcher: TextWatcher) {
            if (mode == 2) pinEntryView.j(watcher) else editText.addTextChangedListener(watcher)
        }

        fun text(): String = if (mode == 2) pinEntryView.text.toString() else editText.text.toString()
        /**
         * Only an exact length of 6 counts, so "12345" gives false and "123456" gives true.
         */
        fun isComplete(): Boolean = this.text().length == 6
        fun requestFocus() {
            if (mode == 2) pinEntryView.requestFocus() else editText.requestFocus()
        }

        fun setText(text: String) {
            if (mode == 2) this.pinEntryView.setText(text) else this.editText.setText(text)
        }
    }

    /**
     * Injection must happen before onCreateView, because detectCountryCode reads utils there. The
     * application context must be a ZaApplication.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ZaApplication).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sms_registration_flow, container, false)
        // The observer is bound to the view lifecycle, so it stops with the view. Each state is
        // posted to the UI thread and then routed by handleState.
        viewModel.state.observe(viewLifecycleOwner) {
            requireActivity().runOnUiThread {
                handleState(it)
            }
        }
        // Two-line welcome title. showWelcome builds the same text again when the flow returns to
        // the first step.
        binding.titleText.text = String.format(
            "%s\n%s",
            this.getString(R.string.welcome),
            this.getString(R.string.to)
        )

        passwordView = if (useWrapperLayout) binding.passwordWrapper else binding.passwordPinEntryView
        passwordHolder = PasswordHolder(
            if (useWrapperLayout) 1 else 2,
            binding.passwordEditText, binding.passwordPinEntryView
        )

        // Tablets get no keyboard animation. On phones a display height of 2000 px or more counts
        // as big: 2340 px takes the big-screen values, 1920 px the small ones.
        if (!DeviceUtils.isTablet()) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val isBigScreen = dm.heightPixels >= 2000
            setupKeyboardAnimation(isBigScreen)
        }
        phoneUtil = j_2.e(requireContext())
        // detectCountryCode does not use phoneUtil. The hint and formatter set just below need
        // phoneUtil already assigned.
        val countryCode = detectCountryCode()
        AppLogger.debug("country code: $countryCode")
        binding.countryCodePicker.setCountryForNameCode(countryCode)
        // With feature 16 on, the picker is hidden, k() is called on the action bar and the logo
        // is made invisible. Otherwise a country change runs countryChangeListener.
        if (ZaApplication.isFeatureEnabled(16)) {
            binding.countryCodePicker.visibility = HIDDEN_VISIBILITY
            (FragmentUtils.getActivity(this) as ActivationActivity).supportActionBar?.k()
            binding.logoImage.visibility = View.INVISIBLE
        } else {
            binding.countryCodePicker.setOnCountryChangeListener(countryChangeListener)
        }

        // This sets the hint and formatter for the starting country, the same steps
        // countryChangeListener runs later.
        updatePhoneHint(countryCode)
        setPhoneFormatter(countryCode)

        // Separate from the formatter, so it is added once and survives formatter swaps. It
        // re-evaluates Next after every edit.
        binding.phoneEditText.addTextChangedListener(phoneTextWatcher)
        // Starts with the resend and timer areas hidden, no timer running and the fade pending.
        stopCountdown()
        setupListeners()
        return binding.root
    }

    /**
     * Swaps the formatter so that only one PhoneNumberFormattingTextWatcher, for the current
     * country, edits the phone field at a time.
     */
    private fun setPhoneFormatter(countryCode: String) {
        phoneNumberWatcher?.apply {
            binding.phoneEditText.removeTextChangedListener(phoneNumberWatcher)
        }
        phoneNumberWatcher = PhoneNumberFormattingTextWatcher(countryCode)
        binding.phoneEditText.addTextChangedListener(phoneNumberWatcher)
    }

    /**
     * Uses 0.7 as the scale for big screens and 0.55 for small ones. The content distance is the
     * phone distance divided by 1.5, so a 60 px move gives 40 px.
     */
    private fun setupKeyboardAnimation(isBigScreen: Boolean) {
        val verticalMoveResId: Int
        val logoFadeScaleFactor: Float
        if (isBigScreen) {
            verticalMoveResId = R.dimen.sms_registration_flow_keyboard_y_animation_in_dp_for_big_screen
            logoFadeScaleFactor = 0.7f
        } else {
            verticalMoveResId = R.dimen.sms_registration_flow_keyboard_y_animation_in_dp_for_small_screen
            logoFadeScaleFactor = 0.55f
        }

        val verticalDistance: Float = ReportUtils.convertDimension(
            DeviceUtils.getDimension(requireActivity(), verticalMoveResId).toInt()
        )
        val horizontalDistance: Float = verticalDistance / 1.5f
        // Runs on each keyboard open or close reported by KeyboardUtils, with the distances and
        // scale fixed here.
        KeyboardUtils.observe(activity) { isKeyboardOpen ->
            animateKeyboard(isKeyboardOpen, verticalDistance, horizontalDistance, logoFadeScaleFactor)
        }
    }

    /**
     * Stops the countdown before the view model decides the result of the back press, which is
     * passed through unchanged.
     */
    fun onBackPressed(): Boolean {
        countDownTimer?.cancel()
        return viewModel.handleBackPress()
    }

    /**
     * Cancelling stops further ticks from writing into the binding of a view that is being torn
     * down.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Opening moves the phone container and content up and scales content from 1 to the factor,
     * each over 250 ms. Closing runs the same values in reverse, back to offset 0 and scale 1, so
     * the calls are expected to alternate.
     */
    private fun animateKeyboard(
        isKeyboardOpen: Boolean,
        upDistancePhone: Float,
        upDistanceContent: Float,
        logoFadeScaleFactor: Float
    ) {
        if (isKeyboardOpen) {
            AnimationUtils.translate(
                binding.phoneContainer,
                0f,
                -upDistancePhone,
                250L
            )
            AnimationUtils.translate(
                binding.contentLayout,
                0f,
                -upDistanceContent,
                250L
            )
            AnimationUtils.scale(
                binding.contentLayout,
                1f,
                logoFadeScaleFactor,
                250,
                0,
                0L,
                null,
                null
            )
        } else {
            AnimationUtils.translate(
                binding.phoneContainer,
                -upDistancePhone,
                0f,
                250L
            )
            AnimationUtils.translate(
                binding.contentLayout,
                -upDistanceContent,
                0f,
                250L
            )
            AnimationUtils.scale(
                binding.contentLayout,
                logoFadeScaleFactor,
                1f,
                250,
                0,
                0L,
                null,
                null
            )
        }
    }

    /**
     * A new country updates the hint, length limit and formatter, then re-checks Next, because the
     * same digits may not be valid for the new country.
     */
    private val countryChangeListener = CountryCodePicker.OnCountryChangeListener {
        val countryCode = binding.countryCodePicker.selectedCountryNameCode
        updatePhoneHint(countryCode)
        setPhoneFormatter(countryCode)
        updateNextState()
    }

    /**
     * Enabled means the Resend button works and the countdown is hidden. Disabled greys both,
     * shows the countdown and turns off the button.
     */
    private fun setResendEnabled(enabled: Boolean) {
        if (enabled) {
            AppLogger.debug("Resend sms is available")
            binding.resendButton.isEnabled = true
            binding.countdownText.visibility = View.INVISIBLE
            binding.resendButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.sms_registration_count_down_time_color
                )
            )
            binding.countdownText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.sms_registration_count_down_time_color
                )
            )
        } else {
            binding.resendButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
            binding.countdownText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey))
            binding.countdownText.visibility = View.VISIBLE
            binding.resendButton.isEnabled = false
            binding.countdownText.isEnabled = false
        }
    }

    /**
     * Ticks every 1000 ms and writes minutes and zero-padded seconds. For example, 65000 ms left
     * gives 1 minute and 65 − 60 = 5 seconds, shown as "1:05".
     */
    private fun createCountDownTimer(millis: Long): CountDownTimer = object : CountDownTimer(millis, 1000) {
        override fun onTick(l: Long) {
            requireActivity().runOnUiThread {
                binding.countdownText.text = String.format(
                    "%1\$1d:%2\$02d", TimeUnit.MILLISECONDS.toMinutes(l),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(l)
                    )
                )
                // Elapsed time is millis − l. With a 60000 ms timeout the fade runs on the first
                // tick at or below 55000 ms left, and only once per countdown.
                if (resendAnimationPending && millis - l >= RESEND_ANIMATION_THRESHOLD) {
                    resendAnimationPending = false
                    AnimationUtils.fade(binding.resendContainer, false, 0f, 1f, 500, 0L, null)
                }
            }
        }

        // Enables Resend, then calls onTick with the full timeout. That writes the starting time
        // (60000 ms gives "1:00") into the now hidden countdown, and the fade does not run because
        // elapsed is 0.
        override fun onFinish() {
            requireActivity().runOnUiThread {
                setResendEnabled(true)
            }
            onTick(millis)
        }
    }


    /**
     * Replaces the first character of the string k returns for INTERNATIONAL with "+".
     */
    private fun formatPhoneNumberForDisplay(phoneNumber: o_2): String {
        return "+" + phoneUtil.k(phoneNumber, j_2.b_2.INTERNATIONAL).substring(1)
    }

    /**
     * Feature 16 always gives "MD". Otherwise the SIM country is tried first and the network
     * country second.
     */
    private fun detectCountryCode(): String {
        if (ZaApplication.isFeatureEnabled(16)) {
            return "MD"
        }
        var code: String? = utils.simCountryCode
        if (code == null) code = utils.networkCountryCode

        // With flag 2048 only two results are possible: "MT" is kept, and any other value, null
        // included, becomes "CY".
        if (ZaApplication.isFeatureEnabled(2048)) {
            return if ("MT" == code) "MT" else "CY"
        }

        // "CH" is used only when neither the SIM nor the network gave a code.
        return code ?: "CH"
    }

    /**
     * Reads the trimmed field text and the picker's current country, so the result follows
     * whatever is on screen at the moment of the call.
     */
    private fun getPhoneNumberFromInput(): o_2? {
        val text: String = (binding.phoneEditText.text ?: "").trim().toString()
        val phoneNumberText: String = text
        val countryCode = binding.countryCodePicker.selectedCountryNameCode
        return parsePhoneNumber(phoneNumberText, countryCode)
    }

    /**
     * Returns the value from phoneUtil.T only when phoneUtil.F accepts it. A rejected number and a
     * thrown i_2 both log a warning and give null.
     */
    private fun parsePhoneNumber(
        phoneNumberText: String,
        countryCode: String
    ): o_2? {
        try {
            val phoneNumber: o_2 =
                phoneUtil.T(phoneNumberText, countryCode)
            if (phoneUtil.F(phoneNumber)) {
                return phoneNumber
            }

            AppLogger.warning("invalid phone number: [$phoneNumberText], code=[$countryCode]")
        } catch (e: i_2) {
            AppLogger.warning(
                "invalid phone number: [$phoneNumberText], code=[$countryCode], error=${e.a()}"
            )
        }
        return null
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Resets the resend area to its starting state. Calling it is harmless when no timer exists.
     */
    private fun stopCountdown() {
        binding.resendContainer.visibility = View.INVISIBLE
        binding.timerContainer.visibility = HIDDEN_VISIBILITY
        countDownTimer?.cancel()
        resendAnimationPending = true
    }

    private val phoneTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            updateNextState()
        }
    }

    /**
     * Next on the code step is enabled only while the entered code is exactly six characters.
     */
    private val passwordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable) {
            setNextEnabled(passwordHolder.isComplete())
        }
    }

    /**
     * One button serves both steps: Welcome sends the phone number, CodeSent submits the code, and
     * any other state only logs a warning.
     */
    private fun onNextClicked() {
        if (viewModel.state.value is SMSRegistrationState.Welcome) {
            sendPhoneToServer()
        } else if (viewModel.state.value is SMSRegistrationState.CodeSent) {
            submitPassword()
        } else {
            AppLogger.warning("In onNextClicked with wrong state - " + viewModel.state.value)
        }
    }

    private fun submitPassword() {
        hideKeyboard()
        viewModel.submitCode(passwordHolder.text())
    }

    /**
     * Hides the spinner and hands control to the host activity.
     */
    private fun onActivationSuccess() {
        binding.progressBar.visibility = HIDDEN_VISIBILITY
        val activity = FragmentUtils.getActivity(this) as ActivationActivity
        activity.onRegistrationSuccess()
    }

    /**
     * The IME Next action on the phone field acts like the Next button and returns true to consume
     * it. Other actions return false so the default handling runs.
     */
    private fun setupListeners() {
        binding.resendButton.setOnClickListener{ onResendClicked() }
        binding.nextButton.setOnClickListener { onNextClicked() }
        binding.phoneEditText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                onNextClicked()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * Sends the number again, greys Resend, then hides the resend and timer areas, cancels the
     * timer and re-arms the fade.
     */
    private fun onResendClicked() {
        AppLogger.debug("resend sms was clicked")
        sendPhoneToServer()
        setResendEnabled(false)
        stopCountdown()
    }

    /**
     * Builds a pair: the first part is the E164 string from k without its first character, and the
     * second is the display form. A number that does not parse or validate is passed as null.
     */
    private fun sendPhoneToServer() {
        val phoneNumber = getPhoneNumberFromInput()
        if (phoneNumber != null) {
            val rawNumber = phoneUtil.k(phoneNumber, j_2.b_2.E164)
            val userPhone: String = rawNumber.substring(1)
            val userPhoneDisplay: String = formatPhoneNumberForDisplay(phoneNumber)
            val numberFormats = Pair(userPhone, userPhoneDisplay)
            viewModel.setPhoneNumbers(numberFormats)
        } else {
            viewModel.setPhoneNumbers(null)
        }
    }

    /**
     * Each state type maps to one view method. Any state not listed is ignored.
     */
    private fun handleState(state: SMSRegistrationState) {
        if (state is SMSRegistrationState.Welcome) {
            showWelcome()
        } else if (state is SMSRegistrationState.CodeSent) {
            showCodeEntry(state.timeout)
        } else if (state is SMSRegistrationState.ValidatePhone) {
            showValidatePhone(state.numberFormats)
        } else if (state is SMSRegistrationState.EmptyPhone) {
            Toast.makeText(requireContext(), R.string.please_insert_phone_number, Toast.LENGTH_LONG)
                .show()
        } else if (state is SMSRegistrationState.NetworkError) {
            showInternetError()
        } else if (state is SMSRegistrationState.Loading) {
            showLoading()
        } else if (state is SMSRegistrationState.ServerError) {
            showServerError(state.message)
        } else if (state is SMSRegistrationState.Activated) {
            onActivationSuccess()
        } else if (state is SMSRegistrationState.ActivationError) {
            showActivationError(state.code, state.message, state.count)
        } else if (state is SMSRegistrationState.ErrorMessage) {
            // With an argument, the resource string is used as a format pattern. Without one, it
            // is shown as is.
            if (state.arg != null) {
                val message = getString(state.errorMessage)
                val formatted = String.format(message, state.arg)
                showErrorDialog(formatted)
            } else {
                val message = getString(state.errorMessage)
                showErrorDialog(message)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which calls viewModel.reset.
     */
    private fun showErrorDialog(message: String) {
        binding.progressBar.visibility = HIDDEN_VISIBILITY
        AlertDialog.Builder(requireContext()).setTitle(R.string.registration_failed)
            .setMessage(message).setCancelable(false)
            .setNeutralButton(R.string.ok) { _, _ ->
                viewModel.reset()
            }
            .show()
    }

    /**
     * OK goes straight back to code entry with a 60000 ms countdown, without asking the view
     * model.
     */
    private fun showInternetError() {
        AlertDialog.Builder(requireContext()).setTitle(R.string.registration_failed)
            .setMessage(R.string.subscription_check_internet).setCancelable(false)
            .setNeutralButton(R.string.ok) { _, _ ->
                showCodeEntry(60000)
            }
            .show()
    }

    /**
     * Parses the phone field again to show the number in the title. The password view starts at
     * the input's width + 100 px to the right while the phone input slides left by the same
     * amount, so a 900 px input gives 1000 px.
     */
    private fun showCodeEntry(timeout: Long) {
        val phoneNumber = getPhoneNumberFromInput()!!
        val userPhoneDisplay: String = formatPhoneNumberForDisplay(phoneNumber)
        binding.titleText.text = String.format(
            getString(R.string.insert_code), userPhoneDisplay
        )
        binding.progressBar.visibility = HIDDEN_VISIBILITY
        passwordView.translationX = (binding.phoneInputLayout.width + 100).toFloat()
        passwordView.visibility = View.VISIBLE
        AnimationUtils.slide(
            binding.phoneInputLayout,
            true,
            -(binding.phoneInputLayout.width + 100),
            0,
            250,
            0L,
            null,
            null
        )
        AnimationUtils.slide(
            passwordView,
            false,
            binding.phoneInputLayout.width + 100,
            0,
            250,
            0L,
            null,
            null
        )
        passwordHolder.requestFocus()
        passwordHolder.addTextWatcher(passwordTextWatcher)

        // Both areas become visible, but the resend container stays at alpha 0 until the fade if
        // it has not yet run for this countdown.
        binding.resendContainer.visibility = View.VISIBLE
        binding.timerContainer.visibility = View.VISIBLE
        if (resendAnimationPending) {
            binding.resendContainer.alpha = 0f
        }
        setResendEnabled(false)
        binding.nextButton.visibility = View.VISIBLE
        binding.nextButton.text = getString(R.string.sign_in)
        setNextEnabled(false)

        AppLogger.debug("start countdown time for resending sms")
        // The old timer is cancelled before it is replaced, so only one countdown drives the text.
        countDownTimer?.cancel()
        countDownTimer = createCountDownTimer(timeout).also { it.start() }
    }

    /**
     * The second part of the pair is shown in the HTML message, and the first is sent when the
     * user presses OK. The dialog can be cancelled, and dismissing it calls neither view model
     * method.
     */
    private fun showValidatePhone(numberFormats: Pair<String, String>) {
        val text = String.format(
            getString(R.string.validate_phone_number),
            numberFormats.second
        )
        val sequence = Html.fromHtml(text)
        AlertDialog.Builder(requireContext()).setTitle(R.string.phone_number_verification)
            .setMessage(sequence).setCancelable(true)
            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                AppLogger.debug("Calling sendRequestToServer (2)")
                viewModel.sendRequestToServer(numberFormats.first)
            }
            .setNegativeButton(R.string.change) { _: DialogInterface?, _: Int ->
                viewModel.changePhoneNumber()
            }
            .show()
    }

    /**
     * Reverses the code-entry slide and clears the code. The picker is shown again unless feature
     * 16 is on, the countdown is reset, and Next gets its label back and is re-checked against the
     * current input.
     */
    private fun showWelcome() {
        val welcome = String.format(
            "%s\n%s",
            this.getString(R.string.welcome),
            this.getString(R.string.to)
        )
        passwordHolder.setText("")
        binding.titleText.text = welcome
        binding.phoneInputLayout.visibility = View.VISIBLE
        AnimationUtils.slide(
            binding.phoneInputLayout,
            false,
            -(binding.phoneInputLayout.width + 100),
            0,
            250,
            0L,
            null,
            null
        )
        AnimationUtils.slide(
            passwordView,
            true,
            binding.phoneInputLayout.width + 100,
            0,
            250,
            0L,
            null,
            null
        )
        binding.nextButton.visibility = View.VISIBLE
        if (!ZaApplication.isFeatureEnabled(16)) binding.countryCodePicker.visibility =
            View.VISIBLE
        stopCountdown()
        binding.nextButton.text = getString(R.string.next)
        updateNextState()
    }

    /**
     * 6 shows the incorrect-or-expired message, and 5 formats the request count into the
     * too-many-requests message. Every other code shows the general message with the server text
     * and the code.
     */
    private fun showActivationError(code: Int, message: String, count: Int?) {
        binding.progressBar.visibility = HIDDEN_VISIBILITY
        when (code) {
            6 -> {
                val errorMessage =
                    getString(R.string.sms_activation_otp_incorrect_or_expired)
                showErrorDialog(errorMessage)
            }
            5 -> {
                val errorMessage =
                    String.format(getString(R.string.sms_activation_too_many_requests), count)
                showErrorDialog(errorMessage)
            }
            // For code 0 the general dialog appears only while the network is up. Otherwise the
            // view model is told the network is unavailable.
            0 -> {
                if (networkUtils.isNetworkAvailable()) {
                    val errorMessage = String.format(
                        getString(R.string.error_activating),
                        message,
                        code
                    )
                    showErrorDialog(errorMessage)
                } else {
                    viewModel.onNetworkUnavailable()
                }
            }
            else -> {
                val errorMessage = String.format(
                    getString(R.string.error_activating),
                    message, code
                )
                showErrorDialog(errorMessage)
            }
        }
    }

    /**
     * Hides the input, code view and Next, and shows the spinner.
     */
    private fun showProgress() {
        binding.phoneInputLayout.visibility = HIDDEN_VISIBILITY
        passwordView.visibility = HIDDEN_VISIBILITY
        binding.nextButton.visibility = HIDDEN_VISIBILITY
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * With the network up, the code is cleared and the message goes to the view model. Without it
     * the spinner is hidden again and the view model is told the network is unavailable.
     */
    private fun showServerError(message: String) {
        showProgress()
        stopCountdown()
        val networkAvailable: Boolean = networkUtils.isNetworkAvailable()
        if (networkAvailable) {
            passwordHolder.setText("")
            viewModel.onServerError(message)
        } else {
            binding.progressBar.visibility = HIDDEN_VISIBILITY
            viewModel.onNetworkUnavailable()
        }
    }

    /**
     * Like showProgress, but it also hides the country picker and the keyboard.
     */
    private fun showLoading() {
        passwordView.visibility = HIDDEN_VISIBILITY
        binding.countryCodePicker.visibility = HIDDEN_VISIBILITY
        binding.phoneInputLayout.visibility = HIDDEN_VISIBILITY
        binding.nextButton.visibility = HIDDEN_VISIBILITY
        binding.progressBar.visibility = View.VISIBLE
        hideKeyboard()
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private fun setNextEnabled(enabled: Boolean) {
        binding.nextButton.isEnabled = enabled
        binding.nextButton.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Uses the national form of the example number from phoneUtil.t as the hint, and its length as
     * the maximum input. An 11-character example allows 11 characters. With no example the hint is
     * empty and the limit is 20.
     */
    private fun updatePhoneHint(countryCode: String) {
        val phoneNumber = phoneUtil.t(countryCode, j_2.c_2.MOBILE)
        if (phoneNumber != null) {
            val example = phoneUtil.k(phoneNumber, j_2.b_2.NATIONAL)
            if (example != null) {
                binding.phoneInputLayout.hint = getString(
                    R.string.phone_number,
                    example
                )
                binding.phoneEditText.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(example.length))
                return
            }
        }
        binding.phoneInputLayout.hint = ""
        binding.phoneEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
    }

    /**
     * Cheap checks run first: a two-letter country and at least 5 characters. For example, "1234"
     * disables Next without parsing, and only longer input is fully parsed.
     */
    private fun updateNextState() {
        val countryCode = binding.countryCodePicker.selectedCountryNameCode
        val phone = (binding.phoneEditText.text ?: "").trim().toString()
        var nextEnabled = countryCode.length == 2 && phone.length >= 5
        if (nextEnabled) nextEnabled = parsePhoneNumber(phone, countryCode) != null
        setNextEnabled(nextEnabled)
    }
}
