/*
 * Success listener for the SMS Retriever start task; it only logs that retrieval started and
 * returns Unit.
 */
package com.velrino.zonealarm.mobilesecurity.registration.sms_registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.log.Logger;

final class StartSmsRetrieverCallback extends Lambda implements Function1 {
    public static final StartSmsRetrieverCallback instance = new StartSmsRetrieverCallback();

    StartSmsRetrieverCallback() {
        super(1);
    }

    public final void onSmsRetrieverStarted(Void data) {
        Logger.info("startSmsRetriever: started");
    }

    /**
     * Casts the single argument to Void, delegates to onSmsRetrieverStarted and returns Unit as
     * the function result.
     */
    @Override
    public Object invoke(Object data) {
        this.onSmsRetrieverStarted((Void) data);
        return Unit.INSTANCE;
    }
}
