/*
 * Runs the automatic partner registration screen. It injects its helpers on attach, builds a view
 * model, and redraws the screen each time the view model's state changes. Each state maps to one
 * screen mode: a spinner that also starts registration, a prompt to change networks, a retry
 * screen, an error text, a no-license layout, or a hand-off to the hosting activation activity.
 * One action button serves both the connection prompt, where it tries to move the device onto
 * mobile data, and the retry screen, where it rechecks the connection and registers again.
 */
package com.velrino.zonealarm.mobilesecurity.registration.partner_registration

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity
import b6.AppLogger
import f7.PartnerRegistrationViewModelFactory
import i6.FragmentUtils
import i6.LicenseUtils
import i6.ReportUtils
import m7.PrivacyTracker
import o6.PartnerRegistrationFragmentBinding
import q5.TextLinkUtils
import x6.NetworkUtils
import javax.inject.Inject

class PartnerRegistrationFragment : Fragment() {

    companion object

    private lateinit var binding: PartnerRegistrationFragmentBinding
    private lateinit var viewModel: PartnerRegistrationViewModel
    /**
     * Set once in onCreateView by initCarrierName, then inserted into the error and retry texts,
     * so it must be set before any state is rendered.
     */
    private var carrierName: String? = null

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject
    lateinit var settingsStore: LicenseUtils

    @Inject
    lateinit var appLauncher: ReportUtils

    @Inject
    lateinit var tracker: PrivacyTracker

    //region Lifecycle Overrides
    override fun onAttach(context: Context) {
        // Injection happens here, before onCreateView and onResume, because both use networkUtils
        // and tracker, which are lateinit and would throw if read first.
        super.onAttach(context)
        (context.applicationContext as ZaApplication).appComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.partner_registration_fragment,
            container,
            false
        )

        val app = requireActivity().application
        // The factory receives the Application rather than the activity, so the view model is
        // built from application-wide context only.
        viewModel = ViewModelProvider(
            this,
            PartnerRegistrationViewModelFactory(app)
        ).get(PartnerRegistrationViewModel::class.java)

        // The observer is registered only after binding is inflated, and it is tied to
        // viewLifecycleOwner, so renderState always writes to the current view's binding.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }

        initCarrierName()

        // set welcome text
        binding.welcomeTitle.text = String.format(
            "%s\n%s",
            getString(R.string.welcome),
            getString(R.string.to)
        )
        // The back button is hidden on this screen whatever state arrives later, since no render
        // method shows it again.
        binding.autoRegistrationBackButton.visibility = View.GONE

        // retry click listener
        binding.autoRegistrationButton.setOnClickListener { retryRegistration() }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        AppLogger.info("PartnerRegistrationFragment - onResume")
        tracker.trackEvent(4)

