/*
 * Builder that GoogleApi calls to create the connected client for the SMS retriever API.
 */
package sms.retriever;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import app.playservices.ClientSettings;

import db.b_2;

final class SmsRetrieverClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new b_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
