/*
 * Holds only a PlayBillingGateway. invoke casts its argument to CancellableContinuation and
 * returns the result of PlayBillingGateway.startConnection for that gateway and continuation.
 */
package app.billing;

import lj.CancellableContinuation;

import zi.Function1;

public final class PurchaseHistoryLauncher implements Function1 {
    public final PlayBillingGateway this$0;

    public PurchaseHistoryLauncher(PlayBillingGateway playBillingGatewayArg) {
        this.this$0 = playBillingGatewayArg;
    }

    @Override
    public final Object invoke(Object observer) {
        CancellableContinuation $callback = (CancellableContinuation) observer;
        return PlayBillingGateway.startConnection(this.this$0, $callback);
    }
}
