/*
 * Receives the acknowledge-purchase response from the billing library and forwards the
 * BillingResult, with the stored PlayBillingGateway and CancellableContinuation, to
 * PlayBillingGateway.AcknowledgePurchaseBlock.resumeAcknowledge. It adds no logic of its own, so
 * every decision about the result is made in resumeAcknowledge.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import lj.CancellableContinuation;

public final class BillingSetupListener implements AcknowledgePurchaseResponseListener {
    public final PlayBillingGateway this$0;
    public final CancellableContinuation $callback;

    public BillingSetupListener(PlayBillingGateway playBillingGatewayArg, CancellableContinuation callbackArg) {
        this.this$0 = playBillingGatewayArg;
        this.$callback = callbackArg;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult setupResult) {
        PlayBillingGateway that = this.this$0;
        CancellableContinuation $callback = this.$callback;
        PlayBillingGateway.AcknowledgePurchaseBlock.resumeAcknowledge(that, $callback, setupResult);
    }
}
