/*
 * Receives the billing library's query-purchases response and passes the BillingResult and
 * purchase list, with the stored PlayBillingGateway and CancellableContinuation, to
 * PlayBillingGateway.deliverPurchases. The listener keeps no state beyond these two references and
 * adds no logic.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import lj.CancellableContinuation;

public final class PurchaseUpdateListener implements PurchasesResponseListener {
    public final PlayBillingGateway this$0;
    public final CancellableContinuation $callback;

    public PurchaseUpdateListener(PlayBillingGateway this$0, CancellableContinuation $callback) {
        this.this$0 = this$0;
        this.$callback = $callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        PlayBillingGateway this$0 = this.this$0;
        CancellableContinuation $callback = this.$callback;
        PlayBillingGateway.deliverPurchases(this$0, $callback, billingResult, purchases);
    }
}
