package categories.network

import android.app.Application
import android.content.Intent
import app.apps.AppsStore
import app.contextutils.getAppComponent
import app.di4.StringResources2
import app.mitm.MitmDetector
import app.threat2.ThreatStatusManager
import categories.BaseCategoriesViewModel
import categories.CategoryAction
import categories.CategoryEvent
import categories.CategoryItemData
import categories.TextResource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import network2.ConnectivityChecker

/** The network category's one action: leave the current Wi-Fi network in the system settings. */
enum class NetworkAction(private val textRes: Int) : CategoryAction {
    Disconnect(StringResources2.my_network_disconnect);

    override fun getTextRes(): Int = textRes
}

/** Tells NetworkCategoryScreen to open the intent of NetworkCategoryViewModel.createIntent. */
object NavigateEffect : CategoryEvent

/**
 * The network category: on Wi-Fi, the same three checks the dashboard's network card counts
 * (MainScreenViewModel.collectNetworkStates: certificate pinning, SSL stripping, MITM scan support),
 * after the Wi-Fi encryption; off Wi-Fi one item saying there are no details.
 */
class NetworkCategoryViewModel(app: Application) : BaseCategoriesViewModel(app) {
    @Inject
    lateinit var threatFactorUtils: AppsStore

    @Inject
    lateinit var mitmManager: MitmDetector

    @Inject
    lateinit var networkUtils: ConnectivityChecker

    private val statusManager get() = ThreatStatusManager.getInstance()

    init {
        getAppComponent(this).inject(this)
    }

    val effects: Flow<CategoryEvent> get() = events

    /** The screen's start event: loads the items, named after it. */
    fun logEvent(name: String) = refreshItems(name)

    fun createIntent(): Intent = networkUtils.createWifiSettingsIntent()

    override fun onAction(action: TextResource) {
        if (action == NetworkAction.Disconnect) reportEvent(NavigateEffect)
    }

    override fun loadItems(): List<CategoryItemData> {
        if (!networkUtils.isWifi()) {
            return listOf(createSafeItem(getString(StringResources2.my_network), getString(StringResources2.network_details_not_available)))
        }
        val details = threatFactorUtils.getThreatNetworkFromTFDetails()
        return listOf(
            item(StringResources2.my_network_wifi_encryption, statusManager.getBasicStatus(!networkUtils.isWifiSecure()),
                StringResources2.my_network_connection_encrypted, StringResources2.my_network_connection_not_encrypted,
                StringResources2.my_network_do_not_use_secrets),
            item(StringResources2.my_network_vuln_check, statusManager.getStatusFromFlag(details.certificatePinning),
                StringResources2.my_network_checked_no_risks, StringResources2.my_network_disconnect_immediately,
                StringResources2.my_network_disconnect_network),
            item(StringResources2.my_network_encryption_check, statusManager.getBasicStatus(details.sslStripping),
                StringResources2.my_network_scanned_no_risks, StringResources2.my_network_connection_not_encrypted,
                StringResources2.my_network_do_not_use_secrets),
            item(StringResources2.network_protection, statusManager.getTrackingStatus(mitmManager.isScanSupported()),
                StringResources2.my_network_scanned_no_risks, StringResources2.network_details_not_available, null),
        )
    }

    private fun item(title: Int, status: ThreatStatusManager.ThreatStatus, safeText: Int, riskText: Int, steps: Int?) =
        if (status.isSafe) {
            createSafeItem(getString(title), getString(safeText))
        } else {
            createRiskyItem(
                getString(title), null, getString(riskText), status, steps?.let(::getString), null,
                if (steps != null) NetworkAction.Disconnect else null,
            )
        }
}
