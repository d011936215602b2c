/*
 * Turns tunnel events into Android broadcasts. Each handled callback builds an Intent with an
 * action taken from BroadcastUtils, adds string extras and sends it with the stored Context.
 * Tunnel info, revocation and temporary disconnects produce no broadcast.
 */
package com.velrino.vpnsdk.core;

import android.content.Context;
import android.content.Intent;

import com.velrino.urlrsdk.model.StatusResult;
import com.velrino.urlrsdk.utils.BroadcastUtils;
import com.velrino.vpnsdk.model.SetupResult;
import com.velrino.vpnsdk.model.TunnelInfo;

import listeners.LinkScanningArgs;

public class EventBroadcaster implements LinkScanningArgs {
    private final Context context;

    public EventBroadcaster(Context context){
        this.context = context;
    }

    @Override
    public void onTunnelInfo(TunnelKind type, boolean didConnect, TunnelInfo info) {

    }

    @Override
    public void onStartResult(TunnelKind type, boolean fromRecovery, StartErrorCode errorCode) {
        Intent intent = new Intent(BroadcastUtils.getStartResultAction());
        // The recovery flag travels as the string "true" or "false" and the error code as its enum
        // constant name; the tunnel kind is not included.
        intent.putExtra("android.intent.extra.RETURN_RESULT", Boolean.toString(fromRecovery));
        intent.putExtra("extra_CODE", errorCode.name());
        BroadcastUtils.sendBroadcast(context, intent);
    }

    @Override
    public void onStatusResult(TunnelKind type, StatusResult status) {
        Intent intent = new Intent(BroadcastUtils.getStatusResultAction());
        // The status is sent as its toString() text, so receivers depend on that format.
        intent.putExtra("android.intent.extra.RETURN_RESULT", status.toString());
        BroadcastUtils.sendBroadcast(context, intent);
    };

    @Override
    public void onTrustFailed() {
        // Carries no extras; the action alone signals the trust failure.
        Intent intent = new Intent(BroadcastUtils.getTrustFailedAction());
        BroadcastUtils.sendBroadcast(context, intent);

    }

    public void onRevoked() {

    }

    @Override
    public void onSetupResult(TunnelKind type, SetupResult errorCode) {
        Intent intent = new Intent(BroadcastUtils.getSetupResultAction());
        // Like the status, the setup result is flattened with toString() under the shared
        // RETURN_RESULT key.
        intent.putExtra("android.intent.extra.RETURN_RESULT", errorCode.toString());
        BroadcastUtils.sendBroadcast(context, intent);
    };

    @Override
    public void onTemporaryDisconnected(TunnelKind type) {
    };

    @Override
    public void onDisconnected(TunnelKind type) {
        Intent intent = new Intent(BroadcastUtils.getDisconnectedAction());
        // Only disconnect broadcasts carry the tunnel kind, as its enum name under extra_TYPE.
        intent.putExtra("extra_TYPE", type.name());
        BroadcastUtils.sendBroadcast(context, intent);
    };
}
