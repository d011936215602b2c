/*
 * Shows the screen for a suspended or expired subscription and lets the user either reactivate or
 * go back to the start of registration. onCreateView inflates the binding and picks the message
 * and button action from the license state. It then overrides the texts for the install-referrer
 * flags, resets notifications and refreshes the summary. The suspended path runs activation in a
 * lifecycle coroutine and shows a result dialog. Closing the success dialog makes the host
 * ActivationActivity open the main screen. Injection in onAttach must come before onCreateView,
 * because every injected field is lateinit.
 */
package com.velrino.zonealarm.mobilesecurity.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import b6.AppLogger
import c7.InstallReferrerManager
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.RegistrationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager
import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity
import f6.SummaryManager
import g6.ActivationResult
import i6.FragmentUtils
import i6.LicenseUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o6.SubscribeFragmentBinding

class SubscribeFragment : Fragment() {

    companion object

    @Inject
    lateinit var licenseUtils: LicenseUtils

    @Inject
    lateinit var installReferrerManager: InstallReferrerManager

    @Inject
    lateinit var summaryManager: SummaryManager

    @Inject
    lateinit var zaNotificationManager: ZaNotificationManager

    @Inject
    lateinit var registrationManager: RegistrationManager

    /**
     * Assigned in onCreateView; any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscribeFragmentBinding

    /**
     * The suspended state is checked first and takes priority over expiry. Each call sets a new
     * click listener, so only the handler for the current state stays attached.
     */
    private fun updateSubscriptionUi() {
        if (licenseUtils.isSuspended()) {
            val message = resources.getString(R.string.subscription_suspended)
            // The support address string fills the format placeholder in the suspended message.
            val formatedMessage = String.format(message, resources.getString(R.string.support_address))
            binding.message.text = formatedMessage
            binding.actionButton.setText(R.string.activate)
            binding.actionButton.setOnClickListener { this.onActivateClicked(it) }
        } else {
            binding.message.setText(R.string.subscription_expired)
            binding.actionButton.setText(R.string.subscribe)
            binding.actionButton.setOnClickListener { this.onSubscribeClicked(it) }
        }
    }

    private fun onActivateClicked(@Suppress("UNUSED_PARAMETER") ignoredView: View) {
        activateAfterSuspend()
    }

    private fun onSubscribeClicked(@Suppress("UNUSED_PARAMETER") ignoredView: View) {
        subscribe()
    }

    /**
     * Must run after updateSubscriptionUi so it can overwrite the expired texts. It returns early
     * when the license is suspended, which keeps the suspended message and Activate button.
     */
    private fun updateInstallReferrerMessage() {
        if (licenseUtils.isSuspended())
            return

        // Flag 64 is tested before 256, so when both are set only the title and message change and
        // the button stays visible.
        if (ZaApplication.hasFlag(64)) {
            binding.titleView.setText(R.string.subscription_title_timeout_install_referrer)
            if (hasInstallReferrerCode()) {
                binding.message.setText(R.string.subscription_message_timeout_install_referrer_code_received)
            } else {
                binding.message.setText(R.string.subscription_message_timeout_install_referrer)
            }
        } else if (ZaApplication.hasFlag(256)) {
            // Only the button is hidden; the expired message set earlier stays.
            binding.actionButton.visibility = View.GONE
        }
    }

    @SuppressLint("NewApi")
    private fun startAnimation() {
        binding.animationView.playAnimation()
    }

    private fun activateAfterSuspend() {
        // The coroutine is bound to the fragment lifecycle and is cancelled when that lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.setLoading(true)
            // Suspends until activation finishes, and the loading state brackets this call. A
            // Success result leads to the success dialog, and an Error result passes its code to
            // the error dialog.
            val result = registrationManager.activate(installReferrerManager)
            binding.setLoading(false)
            when (result) {
                is ActivationResult.Success -> showActivateSuccessDialog()
                is ActivationResult.Error -> showActivateErrorDialog(result.code)
            }
        }
    }

    private fun hasInstallReferrerCode(): Boolean {
        // A null or empty referrer code both count as no code.
        return !TextUtils.isEmpty(installReferrerManager.getReferrerCode())
    }

    private fun showActivateErrorDialog(resultCode: Int) {
        AppLogger.log(SubscribeFragment::class.java.name + " - error on ActivateAfterSuspend")
        val title = R.string.activate
        val errorMessage: String = getString(R.string.error_activating_no_partner_name)
        // The numeric result code is formatted into the localized error text.
        val message: String = String.format(errorMessage, resultCode)
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton(R.string.ok, this::onCloseActivationDialog)
            .show()
    }

    /**
     * Only dismisses the dialog, so the user stays on this screen and can press Activate again.
     */
    private fun onCloseActivationDialog(dialogInterface: DialogInterface, which: Int) {
        AppLogger.log(SubscribeFragment::class.java.name + " - closing activation activity")
        dialogInterface.dismiss()
    }

    private fun showActivateSuccessDialog() {
        AppLogger.log(SubscribeFragment::class.java.name + " - ActivateAfterSuspend succeeded")

        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.activate)
            .setMessage(R.string.activation_code_success)
            .setNeutralButton(R.string.ok, this::onActivationDialogClick)
            .setOnCancelListener(this::onActivationDialogCancel)
            .show()
    }

    /**
     * Both OK and cancel open the main screen, so every way out of the success dialog leaves this
     * flow. The host activity must be an ActivationActivity, or the cast throws.
     */
    private fun onActivationDialogClick(dlg: DialogInterface, i: Int) {
        (FragmentUtils.getActivity(this) as ActivationActivity).openMainScreen()
    }

    private fun onActivationDialogCancel(dlg: DialogInterface) {
        (FragmentUtils.getActivity(this) as ActivationActivity).openMainScreen()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields from the application's component.
        val appComponent = (context.applicationContext as ZaApplication).appComponent
        appComponent.inject(this)
    }

    /**
     * Public, so callers outside the fragment can also send the user back to the start of
     * registration.
     */
    @SuppressLint("Range")
    fun subscribe() {
        (FragmentUtils.getActivity(this) as ActivationActivity).navigateToStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding is assigned before the update methods run, since they write into it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_subscribe, container, false
        )

        updateSubscriptionUi()

        updateInstallReferrerMessage()

        zaNotificationManager.resetNotifications()

        summaryManager.refresh()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animation that onResume starts, so it does not outlive the view.
        binding.animationView.cancelAnimation()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log("SubscribeFragment - onResume")
        // Plays again on every resume.
        startAnimation()
    }
}
