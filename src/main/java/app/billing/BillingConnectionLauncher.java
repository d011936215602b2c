/*
 * Binds a PlayBillingGateway and an AcknowledgePurchaseParams for a later one-argument call.
 * invoke casts its argument to CancellableContinuation and passes the gateway, the params and that
 * continuation to PlayBillingGateway.AcknowledgePurchaseBlock.acknowledgeWithClient, returning
 * whatever that call returns.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import lj.CancellableContinuation;

import zi.Function1;

public final class BillingConnectionLauncher implements Function1 {
    public final AcknowledgePurchaseParams $acknowledgeParams;
    public final PlayBillingGateway this$0;

    public BillingConnectionLauncher(PlayBillingGateway thisArg, AcknowledgePurchaseParams paramsArg) {
        this.$acknowledgeParams = paramsArg;
        this.this$0 = thisArg;
    }

    @Override
    public final Object invoke(Object observer) {
        CancellableContinuation $callback = (CancellableContinuation) observer;
        return PlayBillingGateway.AcknowledgePurchaseBlock
                .acknowledgeWithClient(this.this$0,this.$acknowledgeParams,$callback);
    }
}
