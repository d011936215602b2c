/*
 * Builds the web protection screen's item list from the URL filtering manager and the shared
 * threat status, and turns taps on those items into changes to filtering, SSL inspection, the CA
 * certificate and VPN permission. The init block injects the dependencies, then starts collecting
 * filtering events, and each event rebuilds the items. loadItems always yields the safe-browsing
 * item, and adds content-filtering and certificate items only while filtering is on and the status
 * is safe. onAction either changes manager state and then calls refreshItems, or stores a
 * confirmation dialog in mutableUiState for the screen to show. The intent getters give the screen
 * intents to launch, and their outcomes come back through onVpnPermissionGranted, onCaCertInstall
 * and onCaCertSaved.
 */
package app.ui.web

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.obvetro.Flavorable
import app.di4.StringResources2
import app.locale.DynamicUrlProvider
import app.locale.UrlType
import app.contextutils.appContext
import app.contextutils.context
import app.log.Logger
import app.threat2.ThreatStatusManager
import categories.BaseCategoriesViewModel
import categories.TextResource
import categories.CategoryItemData
import categories.ToggleState
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEvent
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEventsPublisher
import com.velrino.zonealarm.mobilesecurity.urlfiltering.SafelyVpnPermissionPreparer
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lateinit fields below stay unset until the init block injects them, and reading one before
 * that throws UninitializedPropertyAccessException.
 */
