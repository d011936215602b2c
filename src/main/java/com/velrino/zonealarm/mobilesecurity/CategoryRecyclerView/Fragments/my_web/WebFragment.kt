/*
 * Shows the web-protection category list and turns view-model events into UI actions. The fragment
 * is injected on attach, then builds its view model in onCreateView and observes its WebEvent
 * stream, which handleViewState sends to row loading, certificate install or export, VPN
 * permission and confirmation dialogs. k1 registers a local receiver, but only while the feature
 * is supported and its initialization is still pending, so that the end-of-initialization
 * broadcast refreshes the view model; f1 unregisters it. Switching a protection off goes through a
 * dialog, and cancelling it puts the switch back on.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments.my_web

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import category.CategoryFragment
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.fragments.CategoryDirections
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import databinding.WebFragmentBinding
import extensions.NavigationUtils
import javax.inject.Inject
import logging.Logger
import web.WebViewModelFactory

class WebFragment : CategoryFragment() {

    private lateinit var binding: WebFragmentBinding
    private lateinit var viewModel: WebViewModel

    @Inject
    lateinit var localBroadcastManager: a3.a_2

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    /**
     * Touches viewModel, which is lateinit and only assigned in onCreateView.
     */
    private val urlFilteringInitReceiver: BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {

                    Logger.i("$TAG - urlFilteringInitFinishedReceiver.onReceive: onp init finish")
                    viewModel.refresh()
                }
            }

    /**
     * Keeps the visible switch, the view model's zero-phishing setting and the inherited status
     * display in step; the phishing dialog passes false on OK and true on cancel or back.
     */
    private fun setToggleState(button: CompoundButton, enabled: Boolean) {
        button.setChecked(enabled)
        viewModel.setZeroPhishingEnabled(enabled)
        statusRefresher.refresh()
    }

    override fun onAttach(context: Context) {
        // Injection on attach makes localBroadcastManager and urlFilteringManager available before
        // onCreateView or k1 use them.
        super.onAttach(context)
        (context.applicationContext as ZaApplication).getAppComponent().inject(this)
    }

    override fun P0(savedInstanceState: Bundle?) {
        super.P0(savedInstanceState)
        // Fixed category id for this fragment, assigned after the superclass call.
        categoryId = 20
    }

    private fun unregisterUrlReceiver() {
        Logger.i("unregister receiver ($TAG)")
        localBroadcastManager.e(urlFilteringInitReceiver)
    }


    private fun refreshCategoryView () {
        loadRows(true)
        // The progress view shows exactly while shouldShowOnpToggle is true: with the feature
        // supported and initialization pending it is visible, and after initialization finishes
        // the next refresh hides it.
        binding.onpProgress.setVisibility(if (shouldShowOnpToggle()) View.VISIBLE else View.GONE)

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // VPN settings request
            1010 -> {
                // Only logs here; the view is refreshed by the viewModel.refresh() call in k1.
                Logger.i("$TAG user chose to change the vpn settings, refreshing the view on onResume")
            }
            // CA certificate install request
            16000 -> {
                // The install result is fetched asynchronously, and onCaInstallResult reads a null
                // intent as success.
                urlFilteringManager.getCertificateInstallIntentAsync { intent -> onCaInstallResult(intent) }
            }
            // CA certificate export request
            16001 -> {
                // Only a RESULT_OK result is saved, and that path needs both the returned intent
                // and its uri to be non-null.
                if (resultCode == Activity.RESULT_OK) urlFilteringManager.saveCertificateToFile(
                        data!!.data!!, requireActivity()
                )
                else Logger.i("CA cert file was not saved")
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
                DataBindingUtil.inflate(inflater, R.layout.web_fragment, container, false)
        // This must be assigned before loadRows runs, because its callback reads the adapter from
        // categoryRecyclerView.
        categoryRecyclerView = binding.recyclerView

        val closeButton = binding.categoryHeader.findViewById<ImageButton>(R.id.closeCategoryFragment)
        closeButton.setOnClickListener { onCloseClicked() }

        binding.loadingView.j()
        categoryViewType = 3
        val filterThreatViewModelFactory =
                WebViewModelFactory(requireActivity().application, threatDefinitions)
        // A ViewModelProvider owned by this fragment returns the same WebViewModel each time the
        // view is recreated; the factory supplies the application and threatDefinitions.
        viewModel =
                ViewModelProvider(this, filterThreatViewModelFactory).get(WebViewModel::class.java)
        // Every emitted WebEvent is routed to handleViewState.
        viewModel.getEvents().f(
                t0(), object : Observer<WebEvent> {
            override fun onChanged(state: WebEvent) {
                handleViewState(state)
            }
        }
        )

        // When getSlidingPanel returns null, no drag view is set.
        hostActivity.getSlidingPanel()?.setDragView(binding.dragView)

        return binding.root
    }

    override fun f1() {
        super.f1()
        unregisterUrlReceiver()
    }

    override fun k1() {
        super.k1()

        Logger.i("$TAG onResume")
        // Registration is conditional, so the receiver listens only if initialization is still
        // pending when this runs.
        registerUrlReceiver()
        // Refreshes on every k1 call, which also picks up changes made elsewhere, such as in the
        // VPN settings.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val categoryHeaderTextView = binding.categoryHeader.findViewById<TextView>(R.id.categoryHeaderTextView)
        categoryHeaderTextView.setText(T1().getString(R.string.my_web))
    }

    private fun handleViewState(state: WebEvent) {
        when (state) {
            is WebEvent.RefreshView -> refreshCategoryView()
            is WebEvent.InstallCaCertificate -> {
                urlFilteringManager.installCaCertificate(this)
            }
            is WebEvent.ExportCaCertificate -> {openCertFilePicker()}
            is WebEvent.RequestVpnPermission -> {
                urlFilteringManager.setListenerToSuccessfulStarted { onVpnPermissionGranted() }
                urlFilteringManager.handleVPNPermissionAction(requireActivity(), null)
            }
            is WebEvent.CategoryAction -> { handleCategoryAction(state.action, state.payload) }
            is WebEvent.RowState -> {
                // Titles and checked states are appended as parallel lists, so the i-th title
                // matches the i-th state.
                rowTitles.add(state.title)
                rowStates.add(state.isChecked)
            }
            is WebEvent.WebProtectionToggled -> {
                // Turning web protection off needs confirmation; turning it on only refreshes the
                // status, with no view-model write here.
                if (!state.isChecked) {
                    showHarmfulSiteDialog(state.buttonView)
                }
                else {
                    statusRefresher.refresh()
                }
            }
            is WebEvent.ZeroPhishingToggled -> {
                // Same pattern for zero phishing, except the dialog writes the setting through
                // setToggleState.
                if (!state.isChecked) {
                    showPhishingDisabledDialog(state.buttonView)
                }
                else {
                    statusRefresher.refresh()
                }
            }
        }
    }

    private fun onVpnPermissionGranted() {
        // The listener is removed first so it fires once per request; the next
        // RequestVpnPermission event sets it again.
        urlFilteringManager.removeListenerFromSuccessfulStarted()
        viewModel.setOnpEnabled(true)
        statusRefresher.refresh()
        viewModel.refresh()
    }

    private fun onCaInstallResult(data: Intent?) {
        // A null intent counts as a completed install, and a non-null one as a cancellation.
        if (data == null) {
            Logger.i("$TAG user installed CA certificate")
            viewModel.onCaCertificateInstalled()
        } else {
            Logger.warn("$TAG User canceled installation of the CA certificate")
        }
    }

    private fun openCertFilePicker() {
        // VERSION_CODES.R is API 30; on older versions the export event does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            urlFilteringManager.openStorageAccessFrameworkFilePicker(this)
        }
    }

    private fun shouldShowOnpToggle(): Boolean {
        val isOnpSupported = urlFilteringManager.isOnpFeatureSupported()
        val isInitFinished = urlFilteringManager.hasInitFinished()

        // Example: supported=true and finished=false give true, while finished=true gives false
        // whatever the support.
        return isOnpSupported && isInitFinished.not()
    }

    private fun registerUrlReceiver() {
        if (shouldShowOnpToggle()) {
            Logger.i("register url filtering initialization receiver ($TAG)")
            localBroadcastManager.c(
                urlFilteringInitReceiver,
                IntentFilter("intent_filter_url_filtering_init_finished")
            )
        }
    }

    override fun loadRows(needsToImproveRepeatingAppRowHolders: Boolean) {
        // The view model gets three callbacks: one for loaded rows and two click listeners, one
        // navigating with actionFromWebCategory and one opening the host's settings.
        viewModel.loadRowItems(
                { rowItems ->
                    setRowItems(rowItems, needsToImproveRepeatingAppRowHolders)
                    // These steps sit inside the callback, so they run only after the rows have
                    // been set.
                    categoryRecyclerView.adapter?.l()
                    statusRefresher.refresh()
                    binding.loadingView.e()
                },
                View.OnClickListener {
                    NavigationUtils.navigate(
                            androidx.navigation.fragment.a_2.a(this),
                            CategoryDirections.actionFromWebCategory()
                    )
                },
                View.OnClickListener { hostActivity.openSettings() }
        )
    }

    private fun onCloseClicked() { closeListener?.onClose() }

    private fun showHarmfulSiteDialog(enableSwitchButton: CompoundButton) {
        val dialog = AlertDialog.Builder(hostActivity)
                .r(m0(R.string.harmful_site_blocked_dialog_title))
                .h(m0(R.string.harmful_site_blocked_dialog_text))
                .o(m0(R.string.ok)) { _, _ ->
                    Logger.i("$TAG user chose to stop ONP")
                    // ONP is disabled before the refreshes, so the view model and the status
                    // display both read the new state.
                    viewModel.setOnpEnabled(false)
                    viewModel.refresh()
                    statusRefresher.refresh()
                }
                .k(m0(R.string.cancel)) { _, _ -> enableSwitchButton.setChecked(true) }
                .setOnCancelListener { enableSwitchButton.setChecked(true) }
                .a()
        // With outside touches ignored, the dialog closes only through OK, Cancel or back; Cancel
        // and back put the switch back to checked without touching the view model.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showPhishingDisabledDialog(enableSwitchButton: CompoundButton) {
        val dialog = AlertDialog.Builder(hostActivity)
                .r(m0(R.string.disable_zero_phishing))
                .h(m0(R.string.disable_zero_phishing_dialog_text))
                .o(m0(R.string.ok)) { _, _ -> setToggleState(enableSwitchButton, false) }
                .k(m0(R.string.cancel)) { _, _ -> setToggleState(enableSwitchButton, true) }
                .setOnCancelListener { setToggleState(enableSwitchButton, true) }
                .a()
        // Unlike the harmful-site dialog, every exit here writes the setting: OK stores false,
        // while Cancel and back store true.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    companion object {
        /**
         * Takes no arguments; the fragment sets its own category id in P0.
         */
        fun newInstance(): WebFragment = WebFragment()

        private val TAG = WebFragment::class.java.simpleName
    }
}
