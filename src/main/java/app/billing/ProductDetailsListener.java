/*
 * Receives the billing library's product-details response and forwards the BillingResult and
 * QueryProductDetailsResult, together with the stored PlayBillingGateway and
 * CancellableContinuation, to PlayBillingGateway.deliverProductDetails. One instance is bound to
 * one continuation, and all handling of the response happens in deliverProductDetails.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import lj.CancellableContinuation;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final PlayBillingGateway this$0;
    public final CancellableContinuation $callback;

    public ProductDetailsListener(PlayBillingGateway playBillingGatewayArg, CancellableContinuation callbackArg) {
        this.this$0 = playBillingGatewayArg;
        this.$callback = callbackArg;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        PlayBillingGateway.deliverProductDetails(this.this$0, this.$callback, billingResult, productDetailsResult);
    }
}
