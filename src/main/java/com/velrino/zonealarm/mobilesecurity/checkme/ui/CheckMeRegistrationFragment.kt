/*
 * Runs a registration form screen: it binds the layout to a view model, fills the country and
 * state dropdowns, and sends the form through viewModel.submit() when Submit is tapped. Submit
 * disables the buttons, and the view model's state LiveData drives the response. Validation
 * failure re-enables the buttons and marks bad fields, no connection re-enables them and shows a
 * toast, and NavigateBack leaves the screen after a short delay. In debug mode, two logo taps
 * within 1.5 s show a hidden button that fills the form with sample data or clears it. Tap
 * counting is shared between the main thread and a short-lived background thread.
 */
package com.velrino.zonealarm.mobilesecurity.checkme.ui

import logging.AppLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrino.zonealarm.mobilesecurity.R
import utils.SafetyLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import validation.ValidationResult
import adapters.OptionsAdapter
import viewmodel.CheckMeViewModel
import viewmodel.RegistrationState
import databinding.CheckMeRegistrationBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the form's binding and view model, which every handler reaches, so onCreateView must
 * assign both before any listener is wired.
 */
class CheckMeRegistrationFragment : Fragment() {
    companion object {
        private val TAG: String = CheckMeRegistrationFragment::class.java.simpleName
        /**
         * 1000 ms; the error path waits this long, and the no-connection path waits half of it
         * (500 ms).
         */
        private val ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
    /**
     * tapCount and lastTapTime are written on the main thread and read again in a main-thread post
     * from the background reset thread.
     */
    private var tapCount = 0
    private var lastTapTime: Long = 0
   /**
    * Window in ms for the second logo tap and for the delayed reset of a lone first tap.
    */
   private val tapIntervalMillis = 1500
    private lateinit var binding: CheckMeRegistrationBinding
    private lateinit var viewModel: CheckMeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment returns binding.root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.check_me_registration_fragment,
            container,
            false
        )

        viewModel = ViewModelProvider(this).get(CheckMeViewModel::class.java)
        binding.viewModel = viewModel

