package app.billing

import android.app.Activity
import app.di4.StringResources2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.billing.UnpaidBillingClient

/** The subscription screen's billing calls on a Play account that owns nothing (the billing stand-in). */
@RunWith(RobolectricTestRunner::class)
class PlayBillingGatewayTest {

    private val gateway = PlayBillingGateway({ listener -> UnpaidBillingClient(listener) })

    @Test
    fun unpaidAccountHasNoPricesNoPurchasesAndCannotBuy() = runBlocking {
        assertEquals(Result.Success(emptyMap<String, String>()), gateway.queryPrices(listOf("mobilesecurity_renew_1m_1907")))
        assertEquals(Result.Success(emptyList<PurchaseModel>()), gateway.queryPurchases())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val buy = gateway.launchPurchase(activity, "mobilesecurity_renew_1y_1907", null) as Result.Failure
        assertEquals(StringResources2.subscription_general_error, buy.messageRes)
        assertEquals("no product details for [mobilesecurity_renew_1y_1907]", buy.reason)
    }
}