internal class WebScreenViewModel(
    app: Application,
) : BaseCategoriesViewModel(app) {
    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    @Inject
    lateinit var safelyVpnPermissionPreparer: SafelyVpnPermissionPreparer

    @Inject
    lateinit var flavorApi: Flavorable

    @Inject
    lateinit var onpEventsPublisher: OnpEventsPublisher

    @Inject
    lateinit var userUrlProvider: DynamicUrlProvider

    /**
     * The singleton is fetched once, but its onpStatus and caCertStatus are read again on every
     * loadItems call.
     */
    private val vpnState = ThreatStatusManager.getInstance()

    /**
     * The cast fails with ClassCastException for any Application that is not the app's own
     * subclass. Injection must come before the launch because the collector uses
     * onpEventsPublisher.
     */
    init {
        (app as ZaApplication).zaComponent.inject(this)

        viewModelScope.launch {
            // Collection lives as long as viewModelScope, so events keep causing refreshes until
            // the view model is cleared, and they are handled one at a time in order.
            onpEventsPublisher.getEvents().collect(OnpEventCollector())
        }
    }

    /**
     * Inner class so that emit can call the view model's handleOnpEvent directly.
     */
    private inner class OnpEventCollector : FlowCollector<OnpEvent> {
        override suspend fun emit(value: OnpEvent) = handleOnpEvent(value)
    }

    private suspend fun handleOnpEvent(event: OnpEvent) {
        when (event) {
            // Both events lead to a refresh of the items
            OnpEvent.INIT_FINISHED, OnpEvent.INSPECTION_STOPPED -> Unit
        }
        // The event name becomes part of the refresh reason, e.g. INIT_FINISHED gives
        // "onp-event-INIT_FINISHED".
        refreshItems("onp-event-${event.name}")
    }

    /**
     * Returns an empty list while the manager is not initialized. An INIT_FINISHED event then
     * causes another refresh.
     */
    override fun loadItems(): List<CategoryItemData> {
        val items = mutableListOf<CategoryItemData>()

        if (!urlFilteringManager.isInitialized) {
            return items
        }

        // Read once so the safe-browsing item and the gate below both see the same status.
        val onpStatus = vpnState.onpStatus

        // Item 1: Web Protection (ONP/VPN)
        items.add(buildSafeBrowsingItem(onpStatus))

        // Only proceed with additional items if web protection is active and safe
        if (urlFilteringManager.isUrlFilteringStatusOn && onpStatus.isSafe) {
            // Content Filtering
            if (flavorApi.isEnabledByDefault()) {
                // Items keep this order: safe browsing, content filtering, certificate. With
                // filtering on, a safe status and the flavor check false, the list has two items.
                items.add(
                    buildSimpleItem(
                        title = getString(StringResources2.toolbar_title_content_filtering),
                        description = getString(StringResources2.my_web_content_filtering_analysis),
                        action = CategoryAction.OpenContentFiltering,
                    ),
                )
            }

            // CA Certificate Item
            items.add(buildCertificateItem())
        }

        // The result holds one, two or three items.
        return items
    }

    /**
     * Returns one of four forms: a safe item, a status item for status 3, a status item asking to
     * reconnect the VPN, or an item for incompatible devices.
     */
    private fun buildSafeBrowsingItem(status: ThreatStatusManager.ThreatStatus): CategoryItemData {
        val title = getString(StringResources2.my_web_safe_browsing)

        if (urlFilteringManager.doesDeviceCompatible()) {
            // Supported device
            val action =
                if (urlFilteringManager.isUrlFilteringStatusOn) {
                    // While filtering is on, the toggle routes through the dialog action so that
                    // turning it off asks for confirmation. While it is off, the toggle acts at
                    // once.
                    CategoryAction.ToggleOnpDialog
                } else {
                    CategoryAction.ToggleOnp
                }

            // isSafe is tested before the status value, so a safe status never reaches the status
            // 3 branch.
            return when {
                status.isSafe -> {
                    buildSafeItem(
                        title = title,
                        description = getString(StringResources2.my_web_safe_browsing_explanation),
                        warning = if (featureEnabled) CategoryAction.DisableVpnPermissionDialog else null,
                        toggle =
                            if (featureEnabled) {
                                ToggleState(
                                    urlFilteringManager.isUrlFilteringStatusOn,
                                    action,
                                )
                            } else {
                                null
                            },
                    )
                }

                // A status of 3 is shown as a status item built with ThreatStatus(2) and the
                // enable-VPN text, keeping the toggle and warning of the safe case.
                status.status == 3 -> {
                    buildStatusItem(
                        title = title,
                        description = getString(StringResources2.my_web_enable_vpn_explanation),
                        status = ThreatStatusManager.ThreatStatus(2),
                        recommendedSteps = null,
                        warning = if (featureEnabled) CategoryAction.DisableVpnPermissionDialog else null,
                        toggle =
                            if (featureEnabled) {
                                ToggleState(
                                    urlFilteringManager.isUrlFilteringStatusOn,
                                    action,
                                )
                            } else {
                                null
                            },
                    )
                }

                else -> {
                    // This branch has no toggle, and its only button is the EnableVpnPermission
                    // warning, whatever featureEnabled is.
                    buildStatusItem(
                        title = title,
                        description = getString(StringResources2.my_web_why_vpn_permission_required),
                        status = status,
                        recommendedSteps = getString(StringResources2.reconnect_vpn_title),
                        warning = CategoryAction.EnableVpnPermission,
                    )
                }
            }
        } else {
            // Not supported device
            return buildStatusItem(
                title = title,
                description = getString(StringResources2.safe_browsing_device_not_compatible_analysis),
                status = ThreatStatusManager.ThreatStatus(4),
                recommendedSteps =
                    getString(
                        if (status.isSafe || safelyVpnPermissionPreparer.isAllowed()) {
                            // Steps text: if the status is safe or the preparer allows it, the
                            // incompatibility steps are shown. Otherwise the always-on VPN steps
                            // are shown. Either way the status is forced to ThreatStatus(4).
                            StringResources2.safe_browsing_device_not_compatible_recommended_steps
                        } else {
                            StringResources2.safe_browsing_always_on_vpn_recommended_steps
                        },
                    ),
                warning = CategoryAction.DisableVpnPermission,
            )
        }
    }

    /**
     * Runs the manager call on the IO dispatcher. Callers read a null result as the certificate
     * already being installed.
     */
    private suspend fun getCertificateInstallIntentAsync(): Intent? =
        withContext(Dispatchers.IO) { urlFilteringManager.getCertificateInstallIntent() }

    /**
     * Only the installed case can show a toggle. When the certificate is not installed, the item
     * instead offers instructions or an install button, depending on API level.
     */
    private fun buildCertificateItem(): CategoryItemData {
        val status = vpnState.caCertStatus
        val title = getString(StringResources2.ca_certificate)
        return if (urlFilteringManager.isCertificateInstalled) {
            // Certificate installed
            val isSslInspectionOn = urlFilteringManager.isSslInspectionOn

            // Same pattern as the safe-browsing toggle: while inspection is on, switching it goes
            // through a confirmation dialog.
            val action =
                if (isSslInspectionOn) {
                    CategoryAction.ToggleSslInspectionDialog
                } else {
                    CategoryAction.ToggleSslInspection
                }
            // The toggle is omitted when featureEnabled is false, but the item is still shown.
            val toggle =
                if (featureEnabled) {
                    ToggleState(isSslInspectionOn, action)
                } else {
                    null
                }

            if (status.isSafe) {
                // Cert installed + Phishing protection enabled
                buildSimpleItem(
                    title = title,
                    description =
                        getString(
                            if (status.isSafe) {
                                StringResources2.my_web_phish_protection_explanation
                            } else {
                                StringResources2.my_web_enable_phish_protection_explanation
                            },
                        ),
                    toggle = toggle,
                )
            } else {
                // Cert installed - Phishing protection disabled
                buildStatusItem(
                    title = title,
                    description = getString(StringResources2.my_web_enable_phish_protection_explanation),
                    status = status,
                    recommendedSteps = null,
                    toggle = toggle,
                )
            }
        } else {
            // Cert not installed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the item's button is the instructions action, matching
                // getInstallCertIntent, which opens security settings there instead of a direct
                // install intent.
                buildStatusItem(
                    title = title,
                    description = getString(StringResources2.my_web_install_phishing_protection),
                    status = status,
                    recommendedSteps = getString(StringResources2.zp_threat_recommended_steps_api_30),
                    action = CategoryAction.OpenCertificateInstructions,
                )
            } else {
                // Ask the user to install the certificate
                buildStatusItem(
                    title = title,
                    description = getString(StringResources2.my_web_install_phishing_protection),
                    status = status,
                    recommendedSteps = getString(StringResources2.zp_threat_recommended_steps),
                    warning = CategoryAction.InstallCaCertificate,
                )
            }
        }
    }

    // region User actions callbacks

    // Get the certificate installation intent
    suspend fun getInstallCertIntent(): Intent? {
        // On API 30 and up the manager is not asked at all, so the caller always gets a non-null
        // settings intent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android 11 on, open the security settings
            Logger.info(TAG, "Opening security settings to install certificate")
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        } else {
            // Below API 30 the result comes from the manager and may be null, meaning nothing
            // needs installing.
            getCertificateInstallIntentAsync().also { intent ->
                if (intent != null) {
                    // Start install CA certificate activity
                    Logger.info(TAG, "Starting installation for CA certificate")
                } else {
                    // CA certificate is already installed
                    Logger.info(TAG, "Certificate already installed")
                }
            }
        }
    }

    /**
     * Asks for the install intent again: a null result is taken as proof that the certificate is
     * now present, and SSL inspection is switched on, which also refreshes the items.
     */
    fun onCaCertInstall() {
        viewModelScope.launch {
            getCertificateInstallIntentAsync().also { intent ->
                if (intent == null) {
                    // User installed CA certificate
                    Logger.info(TAG, "user installed CA certificate")
                    setSslInspectionStatus(true)
                } else {
                    // User canceled installing CA certificate
                    Logger.warn("User canceled installation of the CA certificate")
                }
            }
        }
    }

    /**
     * Fire-and-forget on IO. No refresh follows, because saving a copy does not change any item.
     */
    fun onCaCertSaved(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            urlFilteringManager.saveCertificateToFile(uri, context)
        }
    }

    /**
     * Returned from the manager's property on each call, with no IO dispatch.
     */
    fun getSaveCertificateIntent(): Intent = urlFilteringManager.saveCertificateIntent

    /**
     * Passes the application context to the manager.
     */
    fun getVpnPermissionIntent() = urlFilteringManager.getVpnPermissionIntent(appContext)

    /**
     * NEW_TASK lets the intent be started from a context that is not an activity.
     */
    fun getVpnSettingsIntent(): Intent = Intent("android.net.vpn.SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Steps run in order: store the switch as on, start filtering, drop the permission
     * notification, then refresh so the items reflect the new state.
     */
    fun onVpnPermissionGranted() {
        viewModelScope.launch {
            urlFilteringManager.run {
                setUrlFilteringSwitchStatus(true)
                startFiltering()
                removeVpnPermissionNotification()
            }
            refreshItems("vpn-perm-grant")
        }
    }

    /**
     * Keeps the loading flag and items but passes null as the dialog field, so any confirmation
     * dialog is dismissed.
     */
    fun refreshState() {
        mutableUiState.getAndUpdate { it.copy(it.isLoading, it.items, null) }
    }

    /**
     * Actions that are not CategoryAction are ignored. CategoryActions without a branch below go
     * to reportEvent.
     */
    override fun onAction(action: TextResource) {
        if (action is CategoryAction) {
            when (action) {
                CategoryAction.ToggleOnp -> {
                    toggleOnp()
                    refreshState()
                }
                // When filtering is off, this behaves the same as ToggleOnp.
                CategoryAction.ToggleOnpDialog -> {
                    if (urlFilteringManager.isUrlFilteringStatusOn) {
                        // URL filtering is running, ask the user to confirm if he wants to stop it
                        updateState(ConfirmDialogState.ToggleOnp)
                    } else {
                        // URL filtering stopped, let's turn it on
                        toggleOnp()
                        refreshState()
                    }
                }

                // Only records the dialog. Disabling happens in whatever handles the confirmation.
                CategoryAction.DisableVpnPermissionDialog -> {
                    updateState(ConfirmDialogState.DisableVPNPermission)
                }

                // Turning inspection on needs no confirmation and does not clear the dialog field,
                // unlike the ToggleOnp path.
                CategoryAction.ToggleSslInspectionDialog -> {
                    if (urlFilteringManager.isSslInspectionOn) {
                        // SSL Inspection is running, ask the user to confirm if he wants to stop it
                        updateState(ConfirmDialogState.ToggleSslInspection)
                    } else {
                        // SSL Inspection is off, let's turn it on
                        setSslInspectionStatus(true)
                    }
                }

                // Inverts the current state, e.g. inspection off gives true. Runs in a coroutine,
                // and refreshState clears any dialog afterwards.
                CategoryAction.ToggleSslInspection -> {
                    viewModelScope.launch {
                        val newSslState = !urlFilteringManager.isSslInspectionOn
                        Logger.info(TAG, "new ssl inspection state: [$newSslState]")
                        setSslInspectionStatus(newSslState)
                        refreshState()
                    }
                }

                else -> reportEvent(action)
            }
        }
    }

    /**
     * Leaves loading and items unchanged and sets only the dialog field that the screen observes.
     */
    private fun updateState(event: ConfirmDialogState) {
        mutableUiState.getAndUpdate { it.copy(it.isLoading, it.items, event) }
    }
    // endregion

    // region Actions

    private fun toggleOnp() {
        // The state is read once, and both the start/stop choice and the stored switch value come
        // from it, e.g. on leads to stopFiltering and then the switch being set false.
        val state = urlFilteringManager.isUrlFilteringStatusOn
        Logger.info(TAG, "toggle onp clicked, current [$state]")

        with(urlFilteringManager) {
            val newState = !state
            if (!state) {
                startFiltering()
            } else {
                stopFiltering()
            }
            setUrlFilteringSwitchStatus(newState)
        }
        // Rebuilds the items after the manager change so the toggle shows the new switch state.
        refreshItems("toggle-onp")
    }

    /**
     * Sets the SSL inspection status to parameter isEnabled and refreshes the items
     * @param isEnabled new status to set for SSL inspection
     */
    private fun setSslInspectionStatus(isEnabled: Boolean) {
        // The manager is updated before the refresh, so the rebuilt certificate item reads the new
        // isSslInspectionOn.
        urlFilteringManager.toggleSslInspection(isEnabled)
        refreshItems("toggle-ssl")
    }

    // Item builders in the form this view model calls them: a warning or an action is the item's
    // button; a status item is a risky item without key, icon or link.
    private fun buildSafeItem(title: String, description: String, warning: TextResource?, toggle: ToggleState?) =
        createSafeItem(title, description, warning, toggle)

    /**
     * The action goes into createSafeItem's button slot, the same slot that buildSafeItem uses for
     * its warning.
     */
    private fun buildSimpleItem(title: String, description: String, action: TextResource? = null, toggle: ToggleState? = null) =
        createSafeItem(title, description, action, toggle)

    /**
     * If both warning and action are given, warning wins through the elvis operator. The
     * not-installed item on API 30 passes only action.
     */
    private fun buildStatusItem(
        title: String,
        description: String,
        status: ThreatStatusManager.ThreatStatus,
        recommendedSteps: String?,
        warning: TextResource? = null,
        toggle: ToggleState? = null,
        action: TextResource? = null,
    ) = createRiskyItem(title, null, description, status, recommendedSteps, null, warning ?: action, toggle, null)

    /**
     * Builds the URL for UrlType.AdvancedPhishing on each call.
     */
    fun getAdvancedPhishingUrl() = userUrlProvider.buildUrl(UrlType.AdvancedPhishing)

    // endregion

    companion object {
        // Tag for this class's Logger.info calls. featureEnabled below is computed once when the
        // companion is first used, so later changes to the flag are not seen.
        private const val TAG = "Web"

        // Toggles are only shown when this application flag is not set
        private val featureEnabled = !ZaApplication.isFlagSet(512)
    }
}
