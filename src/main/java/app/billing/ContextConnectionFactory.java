/*
 * Holds a Context and, on each invoke, casts the argument to PurchasesUpdatedListener and returns
 * PlayBillingGateway.createBillingClient for that context and listener. The same stored context is
 * used for every call.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

import zi.Function1;

public final class ContextConnectionFactory implements Function1 {
    public final Context appContext;

    public ContextConnectionFactory(Context appContextArg) {
        this.appContext = appContextArg;
    }

    @Override
    public final Object invoke(Object listenerObj) {
        PurchasesUpdatedListener connectionListener = (PurchasesUpdatedListener) listenerObj;
        Object billingClient = PlayBillingGateway.createBillingClient(this.appContext, connectionListener);
        return billingClient;
    }
}
