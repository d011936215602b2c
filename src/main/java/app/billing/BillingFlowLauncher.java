/*
 * Binds a PlayBillingGateway and the QueryProductDetailsParams held in $billingClient. invoke
 * casts its single argument to CancellableContinuation and hands all three to
 * PlayBillingGateway.queryProductDetailsAsync, returning that call's result unchanged; a
 * non-continuation argument throws ClassCastException.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import lj.CancellableContinuation;

import zi.Function1;

public final class BillingFlowLauncher implements Function1 {
    public final QueryProductDetailsParams $billingClient;
    public final PlayBillingGateway $this;

    public BillingFlowLauncher(PlayBillingGateway playBillingGatewayArg, QueryProductDetailsParams client) {
        this.$billingClient = client;
        this.$this = playBillingGatewayArg;
    }

    @Override
    public final Object invoke(Object observer) {
        CancellableContinuation billingClient = (CancellableContinuation) observer;
        return PlayBillingGateway.queryProductDetailsAsync($this, $billingClient, billingClient);
    }
}
