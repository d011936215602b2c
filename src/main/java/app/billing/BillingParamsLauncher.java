/*
 * Binds a PlayBillingGateway and a QueryPurchasesParams. invoke casts its single argument to
 * CancellableContinuation and passes all three to PlayBillingGateway.queryPurchasesAsync,
 * returning that call's result; any other argument type throws ClassCastException.
 */
package app.billing;

import com.android.billingclient.api.QueryPurchasesParams;

import lj.CancellableContinuation;

import zi.Function1;

public final class BillingParamsLauncher implements Function1 {

    public final QueryPurchasesParams $params;
    public final PlayBillingGateway this$0;

    public BillingParamsLauncher(PlayBillingGateway playBillingGatewayArg, QueryPurchasesParams paramsArg) {
        this.$params = paramsArg;
        this.this$0 = playBillingGatewayArg;
    }

    @Override
    public final Object invoke(Object observer) {
        CancellableContinuation $callback = (CancellableContinuation) observer;
        return PlayBillingGateway.queryPurchasesAsync(this.this$0,$params,$callback);
    }


}
