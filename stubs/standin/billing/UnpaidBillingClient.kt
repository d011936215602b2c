// Stand-in for the Google Play Billing service. The real library is in the build, but under
// Robolectric it cannot bind Play's billing service and answers nothing (every call times out), so
// the app graph hands PlayBillingGateway this client instead: always connected, and unpaid.
package standin.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingProgramAvailabilityListener
import com.android.billingclient.api.BillingProgramReportingDetailsListener
import com.android.billingclient.api.BillingProgramReportingDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.LaunchExternalLinkParams
import com.android.billingclient.api.LaunchExternalLinkResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * The Play account owns no subscription and no product is on sale: purchases are an empty list,
 * product details are empty (so no price and no purchase flow), a launched flow is unavailable.
 */
class UnpaidBillingClient(@Suppress("unused") private val listener: PurchasesUpdatedListener) : BillingClient() {

    companion object {
        /** What the Play account owns: nothing. Only test code puts a purchase here. */
        @JvmStatic
        var ownedPurchases: List<Purchase> = emptyList()
    }

    private var connected = false

    private fun answer(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private val unsupported get() = answer(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(answer(BillingResponseCode.OK))
    }

    override fun isReady() = connected

    override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.CLOSED

    override fun endConnection() {
        connected = false
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(answer(BillingResponseCode.OK), ownedPurchases)

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(answer(BillingResponseCode.OK), QueryProductDetailsResult.create(emptyList(), emptyList()))

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(answer(BillingResponseCode.OK))

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams) = answer(BillingResponseCode.ITEM_UNAVAILABLE)

    override fun isFeatureSupported(feature: String) = unsupported

    // Not called by the app: no answer.
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {}
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {}
    override fun createBillingProgramReportingDetailsAsync(params: BillingProgramReportingDetailsParams, listener: BillingProgramReportingDetailsListener) {}
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {}
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {}
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {}
    override fun isBillingProgramAvailableAsync(program: Int, listener: BillingProgramAvailabilityListener) {}
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {}
    override fun launchExternalLink(activity: Activity, params: LaunchExternalLinkParams, listener: LaunchExternalLinkResponseListener) {}
}
