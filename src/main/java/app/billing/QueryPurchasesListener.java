/*
 * Receives purchase updates from the billing library and forwards each BillingResult and purchase
 * list to PlayBillingGateway.dispatchPurchasesUpdated. It holds no continuation, only the gateway.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class QueryPurchasesListener implements PurchasesUpdatedListener {
    public final PlayBillingGateway $this;

    public QueryPurchasesListener(PlayBillingGateway playBillingGatewayArg) {
        this.$this = playBillingGatewayArg;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        PlayBillingGateway.dispatchPurchasesUpdated($this, billingResult, purchases);
    }
}