        // Buttons start enabled; submitting disables them, and only the ValidationFailed and
        // NoConnection paths turn them back on.
        enableButtons()
        setupSpinners()
        // Outside debug mode the logo gets no listener, so the hidden panel, set GONE in
        // setupHiddenPanel, cannot be shown.
        if (SafetyLogger.isDebugMode())
            setupTapListener()
        setupListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppLogger.info("$TAG - onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops observers registered with the fragment as owner, then observes with
        // viewLifecycleOwner, which goes away when the view is destroyed.
        viewModel.state.removeObservers(this)
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is RegistrationState.NavigateBack -> {
                    navigateBackAfterSubmit()
                }
                is RegistrationState.ValidationFailed -> {
                    // show error messages
                    // enable buttons
                    showValidationErrors(it.errors)
                }
                is RegistrationState.NoConnection -> {
                    showNoConnectionError()
                }
                else -> {
                    // Any other state is only logged, and the buttons keep whatever enabled state
                    // they had.
                    AppLogger.info("unhandled state: $it")
                }
            }
        }
    }

    private fun openCountryPicker(view: View) {
        // Tapping the row opens the spinner's dropdown by simulating a click on the spinner.
        binding.countrySpnr.performClick()
    }

    private fun openStatePicker(view: View) {
        binding.stateSpnr.performClick()
    }

    private fun setupListeners() {
        binding.countryLayout.setOnClickListener { openCountryPicker(it) }
        binding.stateLayout.setOnClickListener { openStatePicker(it) }

        setupSubmitButton()
        setupHiddenPanel()
    }

    private fun onSubmitClick(view: View) {
        // Disabled first so repeated taps can't start a second submit while the view model's state
        // is pending.
        disableButtons()
        viewModel.submit()
    }

    private fun setupSubmitButton() {
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
    }

    // Two quick taps on the logo toggle the hidden sample-fill button
    private fun setupTapListener() {
        lastTapTime = System.currentTimeMillis()
        binding.logo.setOnClickListener { handleLogoTap(it) }
    }

   private fun resetTapCountAfterDelay() {
        try {
            Thread.sleep(tapIntervalMillis.toLong())
            // Resets on the main thread, and only if the count is still 1 and the latest tap is
            // older than tapIntervalMillis. If a second tap already toggled the panel, the count
            // is 0 and stays so.
            binding.logo.post {
                if (tapCount == 1 && System.currentTimeMillis() - lastTapTime >= tapIntervalMillis) {
                    tapCount = 0
                }
            }
        } catch (e: InterruptedException) {
            AppLogger.error("Thread sleep failed", e)
        }
    }

    /**
     * Example: tap at t=0 sets the count to 1 and starts a reset thread. A tap at t=1000 gives
     * 1000 ≤ 1500, so the panel toggles and the count returns to 0. If no second tap comes, the
     * post at about t=1500 sees count 1 and an elapsed time of 1500 or more, and resets the count.
     */
    private fun handleLogoTap(view: View) {
        tapCount++
        val currentTime = System.currentTimeMillis()

        if (tapCount == 1) {
            lastTapTime = currentTime
            // Each first tap starts its own thread, which sleeps for the window so the main thread
            // is never blocked.
            Thread { resetTapCountAfterDelay() }.start()
        } else if (currentTime - lastTapTime <= tapIntervalMillis) {
            // Valid second tap within the interval
            if (binding.hiddenPanel.visibility == View.VISIBLE) {
                binding.hiddenPanel.visibility = View.GONE
            } else {
                binding.hiddenPanel.visibility = View.VISIBLE
            }
            // Reset tap count after toggling the hidden panel
            tapCount = 0
        } else {
            // Reset if the tap was too slow
            tapCount = 0
        }

        // Updated after every tap so the delayed reset measures from the most recent tap.
        lastTapTime = System.currentTimeMillis()
    }

    fun setupHiddenPanel() {
        // Hidden until a double logo tap toggles it.
        binding.hiddenPanel.visibility = View.GONE
        binding.hiddenPanel.setOnClickListener { toggleSampleFill(it) }
    }

    private fun toggleSampleFill(view: View) {
        clearErrors()
        // The button's own text selects the mode: "FILL" writes sample values, and any other text
        // clears the fields; the text is then flipped so the next click does the opposite.
        if (binding.hiddenPanel.text.toString() == "FILL") {
            binding.hiddenPanel.setText("EMPTY") // Toggle back to EMPTY when filled
            val preferences = requireActivity().getSharedPreferences("ZoneAlarm", Context.MODE_PRIVATE)
            // Stored counter, starting at 1 and raised after each fill, so successive sample
            // emails differ: dummy_try_1, then dummy_try_2.
            val emailIDNumber = preferences.getInt("email_id_number_sp", 1)
            binding.firstNameV.setText("Jonny")
            binding.lastNameV.setText("Walker")
            binding.emailV.setText("dummy_try_$emailIDNumber@mail.com")
            // commit() writes synchronously, so the next fill reads the raised number.
            preferences.edit().putInt("email_id_number_sp",emailIDNumber + 1).commit()
            binding.phoneNumV.setText("0541234567")
            binding.countryV.setText("United States")
            // Setting countryV's text doesn't go through the country spinner's listener, so the
            // state row is shown here directly.
            showStateField()
            binding.stateV.setText("New York")
            binding.companyV.setText("Google")
        } else {
            binding.hiddenPanel.setText("FILL") // Toggle back to FILL
            binding.firstNameV.setText(null)
            binding.lastNameV.setText(null)
            binding.emailV.setText(null)
            binding.phoneNumV.setText(null)
            binding.countryV.setText(null)
            binding.stateV.setText(null)
            hideStateField()
            binding.companyV.setText(null)
        }
    }

    private fun setupSpinners() {
        // The state row stays hidden until a United States country is picked.
        hideStateField()
        setupCountrySpinner()
        setupStateSpinner()
    }

    private fun setupCountrySpinner() {
        val countries =
            buildSortedOptions(requireActivity().resources.getStringArray(R.array.countries_names).toMutableList())
        val countryAdapter = OptionsAdapter(countries, requireActivity())
        binding.countrySpnr.adapter = countryAdapter
        binding.countrySpnr.onItemSelectedListener = CountrySelectionListener(countries, this)
    }

    private fun setupStateSpinner() {
        val states =
            buildSortedOptions(requireActivity().resources.getStringArray(R.array.states_names).toMutableList())
        val stateAdapter = OptionsAdapter(states, requireActivity())
        binding.stateSpnr.adapter = stateAdapter
        binding.stateSpnr.onItemSelectedListener = StateSelectionListener(states, this)
    }

    private fun hideStateField() {
        binding.stateLayout.visibility = View.GONE
    }

    private fun showStateField() {
        binding.stateLayout.visibility = View.VISIBLE
    }

    /**
     * Example: ["beta", "Alpha"] becomes ["", "Alpha", "beta"]; the blank at position 0 lets the
     * spinner start without a real choice, so its initial selection writes an empty string.
     */
    private fun buildSortedOptions(countries: MutableList<String>): List<String> {
        countries.sortWith(String.CASE_INSENSITIVE_ORDER)
        countries.add(0, "")
        return countries
    }

    /**
     * Keeps a fragment reference to reach its binding and its private show/hide helpers.
     */
    private class CountrySelectionListener (
        private val countries: List<String>,
        private val fragment: CheckMeRegistrationFragment
    ) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val selectedCountry = countries[position]
            AppLogger.debug("country = $selectedCountry")
            fragment.binding.countryV.setText(selectedCountry)
            if (isUnitedStates(selectedCountry))
                fragment.showStateField()
            else
                fragment.hideStateField()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            AppLogger.info("country: nothing has been selected")
            fragment.binding.countryV.setText(null)
        }

        /**
         * Case-insensitive through Locale.ROOT: "USA" and "united states" match, while "United
         * States of America" does not.
         */
        private fun isUnitedStates(country: String): Boolean {
            return  (country.lowercase(Locale.ROOT) == "united states")
                    || (country.lowercase(Locale.ROOT) == "usa")
        }
    }

    private class StateSelectionListener (
        private val states: List<String>,
        private val fragment: CheckMeRegistrationFragment
    ) :
        AdapterView.OnItemSelectedListener {
        /**
         * Position indexes the same list given to the adapter, including the leading blank.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val selectedState = states[position]
            AppLogger.info("state = $selectedState")
            fragment.binding.stateV.setText(selectedState)
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
            AppLogger.debug ("state: nothing has been selected")
            fragment.binding.stateV.setText(null)
        }
    }

    private fun disableButtons() {
        // Alpha 0.3 dims the buttons while they are disabled; enableButtons restores full opacity.
        setButtonsEnabled(false, (0.3).toFloat())
    }

    private fun enableButtons() {
        setButtonsEnabled(true, (1).toFloat())
    }

    /**
     * Start, Cancel and Submit always change together.
     */
    private fun setButtonsEnabled(enabled:Boolean, alpha:Float) {
        binding.btnStart.isEnabled = enabled
        binding.btnStart.alpha = alpha
        binding.cancelBtn.isEnabled = enabled
        binding.cancelBtn.alpha = alpha
        binding.btnSubmit.isEnabled = enabled
        binding.btnSubmit.alpha = alpha
    }

    /**
     * Runs after a one-second delay on the main thread. It clears all errors first so fields that
     * are now valid lose old messages, then marks each field the result reports invalid. The
     * coroutine belongs to the fragment's lifecycleScope, so it is cancelled if the fragment is
     * destroyed first.
     */
    private fun showValidationErrors(validationResult: ValidationResult) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(ONE_SECOND_MILLIS)
            enableButtons()
            clearErrors()
            if (!validationResult.isFirstNameValid()) {
                binding.firstNameL.isErrorEnabled = true
                binding.firstNameL.error = "Please fill in first name"
            }
            if (!validationResult.isLastNameValid()) {
                binding.lastNameL.isErrorEnabled = true
                binding.lastNameL.error = "Please fill in last name"
            }
            if (!validationResult.isEmailValid()) {
                binding.emailL.isErrorEnabled = true
                binding.emailL.error = "Please enter valid email address"
            }
            if (!validationResult.isPhoneValid()) {
                binding.phoneNumL.isErrorEnabled = true
                binding.phoneNumL.error = "Please fill in phone number"
            }
            if (!validationResult.isCountryValid()) {
                binding.countryL.isErrorEnabled = true
                binding.countryL.error = "Please choose country"
            }
            if (!validationResult.isStateValid()) {
                binding.stateL.isErrorEnabled = true
                binding.stateL.error = "Please choose state"
            }
            if (!validationResult.isCompanyValid()) {
                binding.companyL.isErrorEnabled = true
                binding.companyL.error = "Please fill in company name"
            }
        }
    }

    private fun showNoConnectionError() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(ONE_SECOND_MILLIS / 2)
            enableButtons()
            Toast.makeText(requireActivity(), "No connection. Please connect to the internet and try again", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Turns off error display on all seven field layouts; showValidationErrors and
     * toggleSampleFill both call this before any new errors are set.
     */
    private fun clearErrors() {
        binding.firstNameL.isErrorEnabled  = false
        binding.lastNameL.isErrorEnabled  = false
        binding.emailL.isErrorEnabled = false
        binding.phoneNumL.isErrorEnabled = false
        binding.countryL.isErrorEnabled = false
        binding.stateL.isErrorEnabled = false
        binding.companyL.isErrorEnabled = false
    }

    /**
     * Waits one second before popping back, so the last screen state stays visible briefly.
     */
    private fun navigateBackAfterSubmit() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(ONE_SECOND_MILLIS)
            findNavController().navigateUp()
        }
    }
}
