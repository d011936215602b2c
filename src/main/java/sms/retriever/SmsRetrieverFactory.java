/*
 * Single entry point for obtaining an SmsRetrieverClient.
 */
package sms.retriever;

import android.content.Context;

import db.e_2;

public final class SmsRetrieverFactory {
    public static SmsRetrieverClient getClient(Context context) {
        // Returns a new client each call.
        return new e_2(context);
    }
}
