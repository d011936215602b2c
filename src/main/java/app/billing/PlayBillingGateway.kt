/*
 * Wraps a Play Billing client for subscription products behind suspend functions that return
 * Result values instead of throwing. Every public query and purchase call runs inside
 * withConnection, which connects first under a mutex, reuses the client while it reports ready,
 * and turns unexpected exceptions into a general failure while letting cancellation through. Each
 * callback-style client call is bridged by runWithTimeout into a suspension bounded by
 * timeoutMillis, and a timeout becomes a failure pointing to the Play Store message. Purchases
 * pushed by Play arrive through the listener handed to the client factory and are republished on
 * purchaseUpdates.
 */
package app.billing

import android.app.Activity
import android.content.Context
import app.log.Logger
import app.di4.StringResources2
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.billing.BillingMappers.extractFormattedPrice
import app.billing.BillingMappers.toFailureResult
import app.billing.BillingMappers.toPurchaseModel

/**
 * Wrapper around the Google Play Billing Library.
 */
class PlayBillingGateway(
    clientFactory: (PurchasesUpdatedListener) -> BillingClient,
    private val timeoutMillis: Long = 15_000
 ) {
   
    /** Creates the gateway with a billing client built for [context]. */
    constructor(context: Context) : this({ listener ->
        BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .setListener(listener)
            .build()
    })

    /**
     * There is no replay, so an update emitted while nothing collects is not kept for a later
     * subscriber; the extra buffer only absorbs updates for collectors that are slow.
     */
    private val purchaseUpdatesChannel = MutableSharedFlow<PurchaseUpdate>(extraBufferCapacity = BUFFER_CAPACITY)

    /** Emits purchase updates pushed by Google Play. */
    val purchaseUpdates: SharedFlow<PurchaseUpdate> = purchaseUpdatesChannel.asSharedFlow()

    /**
     * Held for the whole of connect, so a second concurrent caller waits and then finds the client
     * ready instead of starting another connection.
     */
    private val connectionMutex = Mutex()
    /**
     * The client is built with a listener that calls back into this object, so every purchase
     * result Play pushes ends up in handlePurchaseUpdate.
     */
    private val billingClient = clientFactory(PurchasesUpdatedListener { result, purchases ->
        handlePurchaseUpdate(result, purchases)
    })

   
    /**
     * Maps product ID to formatted price, looking every SKU up in one details request.
     */
    suspend fun queryPrices(skus: List<String>): Result<Map<String, String>> {
        return withConnection {
            when (val products = queryProductDetails(skus)) {
                is Result.Failure -> products
                is Result.Success -> Result.Success(
                    products.value.mapNotNull { product ->
                        val price = extractFormattedPrice(product)
                        // Products with no extractable price are dropped, so for SKUs [a, b] where
                        // only a has a price the result is {a=price}; an SKU Play did not return
                        // at all is also absent.
                        if (price != null) product.productId to price else null
                    }.toMap()
                )
            }
        }
    }

    
    /**
     * Lists the subscription purchases the user currently owns, after making sure the client is
     * connected.
     */
    suspend fun queryPurchases(): Result<List<PurchaseModel>> = withConnection { queryPurchasesConnected() }

  
    /**
     * Acknowledges by purchase token only; success is reported solely for an OK response code.
     */
    suspend fun acknowledge(purchase: PurchaseModel): Result<Unit> {
        return withConnection {
            Logger.info("billing: acknowledging [${purchase.productId}]")
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // A null here means the callback did not come within timeoutMillis; the label returns
            // the timeout failure from the connected block.
            val result = runWithTimeout<BillingResult> { cont ->
                billingClient.acknowledgePurchase(params) { response -> cont.resumeWith(response) }
            } ?: return@withConnection timeoutError("acknowledgePurchase")
            Logger.info("billing: acknowledge responded with code [${result.responseCode}] ${result.debugMessage}")
            if (result.responseCode == BillingResponseCode.OK) Result.Success(Unit)
            else toFailureResult(result)
        }
    }

    /**
     * When oldSku is non-null the flow is set up as a plan change from that owned subscription to
     * sku; otherwise it is a plain purchase.
     */
    suspend fun launchPurchase(activity: Activity, sku: String, oldSku: String?): Result<Unit> {
        return withConnection {
            Logger.info("billing: launching the purchase flow for [$sku]${if (oldSku == null) "" else ", replacing [$oldSku]"}")
            // Fresh details are fetched because the flow parameters need the ProductDetails object
            // itself, not just the SKU.
            val productDetails = when (val details = queryProductDetails(listOf(sku))) {
                is Result.Failure -> return@withConnection details
                is Result.Success -> details.value
            }
            val product = productDetails.firstOrNull()
                ?: return@withConnection generalError("no product details for [$sku]")
            // Only subscription offers are considered, and the first offer of the first returned
            // product is used.
            val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken
                ?: return@withConnection generalError("no offer for [$sku]")

            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(offerToken)

            val flowParams = BillingFlowParams.newBuilder()
            if (oldSku != null) {
                // A plan change needs the old purchase token, so owned subscriptions are queried
                // within the same connection and matched by product ID.
                val purchases = when (val owned = queryPurchasesConnected()) {
                    is Result.Failure -> return@withConnection owned
                    is Result.Success -> owned.value
                }
                val current = purchases.firstOrNull { it.productId == oldSku }
                    ?: return@withConnection generalError("current purchase [$oldSku] not found")
                Logger.info("billing: plan change [$oldSku] -> [$sku], replacement mode: time proration")
                // Replacement mode 1: with time proration.
                val action = BillingFlowParams.ProductDetailsParams.SubscriptionProductReplacementParams.newBuilder()
                    .setOldProductId(oldSku)
                    .setReplacementMode(1)
                    .build()
                // The replacement is set on the product parameters and the old token on the update
                // parameters; both come from the same owned purchase.
                productParams.setSubscriptionProductReplacementParams(action)
                flowParams.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(current.purchaseToken).build()
                )
            }
            flowParams.setProductDetailsParamsList(listOf(productParams.build()))

            // Switched to the main dispatcher because the call opens the Play purchase screen over
            // activity. OK only means the flow was launched; the outcome of the purchase arrives
            // later through purchaseUpdates.
            val result = withContext(Dispatchers.Main) { billingClient.launchBillingFlow(activity, flowParams.build()) }
            Logger.info("billing: launchBillingFlow responded with code [${result.responseCode}] ${result.debugMessage}")
            if (result.responseCode == BillingResponseCode.OK) Result.Success(Unit) else toFailureResult(result)
        }
    }

    /**
     * Returns at once while the client is ready; otherwise it starts a connection and waits at
     * most timeoutMillis for the setup callback.
     */
    private suspend fun connect(): Result<Unit> {
        return connectionMutex.withLock {
            if (billingClient.isReady) return Result.Success(Unit)
            Logger.info("billing: connecting")
            val result = runWithTimeout<BillingResult> { cont ->
                billingClient.startConnection(object : BillingClientStateListener {
                    // Goes through the isActive-checked resumeWith, so a setup result arriving
                    // after a timeout is ignored.
                    override fun onBillingSetupFinished(result: BillingResult) = cont.resumeWith(result)
                    // A disconnect is only logged; the next call sees isReady false and connects
                    // again in connect.
                    override fun onBillingServiceDisconnected() = Logger.warn("billing: service disconnected")
                })
            } ?: run {
                // The pending connection attempt is abandoned, so the client is ended before
                // reporting the timeout.
                endConnection()
                return timeoutError("startConnection")
            }
            when (result.responseCode) {
                BillingResponseCode.OK -> {
                    Logger.info("billing: connected")
                    Result.Success(Unit)
                }

                else -> {
                    Logger.warn("billing: connection failed, code [${result.responseCode}] ${result.debugMessage}")
                    toFailureResult(result)
                }
            }
        }
    }

    /**
     * Exceptions from closing are swallowed so callers can call this at any time.
     */
    fun endConnection() {
        try {
            billingClient.endConnection()
        } catch (e: Exception) {
            // Closing is best effort.
        }
    }

    /**
     * Expects to run inside withConnection. All SKUs are requested as subscription products in a
     * single query.
     */
    private suspend fun queryProductDetails(skus: List<String>): Result<List<ProductDetails>> {
        Logger.info("billing: querying product details of $skus")
        val products = skus.map { sku ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        val (result, details) = runWithTimeout<Pair<BillingResult, QueryProductDetailsResult>> { cont ->
            billingClient.queryProductDetailsAsync(params) { receivedResult, receivedDetails ->
                cont.resumeWith(receivedResult to receivedDetails)
            }
        } ?: return timeoutError("queryProductDetails")
        // SKUs Play could not fetch are only logged, so a success may hold fewer products than
        // skus.
        Logger.info(
            "billing: product details received ${details.productDetailsList.map { it.productId }}, unfetched ${details.unfetchedProductList.map { it.productId }}, code [${result.responseCode}]"
        )
        // The product list is returned only for OK; any other code becomes a failure even if some
        // details came back.
        return if (result.responseCode == BillingResponseCode.OK) Result.Success(details.productDetailsList) else toFailureResult(result)
    }

    /**
     * Does not connect by itself; both queryPurchases and launchPurchase call it from inside
     * withConnection.
     */
    private suspend fun queryPurchasesConnected(): Result<List<PurchaseModel>> {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val (result, purchases) = runWithTimeout<Pair<BillingResult, List<Purchase>>> { cont ->
            billingClient.queryPurchasesAsync(params) { receivedResult, receivedPurchases ->
                cont.resumeWith(receivedResult to receivedPurchases)
            }
        } ?: return timeoutError("queryPurchases")
        Logger.info("billing: purchases received ${purchases.map(::toPurchaseModel)}, code [${result.responseCode}]")
        return if (result.responseCode == BillingResponseCode.OK) Result.Success(purchases.map(::toPurchaseModel)) else toFailureResult(result)
    }

    private fun handlePurchaseUpdate(result: BillingResult, purchases: List<Purchase>?) {
        // An OK result with a null or empty list takes the error branch, so an Error update can
        // carry a failure built from code OK; cancellations and other non-OK codes also land
        // there.
        if (result.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            val success = PurchaseUpdate.Purchases(purchases.map(::toPurchaseModel))
            Logger.info("billing: purchase update from Google Play ${success.purchases}")
            // tryEmit never suspends, which matters because this runs inside the billing client's
            // callback.
            purchaseUpdatesChannel.tryEmit(success)
        } else {
            Logger.info("billing: purchase did not complete, code [${result.responseCode}] ${result.debugMessage}")
            purchaseUpdatesChannel.tryEmit(PurchaseUpdate.Error(toFailureResult(result)))
        }
    }

    /**
     * Connects, then runs block; a failed connection is returned without running block.
     */
    private suspend fun <T> withConnection(block: suspend () -> Result<T>): Result<T> {
        return try {
            when (val connected = connect()) {
                is Result.Failure -> connected
                is Result.Success -> block()
            }
        } catch (cancelled: CancellationException) {
            // Rethrown before the general catch so coroutine cancellation is not turned into a
            // general error.
            throw cancelled
        } catch (throwable: Exception) {
            Logger.error("billing call failed", throwable)
            generalError("unexpected: ${throwable.message}")
        }
    }

    /** Runs [block] with a continuation and waits for it, returning null on timeout. */
    private suspend fun <T> runWithTimeout(
        block: (CancellableContinuation<T>) -> Unit
    ): T? {
        // On timeout the suspension is cancelled, which makes the continuation inactive before any
        // late callback arrives.
        return withTimeoutOrNull(timeoutMillis.milliseconds) {
            suspendCancellableCoroutine { cont -> block(cont) }
        }
    }

    /**
     * Returns a failure with the Play Store check message for the user and the timed-out method
     * name as internal text.
     */
    private fun timeoutError(method: String): Result.Failure {
        Logger.warn("billing: [$method] timed out after ${timeoutMillis}ms")
        return Result.Failure(
            StringResources2.subscription_play_store_check,
            internalMessage = "timeout: $method",
        )
    }

    /**
     * Returns a failure with the general subscription message for the user and message kept as
     * internal text.
     */
    private fun generalError(message: String): Result.Failure {
        Logger.warn("billing: $message")
        return Result.Failure(StringResources2.subscription_general_error, internalMessage = message)
    }

    /**
     * Resuming a continuation twice throws, so callbacks are dropped once the continuation was
     * cancelled by a timeout or already resumed.
     */
    private fun <T> CancellableContinuation<T>.resumeWith(value: T) {
        if (isActive) resume(value)
    }

    companion object {
        const val BUFFER_CAPACITY = 8
    }
}
