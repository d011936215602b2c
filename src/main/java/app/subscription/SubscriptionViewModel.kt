/*
 * Drives a subscription screen backed by Google Play Billing: it loads plan prices and any active
 * subscription, starts purchases and restores, and activates a license on a license server once a
 * purchase or restore succeeds. Loading starts in fetchSubscriptionData, which fills prices first,
 * then currentPlan, and pushes both into uiState. Purchase outcomes do not come back from the
 * purchase call; they arrive on the billing client's purchaseUpdates flow, which init collects for
 * the ViewModel's whole life. The prices and currentPlan fields are shared by the load, purchase
 * and restore paths, while uiState holds what the screen renders, including which dialog is shown.
 */
package app.subscription

import app.threat2.PurchaseRecord
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.billing.PlayBillingGateway
import app.billing.PurchaseModel as PlayPurchase
import app.billing.PurchaseUpdate
import app.billing.Result
import app.callback.ProgressListener
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.google.gson.JsonParser
import app.core.DeviceIdProvider
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.account.signup.LicenseActivationClient
import app.log.Logger
import app.di4.StringResources2 as StringResources

class SubscriptionViewModel(
    application: Application
) : AndroidViewModel(application), SubscriptionActions {
    companion object {
        /**
         * Play product ids. They are queried for prices, compared with currentPlan, and used as
         * keys of the prices map.
         */
        private const val MONTHLY_PLAN = "mobilesecurity_renew_1m_1907"
        private const val YEARLY_PLAN = "mobilesecurity_renew_1y_1907"

        // Saving in percent of the yearly plan against twelve monthly payments
        private const val YEARLY_SAVING_PERCENT = 16.36546184738957
    }

    /**
     * These lateinit fields are filled by the component injection in init; touching one before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var tracker: AnalyticsTracker
    @Inject lateinit var licenseRestClientUsage: LicenseActivationClient
    @Inject lateinit var deviceIdGenerator: DeviceIdProvider

    // Google Play Billing client.
    @Inject lateinit var billingClient: PlayBillingGateway

    /**
     * Private and mutable so only this class writes it; getUiState hands out the read-only view.
     */
    private val uiState = MutableStateFlow(SubscriptionUiState())

    // Product id of the active subscription, if any
    private var currentPlan: String? = null
    /**
     * An empty map means prices were never loaded or the query failed, so fetchSubscriptionData
     * tries again on the next call.
     */
    private var prices: Map<String, String> = emptyMap()
    /**
     * Kept only so a second fetchSubscriptionData call can see that a load is still running and
     * skip starting another.
     */
    private var loadJob: Job? = null

    /**
     * Injection must come before the collector is launched, because the collector reads the
     * lateinit billingClient right away.
     */
    init {
        (application as ZaApplication).zaComponent.inject(this)

        // Purchase updates come from Google Play itself (purchase, cancel, failure).
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled in onCleared. Every purchase result,
            // including one started by purchase(), ends up in handlePurchaseResult through this
            // collector.
            billingClient.purchaseUpdates.collect { update ->
                handlePurchaseResult(update)
            }
        }
    }


    // ---- Combined data loading from Google Play ----

    fun fetchSubscriptionData() {
        // Already loaded, no need to call Google Play again
        if (prices.isNotEmpty()) {
            Logger.info("screen opened - data already loaded, current plan: ${describePlan(currentPlan)}")
            showIdleState("data already loaded")
            return
        }

        // Already loading — do not start a second load
        loadJob?.let {
            // A finished or cancelled job falls through, so a load that ended without prices is
            // started again.
            if (it.isActive) {
                Logger.info("screen opened - data is already being loaded")
                return
            }
        }

        Logger.info("screen opened - loading prices and the current subscription from Google Play")
        loadJob = viewModelScope.launch {
            loadSubscriptionData()
        }
    }

    /**
     * The steps run in order: prices first, then the active subscription, which is only checked
     * when the price query succeeds. Whatever happens, the finally block closes any dialog.
     */
    private suspend fun loadSubscriptionData() {
        try {
            Logger.info("load 1/2 - getting prices of ${describePlan(MONTHLY_PLAN)} and ${describePlan(YEARLY_PLAN)}")
            val priceResult = billingClient.queryPrices(listOf(MONTHLY_PLAN, YEARLY_PLAN))
            when (priceResult) {
                is Result.Failure -> {
                    Logger.error("load 1/2 - getting prices failed: ${priceResult.reason}. Showing the screen without prices")
                }
                is Result.Success -> {
                    prices = priceResult.value

                    Logger.info("load 1/2 - prices received: monthly=[${prices[MONTHLY_PLAN]}], yearly=[${prices[YEARLY_PLAN]}]")
                    showPriceSummary()
                    loadPurchasedProduct()
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic catch below. The
            // finally block still runs on cancellation.
            throw e // Covered by [finally]
        } catch (e: Exception) {
            Logger.exception("load - unexpected error", e)
        } finally {
            showIdleState("loading finished")
        }
    }

    /**
     * Falls back when Google Play gave no price or an empty one. Any id other than MONTHLY_PLAN
     * gets the yearly fallback, so an unknown id shows "US $24.99".
     */
    private fun getPriceText(productId: String): String {
        val price = prices[productId]
        if (!price.isNullOrEmpty()) {
            return price
        }

        // If we failed to get the price from Google Play, we use the default ones
        Logger.warn("no price from Google Play for ${describePlan(productId)}, using the default price")

        return when (productId) {
            MONTHLY_PLAN -> "US $2.49"
            else -> "US $24.99"
        }
    }

    // Readable plan name for the logs
    private fun describePlan(productId: String?): String = when (productId) {
        null -> "none"
        MONTHLY_PLAN -> "monthly ($productId)"
        YEARLY_PLAN -> "yearly ($productId)"
        else -> "unknown ($productId)"
    }

    /**
     * Takes the first purchase from queryPurchases as the current plan, stores it in both
     * currentPlan and uiState.purchasedProduct, and then preselects it on screen.
     */
    private suspend fun loadPurchasedProduct() {
        Logger.info("load 2/2 - checking for an active subscription")

        when (val result = billingClient.queryPurchases()) {
            is Result.Failure -> {
                Logger.error("load 2/2 - checking for an active subscription failed: ${result.reason}. Showing the screen without the current plan")
            }
            is Result.Success -> {
                if (result.value.size > 1) {
                    Logger.warn("load 2/2 - found ${result.value.size} subscriptions: ${result.value.map { describePlan(it.productId) }}, using the first")
                }

                val subscription = result.value.firstOrNull()
                currentPlan = subscription?.productId
                if (subscription == null) {
                    Logger.info("load 2/2 - no active subscription (new subscriber)")
                } else {
                    Logger.info("load 2/2 - active subscription: ${describePlan(subscription.productId)}, state=${subscription.purchaseState}, acknowledged=${subscription.isAcknowledged}")
                }

                // The copy arguments are positional in the order chosenProduct, monthlyPrice,
                // yearlyPrice, discountText, trialCardText, purchasedProduct, dialog. Only
                // purchasedProduct changes here.
                uiState.update { it.copy(it.chosenProduct, it.monthlyPrice, it.yearlyPrice, it.discountText, it.trialCardText, currentPlan, it.dialog) }
                // When no subscription was found, chosenProduct keeps its earlier value.
                currentPlan?.let {
                    Logger.info("load 2/2 - preselecting the current plan")
                    selectProduct(it)
                }
            }
        }
    }


    // ---- Screen Manipulation ----

    /**
     * Selects the plan and updates the instructions text.
     */
    override fun selectProduct(newProduct: String) {
        Logger.info("plan selected: ${describePlan(newProduct)}")
        // The instructions text goes into the trialCardText slot, the fifth positional argument,
        // so the instructions always follow the chosen plan.
        uiState.update {
            it.copy(
                newProduct, it.monthlyPrice, it.yearlyPrice, it.discountText,
                getInstructions(newProduct), it.purchasedProduct, it.dialog
            )
        }
    }

    /**
     * Fills both price texts and the discount text. It then calls selectProduct again for the
     * current choice, which rebuilds the instructions with the new prices and logs the selection.
     */
    private fun showPriceSummary() {
        val discount = getDiscountText()

        uiState.update {
            it.copy(
                it.chosenProduct, getPriceText(MONTHLY_PLAN),
                getPriceText(YEARLY_PLAN),
                discount,
                getInstructions(it.chosenProduct), it.purchasedProduct, it.dialog
            )
        }

        selectProduct(uiState.value.chosenProduct)
    }

    /**
     * The percent is a constant and is not recomputed from Google Play prices. It equals the
     * saving at the fallback prices: 12 × 2.49 = 29.88, and (29.88 − 24.99) / 29.88 ≈ 16.365 %.
     */
    private fun getDiscountText(): String {
        // "Or save [x %] by paying annually" with the saving percent filled in
        return getContext().getString(
            StringResources.or_save_percent_by_paying_annually,
            YEARLY_SAVING_PERCENT
        )
    }

    /**
     * Builds the text in two stages. The period string (per_month for MONTHLY_PLAN, per_year for
     * anything else) is used as a format for the price, and the result is placed into the
     * instructions string. For example, with no Play price the monthly plan formats "US $2.49"
     * into per_month.
     */
    private fun getInstructions(currentPlan: String): String {
        val planPrice = getPriceText(currentPlan)

        val timePeriodStringId = if (currentPlan == MONTHLY_PLAN) {
            StringResources.per_month
        } else {
            StringResources.per_year
        }

        val planTime = getContext().getString(timePeriodStringId)
        // String.format uses the default locale and needs per_month/per_year to hold one string
        // placeholder.
        val planText = String.format(planTime, planPrice)

        return getContext().getString(
            StringResources.subscription_screen_instructions,
            planText
        )
    }

    private fun getContext() = getApplication<Application>()


    // ---- Purchases (the user taps Subscribe/Restore) ----

    override fun purchase(activity: Activity) {
        // chosenProduct is compared with currentPlan, which is null for a new subscriber, so the
        // first purchase never matches here.
        val newPlan = uiState.value.chosenProduct
        val plan = currentPlan

        // Nothing to purchase when the chosen plan is already the current one
        if (newPlan == plan) {
            Logger.info("subscribe tapped - ${describePlan(newPlan)} is already the current plan, nothing to purchase")
            showSubscriptionError(StringResources.subscription_previously_purchased)
            return
        }

        if (plan == null) {
            Logger.info("subscribe tapped - new subscription to ${describePlan(newPlan)}")
        } else {
            Logger.info("subscribe tapped - user changes subscription from ${describePlan(plan)} to ${describePlan(newPlan)}")
        }

        // The loading dialog stays up until a purchaseUpdates event or a launch failure replaces
        // it.
        showLoadingDialog(StringResources.acquiring_license_please_wait)

        viewModelScope.launch {
            // Passing the current plan as the old product lets the billing gateway treat the
            // purchase as a plan change instead of a new subscription.
            when (val result = billingClient.launchPurchase(activity, newPlan, plan)) {
                is Result.Success -> {
                    // The outcome is delivered through the purchaseUpdates collector
                    Logger.info("subscribe - Google Play purchase screen opened, waiting for the user")
                }
                is Result.Failure -> {
                    Logger.warn("subscribe - could not open the Google Play purchase screen: ${result.reason}")
                    if (result.isUserCanceled) {
                        showIdleState("purchase canceled")
                    } else {
                        showSubscriptionError(result.messageRes)
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this method performs the restore-purchases flow: it queries Play for owned
     * purchases and tries to activate a license from them.
     */
    override fun close() {
        Logger.info("restore tapped - getting purchases from Google Play")
        showLoadingDialog(StringResources.loading)

        viewModelScope.launch {
            when (val result = billingClient.queryPurchases()) {
                is Result.Failure -> {
                    Logger.warn("restore - getting purchases from Google Play failed: ${result.reason}")
                    showRestoreError(result.messageRes, licenseAttempted = false)
                }
                is Result.Success -> {
                    restore(result.value)
                }
            }
        }
    }

    /**
     * Purchases are tried one at a time, in list order, and the first one the license server
     * accepts wins. Later purchases are not sent.
     */
    private suspend fun restore(purchases: List<PlayPurchase>) {
        if (purchases.isEmpty()) {
            Logger.info("restore - Google Play has no purchases to restore")
            showRestoreError(StringResources.subscription_no_purchases_found, licenseAttempted = false)
            return
        }
        Logger.info("restore - found ${purchases.size} purchase(s): ${purchases.map { describePlan(it.productId) }}")

        // Tracked as success once Play returns any purchase, before any license activation.
        // Activation failures are tracked separately in showRestoreError.
        tracker.trackSubscriptionResult(2, true)

        // Tries each purchase until one of them activates a license
        for (purchase in purchases) {
            Logger.info("restore - activating the license with ${describePlan(purchase.productId)}")
            if (activateLicense(purchase, fromRestore = true)) {
                currentPlan = purchase.productId
                Logger.info("restore - done, license activated for ${describePlan(purchase.productId)}")
                // isSubscribed = false picks the restore title and message instead of the purchase
                // ones.
                showSuccessDialog(isSubscribed = false)
                return
            }
        }

        Logger.warn("restore - could not activate a license with any of the purchases")
        showRestoreError(StringResources.subscription_no_purchases_found, licenseAttempted = true)
    }

    /**
     * A user cancel and any other Play error both end in the same general error dialog and failure
     * event; they differ only in the log line.
     */
    private suspend fun handlePurchaseResult(update: PurchaseUpdate) = when (update) {
        is PurchaseUpdate.Error -> {
            if (update.failure.isUserCanceled) {
                Logger.info("purchase - user canceled in Google Play")
            } else {
                Logger.warn("purchase - Google Play reported a failure: ${update.failure.reason}")
            }
            tracker.trackSubscriptionResult(1, false)
            showSubscriptionError(StringResources.subscription_general_error)
        }
        is PurchaseUpdate.Purchases -> {
            // If there are several purchases, the first one is used
            handlePurchase(update.purchases.first())
        }
    }

    /**
     * The order of steps matters: check that the state is PURCHASED, record currentPlan,
     * acknowledge with Play if needed, and then activate the license. Any failure stops the later
     * steps.
     */
    private suspend fun handlePurchase(purchase: PlayPurchase) {
        Logger.info("purchase - Google Play finished: ${describePlan(purchase.productId)}, state=${purchase.purchaseState}, acknowledged=${purchase.isAcknowledged}")
        // For a pending purchase the screen goes idle with no license and no tracking. A later
        // purchaseUpdates event for the same purchase runs this method again.
        if (purchase.purchaseState != PlayPurchase.PurchaseState.PURCHASED) {
            Logger.info("purchase - not completed yet (${purchase.purchaseState}), the license is not activated")
            showIdleState("pending purchase")
            return
        }

        tracker.trackSubscriptionResult(1, true)

        val previousPlan = currentPlan
        // currentPlan is updated before acknowledgement, so it holds the new product even if
        // acknowledging or activation fails below.
        currentPlan = purchase.productId
        if (previousPlan != null && previousPlan != purchase.productId) {
            Logger.info("purchase - user changed subscription from ${describePlan(previousPlan)} to ${describePlan(purchase.productId)}")
        }

        if (purchase.isAcknowledged) {
            Logger.info("purchase - already acknowledged")
        } else {
            Logger.info("purchase - acknowledging with Google Play")
            // When acknowledging fails, license activation is skipped and the error dialog is
            // shown.
            when (val result = billingClient.acknowledge(purchase)) {
                is Result.Failure -> {
                    Logger.warn("purchase - acknowledging failed: ${result.reason}")
                    showSubscriptionError(StringResources.problem_validating_purchase)
                    return
                }
                is Result.Success -> Logger.info("purchase - acknowledged")
            }
        }

        Logger.info("purchase - activating the license")
        // Activates the license on the license server
        val activated = activateLicense(purchase, fromRestore = false)

        if (activated) {
            Logger.info("purchase - done, license activated for ${describePlan(purchase.productId)}")
            showSuccessDialog(isSubscribed = true)
        } else {
            Logger.warn("purchase - activating the license failed (the purchase can be restored later)")
            showSubscriptionError(StringResources.problem_validating_purchase)
            tracker.trackSubscriptionActivation(false)
        }
    }

    /**
     * Returns false, without calling the server, when originalJson cannot be parsed as a JSON
     * object. Otherwise it suspends until the server callback decides the result.
     */
    private suspend fun activateLicense(purchase: PlayPurchase, fromRestore: Boolean): Boolean {
        val builder = try {
            PurchaseRecord(JsonParser.parseString(purchase.originalJson).asJsonObject, deviceIdGenerator.deviceId)
        } catch (e: Exception) {
            Logger.exception("license - could not read the purchase data of ${describePlan(purchase.productId)}", e)
            return false
        }
        Logger.info("license - sending ${describePlan(purchase.productId)} to the license server (restore=$fromRestore)")

        // Turns the callback API into a suspending call that resumes with true from onFinished or
        // false from onProgress.
        return suspendCancellableCoroutine { cont ->
            try {
                licenseRestClientUsage.activateWithPurchaseToken(
                    fromRestore,
                    builder,
                    object : ProgressListener {
                        // In this listener, onProgress is treated as the server's rejection, and
                        // its Int is only logged.
                        override fun onProgress(reason: Int) {
                            Logger.warn("license - the license server rejected the purchase, reason code [$reason]")
                            // The isActive check makes the first callback win. A second resume on
                            // the same continuation would throw IllegalStateException.
                            if (cont.isActive) cont.resume(false)
                        }

                        override fun onFinished() {
                            Logger.info("license - the license server accepted the purchase")
                            if (cont.isActive) cont.resume(true)
                        }
                    })
            } catch (e: Exception) {
                Logger.exception("license - error sending the purchase to the license server", e)
                // Covers exceptions thrown while starting the request, so the coroutine resumes
                // instead of hanging.
                if (cont.isActive) cont.resume(false)
            }
        }
    }


    // ---- Dialogs ----

    private fun SubscriptionUiState.setDialog(dialog: SubscriptionDialog) =
        copy(chosenProduct, monthlyPrice, yearlyPrice, discountText, trialCardText, purchasedProduct, dialog)

    /**
     * Each show* method below only swaps the dialog field through setDialog; prices, plan choice
     * and texts are left as they are.
     */
    private fun showLoadingDialog(messageRes: Int) {
        Logger.info("showing loading dialog [${resourceName(messageRes)}]")
        uiState.update { it.setDialog(SubscriptionDialog.Loading(messageRes)) }
    }

    private fun showSuccessDialog(isSubscribed: Boolean) {
        val titleRes: Int
        val messageRes: Int
        if (isSubscribed) {
            titleRes = StringResources.subscription
            messageRes = StringResources.thank_you_purchase
        } else {
            titleRes = StringResources.restore_purchases
            messageRes = StringResources.subscription_restored
        }
        Logger.info("showing success dialog [${resourceName(messageRes)}]")
        uiState.update { it.setDialog(SubscriptionDialog.Success(titleRes, messageRes)) }
        // Every success, whether from a purchase or a restore, records an activation success here.
        tracker.trackSubscriptionActivation(true)
    }

    private fun showSubscriptionError(messageRes: Int) {
        Logger.info("showing subscription error dialog [${resourceName(messageRes)}]")
        uiState.update {
            it.setDialog(
                SubscriptionDialog.Error(
                    titleRes = StringResources.subscribe,
                    textRes = messageRes
                )
            )
        }
    }

    private fun showRestoreError(messageRes: Int, licenseAttempted: Boolean) {
        Logger.info("showing restore error dialog [${resourceName(messageRes)}]")
        uiState.update {
            it.setDialog(
                SubscriptionDialog.Error(
                    titleRes = StringResources.restore_purchases,
                    textRes = messageRes
                )
            )
        }
        // A failure after at least one license attempt counts as an activation failure. A failure
        // before that (Play error or no purchases) counts as a failed restore result.
        if (licenseAttempted) {
            tracker.trackSubscriptionActivation(false)
        } else {
            tracker.trackSubscriptionResult(2, false)
        }
    }

    fun dismissErrorDialog() {
        showIdleState("error dialog dismissed")
    }

    private fun showIdleState(reason: String) {
        Logger.info("screen ready, dialog closed: [$reason]")
        uiState.update { it.setDialog(SubscriptionDialog.Idle) }
    }

    /**
     * getResourceEntryName throws Resources.NotFoundException for an unknown id, so the log falls
     * back to the number.
     */
    private fun resourceName(resId: Int) = try {
        getContext().resources.getResourceEntryName(resId)
    } catch (e: Exception) {
        resId.toString()
    }

    // Clean Up
    override fun onCleared() {
        super.onCleared()
        Logger.info("screen closed")
        // viewModelScope is cancelled by the framework after onCleared, which also stops the
        // purchaseUpdates collector and any running loadJob.
        billingClient.endConnection()
    }


    fun getUiState(): StateFlow<SubscriptionUiState> {
        return uiState
    }

}