        // check if mobile data is not enabled
        if (networkUtils.isMobileDataConnected().not()) {
            // Runs on every resume, so coming back from the system settings opened by switchTo3G
            // triggers a fresh mobile data check.
            viewModel.checkMobileData()
        }
    }
    //endregion

    //region Private helpers
    private fun retryRegistration() {
        // if state is ConnectionPrompt, means user clicked 'connect to mobile data' btn
        if (viewModel.state.value == PartnerRegistrationState.ConnectionPrompt) {
            // In ConnectionPrompt the button text comes from getConnectivityMessages, so a tap
            // means leave Wi-Fi or turn on mobile data; in any other state it is the retry button.
            switchTo3G()
        } else {
            checkDataConnection()
        }
    }

    private fun renderState(
        state: PartnerRegistrationState
    ) {
        AppLogger.info("rendering state: [${state.javaClass.simpleName}]")

        // Loading does more than draw: showLoadingScreen also calls register, so each Loading
        // state delivered starts a registration attempt.
        when (state) {
            is PartnerRegistrationState.Loading -> showLoadingScreen()
            is PartnerRegistrationState.ConnectionPrompt -> showConnectionPrompt()
            is PartnerRegistrationState.TryAgain -> showTryAgainScreen(state.code)
            is PartnerRegistrationState.FailedToRegister -> handleFailedToRegisterScreen(state.code)
            is PartnerRegistrationState.NotCorrectSim -> showErrorMessage(
                getString(R.string.not_correct_sim, carrierName)
            )
            is PartnerRegistrationState.NoSimSupport -> showErrorMessage(
                getString(R.string.device_no_sim_support)
            )
            is PartnerRegistrationState.Activated -> navigateToActivation()
        }
    }

    private fun showLoadingScreen() {
        // INVISIBLE rather than GONE keeps the button and subtitle space in the layout while the
        // spinner shows.
        binding.autoRegistrationButton.visibility = View.INVISIBLE
        binding.autoRegistrationSubtitle.visibility = View.INVISIBLE
        binding.autoRegistrationProgress.visibility = View.VISIBLE

        viewModel.register()
    }

    private fun showConnectionPrompt() {
        // The pair is destructured in order: first the subtitle text, then the button label.
        val (description, action) = getConnectivityMessages()

        binding.autoRegistrationProgress.visibility = View.GONE
        binding.autoRegistrationSubtitle.text = description
        binding.autoRegistrationButton.text = action
        binding.autoRegistrationSubtitle.visibility = View.VISIBLE
        binding.autoRegistrationButton.visibility = View.VISIBLE
    }

    private fun handleFailedToRegisterScreen(
        errCode: Int
    ) {
        AppLogger.debug("handleFailedToRegisterScreen: $errCode")

        // The resource string is a format with two arguments, the carrier name and the numeric
        // error code.
        val errorMessage = String.format(
            getString(R.string.contact_support_not_activated),
            carrierName,
            errCode
        )

        val isPartnerBuild = ZaApplication.isPartner(4)

        // an empty message means the partner layout with its own texts is shown instead
        if (isPartnerBuild && errorMessage.isEmpty()) {
            val noLicenseView = binding.noLicenseLayout
            val packageName = requireActivity().packageName
            // The views and string are looked up by resource name at run time, so these
            // identifiers must exist in the package for the build that takes this branch. For
            // example, errCode 17 writes "(17)".
            noLicenseView.findViewById<TextView>(
                noLicenseView.resources.getIdentifier(
                    "cosmoteErrorCode",
                    "id",
                    packageName
                )
            ).text = String.format("(%d)", errCode)
            noLicenseView.findViewById<TextView>(
                noLicenseView.resources.getIdentifier(
                    "cosmoteNoLicenseText5",
                    "id",
                    packageName
                )
            ).text = String.format(
                getString(
                    noLicenseView.resources.getIdentifier(
                        "contact_support_not_activated_5",
                        "string",
                        packageName
                    )
                ),
                carrierName
            )

            showNoLicenseScreen()
        } else {
            showErrorMessage(errorMessage)
        }
    }

    private fun checkDataConnection() {
        if (networkUtils.isMobileDataConnected()) {
            // Mobile data is already up, so registration starts right away without waiting for the
            // view model to post Loading.
            showLoadingScreen()
        } else {
            viewModel.checkMobileData()
        }
    }

    private fun switchTo3G() {
        try {
            // Three cases in order: Wi-Fi connected is dropped first, no mobile data opens the
            // system settings, and mobile data already up starts registration.
            if (networkUtils.isWifiConnected()) {
                // disconnect from wifi first
                networkUtils.disconnectWifi(requireActivity())
            } else if (!networkUtils.isMobileDataConnected()) {
                AppLogger.debug("3G is disconnected")

                // open the data roaming settings so mobile data can be enabled
                val intent = Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)
                // NEW_TASK with SINGLE_TOP starts the settings screen in its own task and reuses
                // an instance that is already on top.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

                // Tells the view model the user was sent to settings, so it can react when the
                // fragment resumes.
                viewModel.onDataSettingsOpened()
            } else {
                AppLogger.info("3G is connected")

                showLoadingScreen()
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, leaving the current screen and state unchanged.
            AppLogger.error("Switch to 3G error", e)
        }
    }

    private fun showErrorMessage(message: String) {
        binding.autoRegistrationProgress.visibility = View.GONE
        binding.autoRegistrationButton.visibility = View.GONE
        binding.autoRegistrationSubtitle.text = message
        binding.autoRegistrationSubtitle.visibility = View.VISIBLE
    }

    private fun showNoLicenseScreen() {
        binding.autoRegistrationProgress.visibility = View.GONE
        binding.autoRegistrationButton.visibility = View.GONE
        // Unlike showErrorMessage, this hides the subtitle and reveals the separate no-license
        // layout filled in by handleFailedToRegisterScreen.
        binding.noLicenseLayout.visibility = View.VISIBLE
        binding.autoRegistrationSubtitle.visibility = View.GONE
    }

    /**
     * Requires the hosting activity to be an ActivationActivity; the cast throws otherwise.
     */
    private fun navigateToActivation() {
        (FragmentUtils.findActivity(this) as ActivationActivity).onRegistrationSuccess()
    }

    private fun openVendorApp(
        view: View
    ) = try {
        val activity = requireActivity()
        FragmentUtils.openDeepLink(activity, "oneapp://deep")
    } catch (e: Exception) {
        AppLogger.error("error opening vendor app", e)
    }

    private fun initCarrierName() {
        // When isPartner(1) returns true a fixed name is used; otherwise the name comes from
        // string resources.
        carrierName = if (ZaApplication.isPartner(1)) "Northwind Mobile" else getString(R.string.carrier_name)
    }

    private fun showTryAgainScreen(
        code: Int
    ) {
        AppLogger.debug("tryAgainScreen: $code")

        // For example, code 102 with isPartner(4) true gives the vendor-not-active text followed
        // by the instructions text; code 500 gives error_activating formatted with carrierName and
        // 500.
        val isVendorNotActive = code == 102 && ZaApplication.isPartner(4)
        val carrier = getString(R.string.carrier_app_name)
        val description = if (isVendorNotActive) {
            val vendorNotActiveErr = getString(R.string.error_vendor_service_not_active)
            val vendorLink = getString(R.string.carrier_app_instructions)

            "$vendorNotActiveErr $vendorLink"
        } else {
            String.format(getString(R.string.error_activating), carrierName, code)
        }

        // A link listener exists only in the vendor-not-active case; other codes leave the
        // subtitle as plain text.
        val linkSpan = if (isVendorNotActive) View.OnClickListener { openVendorApp(it) } else null

        binding.autoRegistrationProgress.visibility = View.GONE
        binding.autoRegistrationSubtitle.text = description
        binding.autoRegistrationSubtitle.visibility = View.VISIBLE
        binding.autoRegistrationButton.text = getString(R.string.auto_registration_problem_button)
        binding.autoRegistrationButton.visibility = View.VISIBLE

        // Called after the subtitle text is set, since the link is added to the text the view
        // holds, keyed by the carrier app name.
        if (linkSpan != null) TextLinkUtils.addLink(binding.autoRegistrationSubtitle, Pair(carrier, linkSpan))
    }

    private fun getConnectivityMessages(): Pair<String, String> {
        val description: String
        val button: String

        // Wi-Fi is checked first: while it is connected the prompt asks to disconnect, even if
        // mobile data is also on.
        if (networkUtils.isWifiConnected()) {
            description = getString(R.string.disconnect_wifi_to_register)
            button = getString(R.string.disconnect_from_wifi_button)
        } else {
            description = getString(R.string.mobile_data_needed_to_register)
            button = getString(R.string.connect_to_cellular_network_button)
        }

        return Pair(description, button)
    }
    //endregion

}
